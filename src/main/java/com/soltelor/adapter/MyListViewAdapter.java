/*
 * Feeds a list of Goods into a list view: each row is built from the sell_lv_item layout and
 * filled with the item's picture, name, price and count, with all three texts drawn in fake bold.
 * Count and items are read straight from the list passed in.
 */
package com.soltelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltelor.model.Goods;
import com.soltelor.tool.NumCv;
import com.melrivik.ddfeea.R;

import java.util.List;

public class MyListViewAdapter extends BaseAdapter{
	private Context context;
	private List<Goods> data;
	public MyListViewAdapter(){
		
	}
	public MyListViewAdapter(Context context,List<Goods> data){
		this.context=context;
		this.data=data;
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a fresh row and ignores convertView, so no row view is reused
		// between calls.
		View v=LayoutInflater.from(context).inflate(R.layout.sell_lv_item,null);
		Goods goods=data.get(position);
		//找到相应的控件
		ImageView iv=(ImageView)v.findViewById(R.id.item1_iv);
		TextView tv01=(TextView)v.findViewById(R.id.item1_tv01);
		TextView tv02=(TextView)v.findViewById(R.id.item1_tv02);
		TextView tv03=(TextView)v.findViewById(R.id.item1_tv03);
	//设置控件
		iv.setBackgroundResource(goods.getPic());
		tv01.setText(goods.getName());
		tv01.getPaint().setFakeBoldText(true);
		// Appending an empty string turns the price into text for setText.
		tv02.setText(goods.getPrice()+"");
		tv02.getPaint().setFakeBoldText(true);
		// The bold flag is set before NumCv fills in the count text.
		tv03.getPaint().setFakeBoldText(true);
		NumCv.setNum(tv03,goods.getNum());
		return v;
	}
	
}
