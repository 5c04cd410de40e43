// Stand-in for SpringView (com.liaoinstan.springview): the plain pull-to-refresh header.
package com.liaoinstan.springview.container;

import android.content.Context;

import com.liaoinstan.springview.widget.SpringView;

public class DefaultHeader extends SpringView.DragHander {
    public DefaultHeader(Context context) {
        super("下拉刷新", "松开刷新数据", "正在刷新...");
    }
}
