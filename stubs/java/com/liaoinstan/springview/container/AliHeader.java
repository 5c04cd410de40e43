// Stand-in for SpringView (com.liaoinstan.springview): the header in the Ali style; its text shows only when asked.
package com.liaoinstan.springview.container;

import android.content.Context;

import com.liaoinstan.springview.widget.SpringView;

public class AliHeader extends SpringView.DragHander {
    public AliHeader(Context context, boolean showText) {
        super(showText ? "下拉刷新" : "", showText ? "松开刷新" : "", showText ? "正在刷新" : "");
    }
}
