/*
 * Shows address search results through a BaseAdapter, reusing convertView when one is offered.
 * Each row shows a name with the first occurrence of the keyword colored red and the full address
 * below it. The keyword is fixed at construction.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.AddressItemBean;

import java.util.List;

/**
 * 搜索地址结果列表：地点名里和关键字相同的部分标红，下面一行是详细地址
 */
public class SearchAddressAdapter extends BaseAdapter {
    private Context context;
    private List<AddressItemBean> list;
    private String keyword;

    public SearchAddressAdapter(Context context, List<AddressItemBean> list, String keyword) {
        this.context = context;
        this.list = list;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_address, parent, false);
            // Hidden only on inflation: a recycled convertView already has both icons gone, and
            // nothing here shows them again.
            convertView.findViewById(R.id.choose_iv).setVisibility(View.GONE);
            convertView.findViewById(R.id.edit_address_iv).setVisibility(View.GONE);
        }
        TextView nameTv = convertView.findViewById(R.id.name_tv);
        TextView addressTv = convertView.findViewById(R.id.address_tv);
        AddressItemBean bean = list.get(position);
        // The house search gives the place under name, the address searches under lbsName.
        String name = !TextUtils.isEmpty(bean.getLbsName()) ? bean.getLbsName() : bean.getName() == null ? "" : bean.getName();
        SpannableString span = new SpannableString(name);
        // An empty keyword is skipped; indexOf("") would return 0 and give a zero-length span.
        if (!TextUtils.isEmpty(keyword)) {
            // Matching is case-sensitive and finds only the first match. For example, name
            // "Central Park East" with keyword "Park" gives start 8 and colors index 8 up to the
            // end index 12.
            int start = name.indexOf(keyword);
            if (start >= 0) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2422")), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        nameTv.setText(span);
        addressTv.setText(bean.getAddress());
        return convertView;
    }
}
