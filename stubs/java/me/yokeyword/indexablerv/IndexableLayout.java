// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): a list that groups its entries under the
// initial letter of their index text (Chinese by its pinyin), A to Z then '#', after any header rows, with an
// index bar on the right that jumps to a group and shows its letter over the list.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.icu.text.AlphabeticIndex;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class IndexableLayout extends FrameLayout {

    private static final int TYPE_TITLE = Integer.MAX_VALUE - 1;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 2;

    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final TextView overlay;
    private final List<IndexableHeaderAdapter> headerAdapters = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private final List<String> indexes = new ArrayList<>();
    private final List<Integer> indexRows = new ArrayList<>();
    private final RowAdapter rowAdapter = new RowAdapter();
    private IndexableAdapter adapter;

    private static final class Row {
        int type;
        String title;
        Object entity;
        int originalPosition = -1;
        IndexableHeaderAdapter header;
    }

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        addView(indexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));
        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        overlay.setBackgroundColor(0xAA333333);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
        indexBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (indexes.isEmpty()) {
                    return false;
                }
                int i = (int) (event.getY() / indexBar.getHeight() * indexes.size());
                i = Math.max(0, Math.min(indexes.size() - 1, i));
                if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    overlay.setVisibility(GONE);
                } else {
                    overlay.setText(indexes.get(i));
                    overlay.setVisibility(VISIBLE);
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (lm instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) lm).scrollToPositionWithOffset(indexRows.get(i), 0);
                    } else if (lm != null) {
                        lm.scrollToPosition(indexRows.get(i));
                    }
                }
                return true;
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        recyclerView.setAdapter(rowAdapter);
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> headerAdapter) {
        headerAdapter.layout = this;
        headerAdapters.add(headerAdapter);
        rebuild();
    }

    /** The letter shows in a grey square in the middle of the list. */
    public void setOverlayStyle_Center() {
        overlay.setBackgroundColor(0xAA333333);
    }

    /** The letter shows on a square of the given colour. */
    public void setOverlayStyle_MaterialDesign(int color) {
        // In this stub the overlay stays the same centred square and only its colour changes; in
        // the IndexableRecyclerView library, this style instead shows the letter in a bubble
        // beside the index bar.
        overlay.setBackgroundColor(color);
    }

    /** Entries are grouped by their initial letter and keep their given order inside a group (mode 0). */
    public void setCompareMode(int mode) {
    }

    static String letterOf(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "#";
        }
        AlphabeticIndex.ImmutableIndex<String> index = Letters.INDEX;
        String label = index.getBucket(index.getBucketIndex(text.trim())).getLabel();
        return label.length() == 1 && label.charAt(0) >= 'A' && label.charAt(0) <= 'Z' ? label : "#";
    }

    private static final class Letters {
        static final AlphabeticIndex.ImmutableIndex<String> INDEX =
                new AlphabeticIndex<String>(Locale.CHINA).buildImmutableIndex();
    }

    void rebuild() {
        rows.clear();
        indexes.clear();
        indexRows.clear();
        for (int k = 0; k < headerAdapters.size(); k++) {
            IndexableHeaderAdapter header = headerAdapters.get(k);
            indexes.add(header.index);
            indexRows.add(rows.size());
            if (header.indexTitle != null) {
                Row title = new Row();
                title.type = TYPE_TITLE;
                title.title = header.indexTitle;
                rows.add(title);
            }
            for (Object data : header.datas) {
                Row row = new Row();
                row.type = header.getItemViewType();
                row.entity = data;
                row.header = header;
                rows.add(row);
            }
        }
        if (adapter != null) {
            List<?> datas = adapter.getDatas();
            TreeMap<String, List<Row>> groups = new TreeMap<>((a, b) -> a.equals("#") ? (b.equals("#") ? 0 : 1)
                    : b.equals("#") ? -1 : a.compareTo(b));
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = (IndexableEntity) datas.get(i);
                String letter = letterOf(entity.getFieldIndexBy());
                List<Row> group = groups.get(letter);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(letter, group);
                }
                Row row = new Row();
                row.type = TYPE_CONTENT;
                row.entity = entity;
                row.originalPosition = i;
                group.add(row);
            }
            for (String letter : groups.keySet()) {
                indexes.add(letter);
                indexRows.add(rows.size());
                Row title = new Row();
                title.type = TYPE_TITLE;
                title.title = letter;
                rows.add(title);
                rows.addAll(groups.get(letter));
            }
        }
        indexBar.removeAllViews();
        for (String index : indexes) {
            TextView letter = new TextView(getContext());
            letter.setText(index);
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            letter.setGravity(Gravity.CENTER);
            indexBar.addView(letter);
        }
        rowAdapter.notifyDataSetChanged();
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                        if (listener != null && position != RecyclerView.NO_POSITION) {
                            Row row = rows.get(position);
                            listener.onItemClick(v, row.originalPosition, position, row.entity);
                        }
                    }
                });
                return holder;
            }
            for (IndexableHeaderAdapter header : headerAdapters) {
                if (header.getItemViewType() == viewType) return header.onCreateContentViewHolder(parent);
            }
            throw new IllegalStateException("no header adapter of view type " + viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.entity);
            } else {
                row.header.onBindContentViewHolder(holder, row.entity);
            }
        }
    }
}
