/*
 * Passes the context, the full entrance list, the page index and the page size unchanged to
 * EntranceAdapter, adding nothing of its own.
 */
package com.norsalia.qiqi.users.adapters;

import android.content.Context;

import com.norsalia.qiqi.users.beans.ModelHomeEntrance;

import java.util.List;

/**
 * 首页导航菜单入口：整份入口列表里第 index 页（每页 pageSize 个）的图标和名称
 */
public class NavEntranceAdapter extends EntranceAdapter {

    public NavEntranceAdapter(Context context, List<ModelHomeEntrance> homeEntrances, int index, int pageSize) {
        super(context, homeEntrances, index, pageSize);
    }
}
