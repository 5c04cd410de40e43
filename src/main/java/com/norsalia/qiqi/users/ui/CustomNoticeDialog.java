/*
 * Inflates the notice layout, keeps its four text views, and sends both button clicks through one
 * handler. setContent and setBtnText fill the body and buttons, and only setTitle can show the
 * title. The window is centred at three quarters of the screen width.
 */
package com.norsalia.qiqi.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;

/**
 * Notice dialog whose title, content and button texts are plain strings from the server. An empty
 * title or button text hides that view. Each button reports to the listener, then closes the dialog.
 */
public class CustomNoticeDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private TextView contentTv;
    private TextView cancelTv;
    private TextView sureTv;
    private NoticeDialog.DialogBtnClickListener dialogBtnClick;

    public CustomNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_notice, null);
        setContentView(view);
        titleTv = view.findViewById(R.id.custom_title_tv);
        contentTv = view.findViewById(R.id.custom_content_tv);
        cancelTv = view.findViewById(R.id.custom_cancel_tv);
        sureTv = view.findViewById(R.id.custom_sure_tv);
        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        // Hidden until setTitle gets a non-empty title, so a dialog that never calls it shows no
        // title.
        titleTv.setVisibility(View.GONE);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        // A 1080 px wide screen gives 810 px.
        p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        // Only outside taps are blocked. The back key can still close the dialog without calling
        // the listener.
        setCanceledOnTouchOutside(false);
    }

    public void setTitle(String title) {
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleTv.setText(title);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void setBtnText(String cancel, String sure) {
        // Hiding a button that is empty lets a caller show a single-button notice by passing ""
        // for the other.
        cancelTv.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
        cancelTv.setText(cancel);
        sureTv.setVisibility(TextUtils.isEmpty(sure) ? View.GONE : View.VISIBLE);
        sureTv.setText(sure);
    }

    public void setDialogBtnClick(NoticeDialog.DialogBtnClickListener dialogBtnClick) {
        this.dialogBtnClick = dialogBtnClick;
    }

    @Override
    public void onClick(View v) {
        if (dialogBtnClick != null) {
            // Any view other than sureTv counts as cancel; only the two buttons are wired to this
            // handler.
            if (v == sureTv) {
                dialogBtnClick.sureBtn();
            } else {
                dialogBtnClick.cancelBtn();
            }
        }
        // The dialog closes after the listener returns, and also when no listener is set.
        dismiss();
    }
}
