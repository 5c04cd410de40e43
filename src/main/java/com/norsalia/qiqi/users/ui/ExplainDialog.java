package com.norsalia.qiqi.users.ui;

import android.content.Context;

import com.norsalia.qiqi.users.R;

/**
 * The errand service's disclaimer, with one button that closes it.
 */
public class ExplainDialog extends CustomNoticeDialog {

    public ExplainDialog(Context context, int themeResId) {
        super(context, themeResId);
        setTitle(context.getString(R.string.ui_explain_title));
        setContent(context.getString(R.string.ui_explain_content));
        setBtnText("", context.getString(R.string.ui_got_it));
    }
}
