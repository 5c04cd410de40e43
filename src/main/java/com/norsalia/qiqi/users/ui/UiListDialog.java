package com.norsalia.qiqi.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;

/**
 * Dialog with an optional picture, a title, an optional line under it, a list and a cancel row
 * with an optional confirm button, shared by the dialogs that show a list to read or choose from.
 * Cancel closes it and calls onCancel; confirm (hidden until setSure) calls onSure, which decides
 * itself whether to close.
 */
abstract class UiListDialog extends Dialog implements View.OnClickListener {
    protected ImageView picIv;
    protected TextView titleTv;
    protected TextView subTv;
    protected RecyclerView listRv;
    protected TextView cancelTv;
    protected TextView sureTv;

    UiListDialog(Context context, int themeResId, int gravity) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ui_list, null);
        setContentView(view);
        picIv = view.findViewById(R.id.ui_list_iv);
        titleTv = view.findViewById(R.id.ui_list_title_tv);
        subTv = view.findViewById(R.id.ui_list_sub_tv);
        listRv = view.findViewById(R.id.ui_list_rv);
        cancelTv = view.findViewById(R.id.ui_list_cancel_tv);
        sureTv = view.findViewById(R.id.ui_list_sure_tv);
        listRv.setLayoutManager(new LinearLayoutManager(context));
        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = gravity == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT
                : (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    /**
     * An empty text hides the line.
     */
    protected void setSub(CharSequence text) {
        subTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        subTv.setText(text);
    }

    protected void setSure(CharSequence text) {
        sureTv.setVisibility(View.VISIBLE);
        sureTv.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (v == sureTv) {
            onSure();
        } else if (v == cancelTv) {
            dismiss();
            onCancel();
        }
    }

    protected void onSure() {
    }

    protected void onCancel() {
    }
}
