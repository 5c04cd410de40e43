package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.view.Gravity;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ReasonListAdapter;
import com.norsalia.qiqi.users.beans.CustomerServiceResultBean;

import java.util.List;

/**
 * Bottom sheet of after-sale reasons, one of which is ticked. Confirm hands the ticked reason's
 * text (empty if none) to reply and leaves closing to the caller; cancel closes it and calls
 * cancel.
 */
public class RefundDialog extends UiListDialog {
    private final List<CustomerServiceResultBean.Result.ResultList> list;
    private OnReplyListener onReplyListener;

    public RefundDialog(Context context, int themeResId, List<CustomerServiceResultBean.Result.ResultList> list) {
        super(context, themeResId, Gravity.BOTTOM);
        this.list = list;
        titleTv.setText(R.string.ui2_refund_reason_title);
        setSure(context.getString(R.string.ui_sure));
        listRv.setAdapter(new ReasonListAdapter(context, list));
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    @Override
    protected void onSure() {
        String reason = "";
        for (CustomerServiceResultBean.Result.ResultList item : list) {
            if (item.state == 1) {
                reason = item.content;
            }
        }
        if (onReplyListener != null) {
            onReplyListener.reply(reason);
        }
    }

    @Override
    protected void onCancel() {
        if (onReplyListener != null) {
            onReplyListener.cancel();
        }
    }

    public interface OnReplyListener {
        void cancel();

        void reply(String reason);
    }
}
