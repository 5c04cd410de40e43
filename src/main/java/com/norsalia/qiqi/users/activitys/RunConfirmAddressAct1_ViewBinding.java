/*
 * Binds the views of RunConfirmAddressAct1's layout into that activity's fields, and clears them
 * again, under the ButterKnife Unbinder contract: the constructor fills every field from the given
 * root view, and unbind nulls the same fields once.
 */
package com.norsalia.qiqi.users.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.ClearEditText;

/**
 * @ClassName: RunConfirmAddressAct1_ViewBinding
 */
public class RunConfirmAddressAct1_ViewBinding<T extends RunConfirmAddressAct1> implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which marks the binding as
     * cleared.
     */
    protected T target;

    /**
     * Each lookup throws if the id is absent or the view is of another class, and the message
     * names the field, so a layout change surfaces here at bind time.
     */
    public RunConfirmAddressAct1_ViewBinding(T target, View source) {
        this.target = target;

        target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
        target.detailAddressEt = Utils.findRequiredViewAsType(source, R.id.detail_address_et, "field 'detailAddressEt'", EditText.class);
        target.locationAddressTv = Utils.findRequiredViewAsType(source, R.id.location_address_tv, "field 'locationAddressTv'", TextView.class);
        target.chooseAddressLayout = Utils.findRequiredViewAsType(source, R.id.choose_address_layout, "field 'chooseAddressLayout'", LinearLayout.class);
        // The map field uses the 2D AMap MapView class, so the layout's map view must be of that
        // class.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", ClearEditText.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
        target.myLocation = Utils.findRequiredViewAsType(source, R.id.my_location, "field 'myLocation'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind call finds target null and throws instead of clearing the fields again.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.sureBtn = null;
        target.detailAddressEt = null;
        target.locationAddressTv = null;
        target.chooseAddressLayout = null;
        target.mMapView = null;
        target.backIv = null;
        target.searchEt = null;
        target.searchTv = null;
        target.myLocation = null;

        this.target = null;
    }
}
