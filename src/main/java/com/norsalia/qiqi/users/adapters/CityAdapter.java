/*
 * Supplies the two row kinds an IndexableAdapter asks for: a title row for each index letter and a
 * content row for each CityEntity. Both kinds are SuperViewHolder rows inflated through the same
 * inflater. Binding a title only sets the letter text, and binding content only sets the city
 * name.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.CityEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 城市选择的字母索引列表：字母标题行和城市名行
 */
public class CityAdapter extends IndexableAdapter<CityEntity> {
    /**
     * Created once from the constructor's context and reused for every row this adapter inflates.
     */
    private LayoutInflater mInflater;

    public CityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflating with the parent but attachToRoot false takes layout params from the list while
        // leaving the attaching to RecyclerView.
        return new SuperViewHolder(mInflater.inflate(R.layout.item_city_index_title, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new SuperViewHolder(mInflater.inflate(R.layout.item_city_name, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((SuperViewHolder) holder).<TextView>getView(R.id.title_tv).setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity entity) {
        ((SuperViewHolder) holder).<TextView>getView(R.id.city_name_tv).setText(entity.getName());
    }
}
