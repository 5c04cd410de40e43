package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.norsalia.qiqi.users.R;

/**
 * Comment box of the city circle: send hands back the text (the caller checks it is not empty)
 * and empties the box.
 */
public class AddCircleCommonDialog extends UiEditDialog {
    private AddCommonListener addCommonListener;

    public AddCircleCommonDialog(Context context, int themeResId) {
        super(context, themeResId, Gravity.BOTTOM);
        titleTv.setText(R.string.ui_comment_title);
    }

    /**
     * Names the comment answered; an empty name means a comment on the post.
     */
    public void setData(String replyId, String replyUserId, String replyName) {
        editEt.setHint(TextUtils.isEmpty(replyName) ? getContext().getString(R.string.ui_comment_hint) : "回复 " + replyName);
    }

    public void setAddCommonListener(AddCommonListener addCommonListener) {
        this.addCommonListener = addCommonListener;
    }

    @Override
    protected void onSure(String text) {
        if (addCommonListener != null) {
            addCommonListener.addCommon(text);
        }
        editEt.setText("");
    }

    public interface AddCommonListener {
        void addCommon(String content);
    }
}
