/*
 * RecyclerView holder that looks up child views by id lazily and caches them in a SparseArray.
 * Each id is searched at most once per holder while the lookup succeeds.
 */
package com.norsalia.qiqi.users.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SuperViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The unchecked cast trusts the caller's T. A null lookup result is stored but still fails the
     * null check, so a missing id is searched again on every call.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

}
