/*
 * Connects a ChooseShopCashAct's view fields to the views under a given root. The constructor
 * finds each id in source and stores it on the activity, and unbind nulls the same fields and then
 * drops target, so a second unbind throws. All lookups are required: a missing id or a view of the
 * wrong class fails during construction. The lookups run once, at construction, against the
 * activity layout. They are not repeated for coupon rows that are added later.
 */
package com.norsalia.qiqi.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class ChooseShopCashAct_ViewBinding<T extends ChooseShopCashAct> implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    public ChooseShopCashAct_ViewBinding(T target, View source) {
        this.target = target;

        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        // titleFg is kept as a plain View, so only the presence of the id is checked.
        target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
        target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.emptyImageView, "field 'emptyImageView'", ImageView.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
        target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
        // Binds the activity-level no-coupon checkbox. Each coupon row holds its own use_cb, which
        // the adapter looks up separately.
        target.useCb = Utils.findRequiredViewAsType(source, R.id.use_cb, "field 'useCb'", CheckBox.class);
        target.chooseNotLl = Utils.findRequiredViewAsType(source, R.id.choose_not_ll, "field 'chooseNotLl'", LinearLayout.class);
        target.cashRv = Utils.findRequiredViewAsType(source, R.id.cash_rv, "field 'cashRv'", RecyclerView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
        // Found as a TextView in the activity layout. The same id appears as an image inside row
        // layouts, but those rows are not searched here.
        target.cashType = Utils.findRequiredViewAsType(source, R.id.cash_type, "field 'cashType'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Fails loudly rather than running the nulling a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.backIv = null;
        target.backTv = null;
        target.titleTv = null;
        target.rightIv = null;
        target.rightTv = null;
        target.titleFg = null;
        target.emptyImageView = null;
        target.emptyTv = null;
        target.emptyLl = null;
        target.useCb = null;
        target.chooseNotLl = null;
        target.cashRv = null;
        target.errorLayout = null;
        target.cashType = null;

        // Dropping the reference marks this binding as used, so it no longer refers to the
        // activity.
        this.target = null;
    }
}
