/*
 * Prefills UiEditDialog's box with the existing remark and passes the text from confirm to the
 * listener given to setListener; cancel only closes.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.view.Gravity;

import com.norsalia.qiqi.users.R;

/**
 * Order remark box: opens with the remark written so far and returns the new one on confirm.
 */
public class RemarkDialog extends UiEditDialog {
    private OnReturnMessageListener listener;

    public RemarkDialog(Context context, String remark) {
        super(context, R.style.ActionSheetDialogStyle, Gravity.BOTTOM);
        titleTv.setText(R.string.ui_remark_title);
        editEt.setHint(R.string.ui_remark_hint);
        editEt.setMinLines(3);
        editEt.setText(remark);
        // Puts the cursor after the prefilled text so typing appends to it; a null remark leaves
        // the box empty and the cursor at 0.
        editEt.setSelection(editEt.getText().length());
    }

    public void setListener(OnReturnMessageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSure(String text) {
        if (listener != null) {
            // The text arrives trimmed and may be empty, since nothing here checks it.
            listener.onReturn(text);
        }
    }

    public interface OnReturnMessageListener {
        void onReturn(String textMessage);
    }
}
