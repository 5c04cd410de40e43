package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.view.Gravity;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.PKRefundHandleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with a pintuan order's refund: the amount, the way it is paid back and one row per
 * stage with its time.
 */
public class PKRefundDetailDialog extends UiListDialog {

    public PKRefundDetailDialog(Context context, int themeResId) {
        super(context, themeResId, Gravity.BOTTOM);
        titleTv.setText(R.string.ui2_refund_detail_title);
        cancelTv.setText(R.string.ui2_close);
    }

    public void setAdapterData(List<PKRefundHandleBean.Result.ListInfo> list, String refundMoney, String payWay) {
        setSub(getContext().getString(R.string.ui2_refund_money, refundMoney, payWay));
        List<String[]> rows = new ArrayList<>();
        if (list != null) {
            for (PKRefundHandleBean.Result.ListInfo info : list) {
                rows.add(new String[]{info.refundStage, info.refundDesc, info.refundStageTime});
            }
        }
        listRv.setAdapter(RefundDetailDialog.stageAdapter(getContext(), rows));
    }
}
