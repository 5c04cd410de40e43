/*
 * Android calls filter on each edit, with source[start, end) replacing dest[dstart, dend). filter
 * works out how many new characters fit and returns null to accept the edit, a shortened slice, or
 * "" to reject it.
 */
package com.norsalia.qiqi.users.tools;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a field to maxLength characters. Input that would go past it is cut, the user is told,
 * and the listener hears of it.
 */
public class MyLengthFilter implements InputFilter {

    private final int maxLength;
    private final Context context;
    private MaxLengthListener maxLengthListener;

    public MyLengthFilter(int maxLength, Context context) {
        this.maxLength = maxLength;
        this.context = context;
    }

    public void setMaxLengthListener(MaxLengthListener maxLengthListener) {
        this.maxLengthListener = maxLengthListener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced span is removed; e.g. max 10, dest 8, nothing replaced, 5
        // typed gives keep 2, so only the first 2 go in.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        ToastUtils.getInstance(context).showMessage("最多输入" + maxLength + "个字");
        if (maxLengthListener != null) {
            maxLengthListener.maxLength();
        }
        // keep is negative when dest is already over the limit.
        if (keep <= 0) {
            return "";
        }
        return source.subSequence(start, start + keep);
    }

    public interface MaxLengthListener {
        void maxLength();
    }
}
