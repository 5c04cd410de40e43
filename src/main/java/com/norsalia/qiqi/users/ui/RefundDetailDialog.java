/*
 * Fills a UiListDialog from a refund detail bean. The constructor sets the fixed title, close and
 * contact texts. setGroupRefundDetail turns the bean into a line under the title plus string-array
 * rows, and stageAdapter renders those rows. Confirm reaches the call listener through onSure and
 * does not close the dialog, so a tap before setCallPhoneListener does nothing.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.view.Gravity;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.beans.GroupRefundDetailResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with a group-buy ticket's refund: the amount, the account it goes back to and one
 * row per stage (applied, refunding, refunded) with its time. The contact button calls callPhone.
 */
public class RefundDetailDialog extends UiListDialog {
    private CallPhoneListener callPhoneListener;

    public RefundDetailDialog(Context context, int themeResId) {
        super(context, themeResId, Gravity.BOTTOM);
        titleTv.setText(R.string.ui2_refund_detail_title);
        cancelTv.setText(R.string.ui2_close);
        // Reveals the confirm button, which serves here as the contact button.
        setSure(context.getString(R.string.ui2_contact_service));
    }

    public void setCallPhoneListener(CallPhoneListener callPhoneListener) {
        this.callPhoneListener = callPhoneListener;
    }

    public void setGroupRefundDetail(GroupRefundDetailResult.GroupRefundDetailBean bean) {
        // The refund money and account fill the string's two format arguments in that order.
        setSub(getContext().getString(R.string.ui2_refund_money, bean.getRefundMoney(), bean.getRefundAccount()));
        List<String[]> rows = new ArrayList<>();
        // A null stage list leaves rows empty, so the list shows no stages.
        if (bean.getRefundDescs() != null) {
            for (GroupRefundDetailResult.GroupRefundDetailBean.RefundDescsBean desc : bean.getRefundDescs()) {
                // The array order {stage, description, time} is the order stageAdapter reads by
                // index.
                rows.add(new String[]{desc.getRefundStage(), desc.getRefundDesc(), desc.getRefundStageTime()});
            }
        }
        // A new adapter replaces any earlier one, so calling this again shows only the latest
        // bean's stages.
        listRv.setAdapter(stageAdapter(getContext(), rows));
    }

    /**
     * Rows are {stage "1" to "3", description, time}.
     */
    static CommonAdapter<String[]> stageAdapter(Context context, List<String[]> rows) {
        return new CommonAdapter<String[]>(context, R.layout.item_ui_text, rows) {
            @Override
            public void convert(ViewHolder holder, String[] row) {
                // Any code other than "1", "2" or "3", null included, gives an empty label. For
                // example, {"2", d, t} shows the second stage label, a line break and d, with t in
                // the sub line.
                String stage = "1".equals(row[0]) ? mContext.getString(R.string.ui2_refund_stage1)
                        : "2".equals(row[0]) ? mContext.getString(R.string.ui2_refund_stage2)
                        : "3".equals(row[0]) ? mContext.getString(R.string.ui2_refund_stage3) : "";
                // A null description shows the label alone.
                holder.setText(R.id.ui_item_tv, row[1] == null ? stage : stage + "\n" + row[1]);
                holder.setText(R.id.ui_item_sub_tv, row[2]);
            }
        };
    }

    @Override
    protected void onSure() {
        if (callPhoneListener != null) {
            callPhoneListener.callPhone();
        }
    }

    public interface CallPhoneListener {
        void callPhone();
    }
}
