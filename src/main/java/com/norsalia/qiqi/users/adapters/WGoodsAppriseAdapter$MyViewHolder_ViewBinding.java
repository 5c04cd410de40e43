/*
 * Hooks taps on the nickname text and the avatar image of one review row to the holder's
 * onUserClick. unbind removes both listeners and clears the holder reference.
 */
package com.norsalia.qiqi.users.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class WGoodsAppriseAdapter$MyViewHolder_ViewBinding<T extends WGoodsAppriseAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    private View nicknameTvView;
    private View iconIvView;

    public WGoodsAppriseAdapter$MyViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        nicknameTvView = Utils.findRequiredView(source,R.id.nickname_tv,"method 'onUserClick'");
        // DebouncingOnClickListener drops further taps until its reset is posted to the main
        // thread, so a quick double tap calls onUserClick only once.
        nicknameTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUserClick(view);
            }
        });

        iconIvView = Utils.findRequiredView(source,R.id.icon_iv,"method 'onUserClick'");
        iconIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUserClick(view);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        nicknameTvView.setOnClickListener(null);
        nicknameTvView = null;
        iconIvView.setOnClickListener(null);
        iconIvView = null;

        this.target = null;
    }
}
