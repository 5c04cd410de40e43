/*
 * Connects TMainAct's content container, two radio buttons and radio group. The constructor finds
 * each view by id under the root and assigns it to the activity's field. unbind nulls the fields
 * again and may run only once.
 */
package com.norsalia.qiqi.users.activitys.tuangou;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class TMainAct_ViewBinding<T extends TMainAct> implements Unbinder {
    protected T target;

    public TMainAct_ViewBinding(T target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing or the view has another type.
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
        target.radioMain = Utils.findRequiredViewAsType(source, R.id.radio_main, "field 'radioMain'", RadioButton.class);
        target.radioOrder = Utils.findRequiredViewAsType(source, R.id.radio_order, "field 'radioOrder'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Repeated unbind throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentLl = null;
        target.radioMain = null;
        target.radioOrder = null;
        target.rg = null;

        this.target = null;
    }
}
