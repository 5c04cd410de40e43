/*
 * Connects RunConfirmAddressAct to its layout: the constructor looks up fifteen views by id and
 * stores each in a field of the activity, and unbind clears the same fields and drops the activity
 * reference. The fields cover a title bar, a search row, message indicators, a map view and a
 * RecyclerView of addresses.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.norsalia.qiqi.users.R;

/**
 * @ClassName: RunConfirmAddressAct_ViewBinding
 * @Description: 配送地选择
 */
public class RunConfirmAddressAct_ViewBinding<T extends RunConfirmAddressAct> implements Unbinder {
    /**
     * Held only between construction and unbind, and null afterwards.
     */
    protected T target;

    public RunConfirmAddressAct_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of the wrong class throws during
        // construction, with the field name in the message.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        // titleFg is fetched as a plain View, so no class check is made for it.
        target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
        target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
        target.locTv = Utils.findRequiredViewAsType(source, R.id.loc_tv, "field 'locTv'", TextView.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
        target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
        target.linkIv = Utils.findRequiredViewAsType(source, R.id.link_iv, "field 'linkIv'", ImageView.class);
        target.msgIv = Utils.findRequiredViewAsType(source, R.id.msg_iv, "field 'msgIv'", ImageView.class);
        target.msgNumTv = Utils.findRequiredViewAsType(source, R.id.msg_num_tv, "field 'msgNumTv'", TextView.class);
        // Unlike RunConfirmAddressAct1, this map field uses the AMap 3D MapView class from
        // com.amap.api.maps.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.addressRv = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'addressRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A repeated unbind throws here, because the first call nulls target at its end.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.backIv = null;
        target.backTv = null;
        target.titleTv = null;
        target.rightIv = null;
        target.rightTv = null;
        target.titleFg = null;
        target.linTitle = null;
        target.locTv = null;
        target.searchTv = null;
        target.searchLl = null;
        target.linkIv = null;
        target.msgIv = null;
        target.msgNumTv = null;
        target.mMapView = null;
        target.addressRv = null;

        this.target = null;
    }
}
