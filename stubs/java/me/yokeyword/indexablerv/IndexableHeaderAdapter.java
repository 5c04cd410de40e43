// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): rows put above the lettered entries, with their
// own index in the index bar and an optional title row.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableHeaderAdapter<T> {

    final String index;
    final String indexTitle;
    final List<T> datas;
    IndexableLayout layout;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** The view type of this adapter's rows; adapters with one type share their holders. */
    public int getItemViewType() {
        return index == null ? 0 : index.hashCode() & 0xffffff;
    }

    /** Binds this adapter's rows again. */
    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }
}
