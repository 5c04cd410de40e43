// Stand-in for StickyHeaders (com.jay.widget): a vertical LinearLayoutManager that keeps a copy of the last sticky
// row above the first visible row drawn at the top of the list, pushed up by the next sticky row.
package com.jay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaders> extends LinearLayoutManager {

    /**
     * The sticky row is only painted over the list from a separately bound holder, so it takes no
     * touches or clicks in this stub, unlike the library, which lays out a real header view as a
     * child of the RecyclerView.
     */
    private final RecyclerView.ItemDecoration stickyDrawer = new RecyclerView.ItemDecoration() {
        private RecyclerView.ViewHolder holder;
        private int holderType = RecyclerView.INVALID_TYPE;

        @Override
        @SuppressWarnings("unchecked")
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (!(adapter instanceof StickyHeaders) || parent.getChildCount() == 0) {
                return;
            }
            StickyHeaders sticky = (StickyHeaders) adapter;
            int first = parent.getChildAdapterPosition(parent.getChildAt(0));
            int header = first;
            while (header >= 0 && !sticky.isStickyHeader(header)) {
                header--;
            }
            if (header < 0) {
                return;
            }
            int type = adapter.getItemViewType(header);
            if (holder == null || holderType != type) {
                holder = adapter.createViewHolder(parent, type);
                holderType = type;
            }
            adapter.bindViewHolder(holder, header);
            View view = holder.itemView;
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            int top = 0;
            for (int i = 1; i < parent.getChildCount(); i++) {
                View next = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(next);
                if (position > header && position != RecyclerView.NO_POSITION && sticky.isStickyHeader(position)) {
                    top = Math.min(0, next.getTop() - view.getHeight());
                    break;
                }
            }
            c.save();
            c.translate(0, top);
            view.draw(c);
            c.restore();
        }
    };

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(stickyDrawer);
        view.addItemDecoration(stickyDrawer);
    }
}
