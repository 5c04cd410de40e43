package com.norsalia.qiqi.users.ui;

import android.app.Activity;

/**
 * Share panel of the bargain pages: the same targets and numbers as SharePopupWindow, reported
 * through its own listener type.
 */
public class ShareTcPopupWindow extends SharePopupWindow {

    public ShareTcPopupWindow(Activity activity, final OnShareClickListener listener) {
        super(activity, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int type) {
                if (listener != null) {
                    listener.onClick(type);
                }
            }
        });
    }

    public interface OnShareClickListener {
        void onClick(int type);
    }
}
