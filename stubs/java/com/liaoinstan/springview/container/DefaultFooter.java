// Stand-in for SpringView (com.liaoinstan.springview): the plain pull-to-load footer.
package com.liaoinstan.springview.container;

import android.content.Context;

import com.liaoinstan.springview.widget.SpringView;

public class DefaultFooter extends SpringView.DragHander {
    public DefaultFooter(Context context) {
        super("查看更多", "松开载入更多", "正在加载...");
    }
}
