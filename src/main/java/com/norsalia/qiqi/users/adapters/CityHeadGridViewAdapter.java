/*
 * Feeds a grid of city cells from a list that may be null. getCount reports zero for a null list.
 * getView reuses the recycled cell when one is given, inflates item_city_grid only otherwise, and
 * then overwrites the name label.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.CityEntity;

import java.util.List;

/**
 * 城市选择页头部（热门城市、常用城市、区县）的城市格子
 */
public class CityHeadGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<CityEntity> list;

    public CityHeadGridViewAdapter(Context context, List<CityEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getView and getItem are never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell already holds the inflated layout, so only its label needs rewriting
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_grid, parent, false);
        }
        // A recent whole city is kept with an empty district name: its city name shows instead.
        CityEntity city = list.get(position);
        ((TextView) convertView.findViewById(R.id.city_name_tv)).setText(TextUtils.isEmpty(city.getName()) ? city.getCityName() : city.getName());
        return convertView;
    }
}
