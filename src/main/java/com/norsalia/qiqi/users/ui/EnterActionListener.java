package com.norsalia.qiqi.users.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Editor action listener of the search boxes: the keyboard's search/enter key calls onEnter once
 * (on key down for a hardware enter key).
 */
public class EnterActionListener implements TextView.OnEditorActionListener {
    private Callback callback;

    public EnterActionListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean enterKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO || enterKey) {
            if (!enterKey || event.getAction() == KeyEvent.ACTION_DOWN) {
                callback.onEnter();
            }
            return true;
        }
        return false;
    }

    public interface Callback {
        void onEnter();
    }
}
