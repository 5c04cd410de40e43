// Stand-in for RecyclerViewHeader (com.bartoszlipinski.recyclerviewheader): a header made from a layout and set
// above the first row of a vertical RecyclerView, where it scrolls away with the rows.
package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class RecyclerViewHeader extends FrameLayout {

    private int scrolled;

    private RecyclerViewHeader(Context context) {
        super(context);
    }

    public static RecyclerViewHeader fromXml(Context context, int layoutRes) {
        RecyclerViewHeader header = new RecyclerViewHeader(context);
        LayoutInflater.from(context).inflate(layoutRes, header, true);
        return header;
    }

    /**
     * Puts the header into the RecyclerView's parent over the list, makes room for it above the first row and
     * moves it up as the list scrolls. In a LinearLayout parent it sits above the list instead.
     */
    public void attachTo(RecyclerView recycler) {
        ViewGroup parent = (ViewGroup) recycler.getParent();
        if (parent instanceof LinearLayout) {
            parent.addView(this, parent.indexOfChild(recycler),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }
        parent.addView(this, parent.indexOfChild(recycler) + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? getHeight() : 0, 0, 0);
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolled += dy;
                setTranslationY(-scrolled);
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            private int lastHeight;

            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (b - t != lastHeight) {
                    lastHeight = b - t;
                    recycler.invalidateItemDecorations();
                }
            }
        });
    }
}
