package com.norsalia.qiqi.users.ui;

import android.content.Context;

import com.norsalia.qiqi.users.R;

/**
 * The help-buy service agreement shown from the order form: title, the agreement text and one
 * button that closes it.
 */
public class AgreementDialog extends CustomNoticeDialog {

    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        setTitle(context.getString(R.string.ui2_agreement_title));
        setContent(context.getString(R.string.ui2_agreement_content));
        setBtnText("", context.getString(R.string.ui_got_it));
    }
}
