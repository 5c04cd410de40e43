package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.view.Gravity;

/**
 * Notice dialog asking for one value, e.g. a new nickname: the box starts with the current value
 * and confirm hands back what was typed.
 */
public class NoticeWithEditDialog extends UiEditDialog {
    private DialogBtnClickListener dialogBtnClick;

    public NoticeWithEditDialog(Context context, int themeResId) {
        super(context, themeResId, Gravity.CENTER);
    }

    public void setDialogTitleTv(int title) {
        titleTv.setText(title);
    }

    public void setDialogContentTv(String content) {
        editEt.setText(content);
        editEt.setSelection(editEt.getText().length());
    }

    public void setDialogBtnClick(DialogBtnClickListener dialogBtnClick) {
        this.dialogBtnClick = dialogBtnClick;
    }

    @Override
    protected void onSure(String text) {
        if (dialogBtnClick != null) {
            dialogBtnClick.sureBtn(text);
        }
    }

    @Override
    protected void onCancel() {
        if (dialogBtnClick != null) {
            dialogBtnClick.cancelBtn();
        }
    }

    public interface DialogBtnClickListener {
        void sureBtn(String text);

        void cancelBtn();
    }
}
