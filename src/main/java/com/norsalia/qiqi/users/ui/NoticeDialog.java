package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;

/**
 * The app's centered notice dialog: title, content and cancel/confirm buttons, the choice handed
 * back through DialogBtnClickListener. It is PhoneNoticeDialog's dialog (same layout and setters)
 * under the name most screens use, plus content given as styled text.
 */
public class NoticeDialog extends PhoneNoticeDialog {

    public NoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public NoticeDialog(Context context) {
        super(context);
    }

    /**
     * Content with spans, e.g. a price in another colour. Always shows the content view.
     */
    public NoticeDialog setContentStr(CharSequence content_text) {
        TextView contentTv = findViewById(R.id.dialog_content_tv);
        contentTv.setVisibility(View.VISIBLE);
        contentTv.setText(content_text);
        return this;
    }

    public interface DialogBtnClickListener extends PhoneNoticeDialog.DialogBtnClickListener {
    }
}
