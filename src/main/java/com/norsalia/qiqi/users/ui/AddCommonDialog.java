package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.norsalia.qiqi.users.R;

/**
 * Reply box at the bottom of a post. setData names what is answered: a reply id, its user and
 * name ("回复 name"), or empty ids for a comment on the post itself. Send hands the text back with
 * those three values and empties the box; an empty text is not sent.
 */
public class AddCommonDialog extends UiEditDialog {
    private AddCommonListener addCommonListener;
    private String replyId;
    private String replyUserId;
    private String replyName;

    public AddCommonDialog(Context context, int themeResId) {
        super(context, themeResId, Gravity.BOTTOM);
        titleTv.setText(R.string.ui_comment_title);
    }

    public void setData(String replyId, String replyUserId, String replyName) {
        this.replyId = replyId;
        this.replyUserId = replyUserId;
        this.replyName = replyName;
        editEt.setHint(TextUtils.isEmpty(replyName) ? getContext().getString(R.string.ui_comment_hint) : "回复 " + replyName);
    }

    public void setAddCommonListener(AddCommonListener addCommonListener) {
        this.addCommonListener = addCommonListener;
    }

    @Override
    protected void onSure(String text) {
        if (!TextUtils.isEmpty(text) && addCommonListener != null) {
            addCommonListener.addCommon(text, replyId, replyUserId, replyName);
            editEt.setText("");
        }
    }

    public interface AddCommonListener {
        void addCommon(String content, String replyId, String replyUserId, String replyName);
    }
}
