/*
 * Binds six views of the CirclesFragment layout by id: the say list, refresh layout, error layout,
 * comment input, its scroll container and the root layout. The constructor fails if any id is
 * absent or holds another view type. unbind nulls every field and then the target, so a repeated
 * unbind throws.
 */
package com.norsalia.qiqi.users.fragments;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;

public class CirclesFragment_ViewBinding<T extends CirclesFragment> implements Unbinder {
    protected T target;

    public CirclesFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.sayList = Utils.findRequiredViewAsType(source, R.id.say_list, "field 'sayList'", RecyclerView.class);
        // The field named springView holds a SmartRefreshLayout found under the spring_view id,
        // not a SpringView.
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SmartRefreshLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
        target.appriseEdit = Utils.findRequiredViewAsType(source, R.id.apprise_edit, "field 'appriseEdit'", AppCompatEditText.class);
        target.inputDiscountLl = Utils.findRequiredViewAsType(source, R.id.input_discount_ll, "field 'inputDiscountLl'", ScrollView.class);
        target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Reaching here with a null target means the bindings were already cleared by an earlier
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sayList = null;
        target.springView = null;
        target.errorLayout = null;
        target.appriseEdit = null;
        target.inputDiscountLl = null;
        target.rootLl = null;

        this.target = null;
    }
}
