/*
 * Builds a fresh reason adapter on each showThis call, ticking the position whose id matches the
 * one remembered from the last pick, and then shows the dialog. A tap first stores the picked id
 * in checkedId, so a later showThis with the same list ticks it again. It then looks that id up in
 * the list to pass on the full bean.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.RefundReasonAdapter1;
import com.norsalia.qiqi.users.beans.RefundReasonResult;

import java.util.List;

/**
 * Bottom sheet of refund reasons; the last one chosen stays ticked. Tapping a reason closes the
 * sheet and hands it to chooseReasonResult.
 */
public class RefundReasonDialog extends UiListDialog {
    private ChooseReasonListener chooseReasonListener;
    private String checkedId;

    public RefundReasonDialog(Context context, int themeResId) {
        super(context, themeResId, Gravity.BOTTOM);
        titleTv.setText(R.string.ui2_refund_reason_title);
    }

    public void setChooseReasonListener(ChooseReasonListener chooseReasonListener) {
        this.chooseReasonListener = chooseReasonListener;
    }

    public void showThis(final List<RefundReasonResult.ResultBean.ReasonBean> list) {
        // -1 means no row is ticked, as on the first call or when the remembered id is not in this
        // list.
        int checkedPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            // The null check matters because TextUtils.equals treats two nulls as equal, which
            // would tick a reason whose id is null. The loop does not stop at a match, so with
            // duplicate ids the last one is ticked.
            if (checkedId != null && TextUtils.equals(checkedId, list.get(i).getId())) {
                checkedPosition = i;
            }
        }
        RefundReasonAdapter1 adapter = new RefundReasonAdapter1(getContext(), list, checkedPosition);
        adapter.setOnReasonClick(new RefundReasonAdapter1.OnReasonClick() {
            @Override
            public void click(String reasonId) {
                checkedId = reasonId;
                dismiss();
                // Only the first bean with that id is reported. An id found in no bean, or a null
                // listener, reports nothing, although the sheet has already closed.
                for (RefundReasonResult.ResultBean.ReasonBean bean : list) {
                    if (TextUtils.equals(reasonId, bean.getId()) && chooseReasonListener != null) {
                        chooseReasonListener.chooseReasonResult(bean);
                        return;
                    }
                }
            }
        });
        listRv.setAdapter(adapter);
        show();
    }

    public interface ChooseReasonListener {
        void chooseReasonResult(RefundReasonResult.ResultBean.ReasonBean reasonBean);
    }
}
