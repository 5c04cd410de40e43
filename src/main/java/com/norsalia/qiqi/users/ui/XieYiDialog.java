/*
 * Builds the agreement dialog from the shared notice layout, with title and button texts set here
 * that setBtnText can replace. The content text is given through setShowText, and its clickable
 * spans work because of the movement method set in the constructor. Both buttons go through one
 * onClick, which closes the dialog first and then reports agree or decline to the listener, if one
 * is set.
 */
package com.norsalia.qiqi.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;

/**
 * Agreement dialog shown before first use: the text (its links to the user agreement and privacy
 * policy stay clickable), an agree and a decline button. Neither the back key nor an outside tap
 * closes it; each button closes it and reports to the listener.
 */
public class XieYiDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private TextView contentTv;
    private TextView cancelTv;
    private TextView sureTv;
    private DialogBtnClickListener dialogBtnClick;

    public XieYiDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_notice, null);
        setContentView(view);
        titleTv = view.findViewById(R.id.custom_title_tv);
        contentTv = view.findViewById(R.id.custom_content_tv);
        cancelTv = view.findViewById(R.id.custom_cancel_tv);
        sureTv = view.findViewById(R.id.custom_sure_tv);
        titleTv.setText(R.string.ui_xieyi_title);
        cancelTv.setText(R.string.ui_xieyi_disagree);
        sureTv.setText(R.string.ui_xieyi_agree);
        // Makes ClickableSpans in the text react to taps; without it the links would be plain
        // text.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Stops the coloured background that a tapped link would otherwise show.
        contentTv.setHighlightColor(Color.TRANSPARENT);
        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Links only work when the text is a Spanned carrying ClickableSpans; a plain String shows no
     * links.
     */
    public void setShowText(CharSequence text) {
        contentTv.setText(text);
    }

    public void setBtnText(String sure, String cancel) {
        sureTv.setText(sure);
        cancelTv.setText(cancel);
    }

    public void setDialogBtnClick(DialogBtnClickListener dialogBtnClick) {
        this.dialogBtnClick = dialogBtnClick;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes on either button even when no listener is set.
        dismiss();
        if (dialogBtnClick != null) {
            // Compared by identity: sureTv means agree, and any other view, which here can only be
            // cancelTv, means decline.
            if (v == sureTv) {
                dialogBtnClick.sureBtn();
            } else {
                dialogBtnClick.cancelBtn();
            }
        }
    }

    public interface DialogBtnClickListener {
        void cancelBtn();

        void sureBtn();
    }
}
