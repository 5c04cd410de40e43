/*
 * Wires every target view in IDS and the cancel view to one onClick, and starts with the circle,
 * QQ and copy entries hidden. The setShow methods return this so calls can be chained before show,
 * which anchors the panel at the bottom of the activity's window. onClick turns a tapped view back
 * into a target number through its index in IDS.
 */
package com.norsalia.qiqi.users.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norsalia.qiqi.users.R;

/**
 * Bottom panel of share targets. A tap closes it and passes the target to the listener, which
 * does the share: 0 the app's own circle, 1 WeChat friend, 2 WeChat moments, 3 QQ, 4 QQ zone,
 * 5 copy the link. The circle, QQ and copy entries show only when switched on.
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    public static final int SHARE_CIRCLE = 0;
    public static final int SHARE_WEIXIN = 1;
    public static final int SHARE_WEIXIN_CIRCLE = 2;
    public static final int SHARE_QQ = 3;
    public static final int SHARE_QZONE = 4;
    public static final int SHARE_COPY = 5;
    /**
     * The order must match the SHARE_ constants, because a click reports the index of the tapped
     * id. For example, the QQ view at index 3 reports 3, the value of SHARE_QQ.
     */
    private static final int[] IDS = {R.id.share_circle_tv, R.id.share_weixin_tv, R.id.share_weixin_circle_tv,
            R.id.share_qq_tv, R.id.share_qzone_tv, R.id.share_copy_tv};

    private Activity activity;
    private View view;
    private OnShareClickListener listener;

    public SharePopupWindow(Activity activity, OnShareClickListener listener) {
        // Width matches the parent, height wraps the content, and true makes the popup focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.listener = listener;
        view = getContentView();
        for (int id : IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        view.findViewById(R.id.share_cancel_tv).setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // Taps outside the panel close it.
        setOutsideTouchable(true);
        // Hidden by default. Callers opt in through the setters, which only change visibility and
        // so can run before or after show.
        setShowCircle(false);
        setShowQQ(false);
        setShowCopy(false);
    }

    public SharePopupWindow setShowCircle(boolean show) {
        view.findViewById(R.id.share_circle_tv).setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SharePopupWindow setShowQQ(boolean show) {
        view.findViewById(R.id.share_qq_tv).setVisibility(show ? View.VISIBLE : View.GONE);
        // QQ and QQ zone share one switch.
        view.findViewById(R.id.share_qzone_tv).setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SharePopupWindow setShowCopy(boolean show) {
        view.findViewById(R.id.share_copy_tv).setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Every tap closes the panel. Cancel's id is not in IDS, so a cancel tap reports no
        // target.
        dismiss();
        for (int i = 0; i < IDS.length; i++) {
            // Each id appears once in IDS, so at most one index is reported per tap.
            if (v.getId() == IDS[i] && listener != null) {
                listener.onClick(i);
            }
        }
    }

    public interface OnShareClickListener {
        void onClick(int type);
    }
}
