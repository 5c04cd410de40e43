package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.event.ShareOrderEvent;
import com.norsalia.qiqi.users.tools.Tools;

import org.greenrobot.eventbus.EventBus;

/**
 * Invites the user to share a finished takeout order for red packets: the activity's picture,
 * title and description. "Share" closes it and posts a ShareOrderEvent, on which the order screen
 * fetches the share style and opens the share sheet.
 */
public class WOrderShareDialog extends UiListDialog {

    public WOrderShareDialog(Context context, int themeResId) {
        super(context, themeResId, Gravity.CENTER);
        listRv.setVisibility(View.GONE);
        cancelTv.setText(R.string.ui2_close);
        setSure(context.getString(R.string.ui2_share_now));
    }

    public void setDialogDesc(String title, String pic, String desc) {
        titleTv.setText(title);
        setSub(desc);
        picIv.setVisibility(TextUtils.isEmpty(pic) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(pic)) {
            Tools.loadImg(getContext(), pic, picIv);
        }
    }

    @Override
    protected void onSure() {
        dismiss();
        EventBus.getDefault().post(new ShareOrderEvent());
    }
}
