package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.norsalia.qiqi.users.activitys.BbsUserDetailAct;

/**
 * Clickable user name inside a reply: a tap opens that user's page (BbsUserDetailAct, extra
 * "userId"). Colour and weight come from the spans set beside it; this one draws no underline.
 */
public class UserInfoClickSpan extends ClickableSpan {
    private String userId;

    public UserInfoClickSpan(String userId) {
        this.userId = userId;
    }

    @Override
    public void onClick(View widget) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Context context = widget.getContext();
        Intent intent = new Intent(context, BbsUserDetailAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
