/*
 * Binds the five views of the change-password layout (back icon, title, both password fields and
 * the confirm button) to ChangePassFragment's fields by id. The constructor fails fast if any id
 * is missing or has another view type. unbind nulls every field and the held target, so one
 * binding can be cleared only once.
 */
package com.norsalia.qiqi.users.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.qiqi.users.R;

public class ChangePassFragment_ViewBinding<T extends ChangePassFragment> implements Unbinder {
    protected T target;

    public ChangePassFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.oldPasswordEt = Utils.findRequiredViewAsType(source, R.id.old_password_et, "field 'oldPasswordEt'", EditText.class);
        target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'newPasswordEt'", EditText.class);
        target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The cleared target doubles as the "already unbound" marker; a repeated unbind throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backIv = null;
        target.titleTv = null;
        target.oldPasswordEt = null;
        target.newPasswordEt = null;
        target.sureBtn = null;

        this.target = null;
    }
}
