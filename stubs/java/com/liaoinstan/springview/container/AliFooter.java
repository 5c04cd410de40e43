// Stand-in for SpringView (com.liaoinstan.springview): the footer in the Ali style; its text shows only when asked.
package com.liaoinstan.springview.container;

import android.content.Context;

import com.liaoinstan.springview.widget.SpringView;

public class AliFooter extends SpringView.DragHander {
    public AliFooter(Context context, boolean showText) {
        super(showText ? "上拉加载" : "", showText ? "松开加载" : "", showText ? "正在加载" : "");
    }
}
