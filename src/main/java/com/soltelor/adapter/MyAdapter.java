package com.soltelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltelor.model.Goods;
import com.melrivik.ddfeea.R;

import java.util.List;

/**
 * Shows the market's goods, or the stock market's stocks, as buy_lv_item rows instead of the
 * storage's sell_lv_item rows: picture, name and today's price with its rise (↑) or fall (↓).
 */
public class MyAdapter extends MyListViewAdapter{
	public MyAdapter(Context context,List<Goods> data){
		super(context,data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_lv_item,null);
		Goods goods=(Goods)getItem(position);
		ImageView iv=(ImageView)v.findViewById(R.id.lv_iv);
		TextView tv01=(TextView)v.findViewById(R.id.lv_tv01);
		TextView tv02=(TextView)v.findViewById(R.id.lv_tv02);
		iv.setBackgroundResource(goods.getPic());
		tv01.setText(goods.getName());
		tv01.getPaint().setFakeBoldText(true);
		tv02.setText(goods.getPrice()+(goods.doUp>0?" ↑":goods.doUp<0?" ↓":""));
		tv02.getPaint().setFakeBoldText(true);
		return v;
	}

}
