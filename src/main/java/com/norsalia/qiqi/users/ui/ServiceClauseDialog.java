package com.norsalia.qiqi.users.ui;

import android.content.Context;

import com.norsalia.qiqi.users.R;

/**
 * The errand service's terms, with one button that closes it.
 */
public class ServiceClauseDialog extends CustomNoticeDialog {

    public ServiceClauseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setTitle(context.getString(R.string.ui_clause_title));
        setContent(context.getString(R.string.ui_clause_content));
        setBtnText("", context.getString(R.string.ui_got_it));
    }
}
