/*
 * Puts a fixed list of tip amounts into the shared list sheet and ticks the caller's current
 * amount. A tap on a row closes the sheet and reports that row's amount string to the registered
 * listener.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;

import java.util.Arrays;

/**
 * Bottom sheet for the runner's tip. The current amount is ticked; tapping an amount closes it
 * and hands the amount to sure(), "0" meaning no tip.
 */
public class ChooseFeeDialog extends UiListDialog {
    private static final String[] AMOUNTS = {"0", "2", "5", "10", "15", "20"};
    private OnSureClickListener onSureClickListener;

    public ChooseFeeDialog(Context context, int themeResId, final String rewardAmount) {
        super(context, themeResId, Gravity.BOTTOM);
        titleTv.setText(R.string.ui2_fee_title);
        // An empty or null rewardAmount counts as "0", so the no-tip row is ticked. A value not in
        // AMOUNTS, e.g. "3", leaves every row unticked.
        final String current = TextUtils.isEmpty(rewardAmount) ? "0" : rewardAmount;
        listRv.setAdapter(new CommonAdapter<String>(context, R.layout.item_ui_text, Arrays.asList(AMOUNTS)) {
            @Override
            public void convert(ViewHolder holder, final String amount) {
                // Amount "0" shows the none text; every other amount shows "¥" plus the raw
                // string, e.g. "¥10".
                holder.setText(R.id.ui_item_tv, "0".equals(amount) ? mContext.getString(R.string.ui2_fee_none) : "¥" + amount);
                holder.setVisible(R.id.ui_item_check_iv, true);
                holder.setImageResource(R.id.ui_item_check_iv, amount.equals(current) ? R.drawable.type_checked : R.drawable.type_nocheck);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet closes before the listener runs. With no listener set, a tap
                        // only closes it.
                        dismiss();
                        if (onSureClickListener != null) {
                            onSureClickListener.sure(amount);
                        }
                    }
                });
            }
        });
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void sure(String amount);
    }
}
