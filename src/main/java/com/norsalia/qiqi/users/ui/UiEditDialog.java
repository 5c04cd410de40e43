/*
 * Builds the dialog from one layout, leaves the title and edit box for subclasses to fill after
 * the super call, and sends both buttons to onClick. onClick closes first and then calls onSure,
 * which each subclass must supply, or onCancel, which does nothing unless overridden.
 */
package com.norsalia.qiqi.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;

/**
 * Dialog with a title, one edit box and cancel/confirm buttons, shared by the dialogs that ask
 * for a line of text (reply, remark, nickname, invite code). Both buttons close it; onSure gets
 * the text typed.
 */
abstract class UiEditDialog extends Dialog implements View.OnClickListener {
    protected TextView titleTv;
    protected EditText editEt;

    UiEditDialog(Context context, int themeResId, int gravity) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ui_edit, null);
        setContentView(view);
        titleTv = view.findViewById(R.id.ui_edit_title_tv);
        editEt = view.findViewById(R.id.ui_edit_et);
        view.findViewById(R.id.ui_edit_cancel_tv).setOnClickListener(this);
        view.findViewById(R.id.ui_edit_sure_tv).setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams p = window.getAttributes();
        // Bottom sheets span the screen; any other gravity gets 80% of the screen width, e.g. 864
        // px on a 1080 px display.
        p.width = gravity == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT
                : (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        // Requests the soft keyboard when the window shows, so typing can start at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.ui_edit_sure_tv) {
            // The text is trimmed, so "  abc " arrives as "abc" and an all-space entry arrives
            // empty.
            onSure(editEt.getText().toString().trim());
        } else {
            // Any click other than confirm, i.e. the cancel view, counts as cancel.
            onCancel();
        }
    }

    protected abstract void onSure(String text);

    protected void onCancel() {
    }
}
