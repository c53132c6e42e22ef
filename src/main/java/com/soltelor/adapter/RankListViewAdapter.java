/*
 * Shows a list of Ranking entries as rows of the rank_lv_item layout, one row per entry, with
 * place, user name, cash, health and reputation in five text views. The list passed in is kept by
 * reference, and getCount and getView read it on every call.
 */
package com.soltelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltelor.model.Ranking;
import com.melrivik.ddfeea.R;

import java.util.List;

public class RankListViewAdapter extends BaseAdapter {
    private Context context;
    private List<Ranking> data;
    public RankListViewAdapter (){

    }
    public RankListViewAdapter(Context context,List<Ranking> data){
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
        // The row position doubles as the item id, so an id matches the same entry only while the
        // list order stays fixed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row; convertView is not reused.
        View v= LayoutInflater.from(context).inflate(R.layout.rank_lv_item,null);
        Ranking ranking=data.get(position);
        //找到相应的控件
        TextView tv01=(TextView)v.findViewById(R.id.rank_item_tv01);
        TextView tv02=(TextView)v.findViewById(R.id.rank_item_tv02);
        TextView tv03=(TextView)v.findViewById(R.id.rank_item_tv03);
        TextView tv04=(TextView)v.findViewById(R.id.rank_item_tv04);
        TextView tv05=(TextView)v.findViewById(R.id.rank_item_tv05);


        // Numeric fields get an empty string appended so setText receives text. The rank is the
        // place number stored when the Ranking was built.
        tv01.setText(ranking.getRank()+"");
        tv02.setText(ranking.getUser());
        tv03.setText(ranking.getCash()+"");
        tv04.setText(ranking.getHealth()+"");
        tv05.setText(ranking.getReputation()+"");
        return v;
    }

}
