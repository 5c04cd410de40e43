package com.norsalia.qiqi.users.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * One Toast for the whole app: a new message replaces the one showing instead of queueing
 * behind it.
 */
public class ToastUtils {

    private static ToastUtils mInstance;
    private final Context context;
    private Toast toast;

    private ToastUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ToastUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ToastUtils(context);
        }
        return mInstance;
    }

    public void showMessage(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg == null ? "" : msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showMessage(int resId) {
        showMessage(context.getString(resId));
    }
}
