package com.norsalia.qiqi.users.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click and long click on a list row: the row's parent, the row, its item and its position.
 * onItemLongClick returns whether it consumed the long click.
 */
public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, Object o, int position);

    boolean onItemLongClick(ViewGroup parent, View view, Object o, int position);
}
