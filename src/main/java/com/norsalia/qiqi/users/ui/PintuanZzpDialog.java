/*
 * Lists a goods' forming groups in a bottom sheet, each row running its own countdown from its
 * remaining seconds. Every timer a row starts is kept in timers; setDatas and dismiss both cancel
 * and forget them, and a recycled row also cancels the timer it carries in its tag. Joining closes
 * the sheet, which stops the timers, before opening the group detail.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.PinTuanDetailAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.beans.PGoodsBean;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with every group of a preferred goods still gathering members: leader, members
 * missing and the time left. "Join" opens that group (queryType "3", isYouxuan). The countdowns
 * stop when the sheet closes.
 */
public class PintuanZzpDialog extends UiListDialog {
    /**
     * Timers started since the last stopTimers(), so all of them can be cancelled together.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    public PintuanZzpDialog(Context context, int themeResId) {
        super(context, themeResId, Gravity.BOTTOM);
        titleTv.setText(R.string.ui2_zzp_title);
        cancelTv.setText(R.string.ui2_close);
    }

    public void setDatas(List<PGoodsBean> list) {
        // Otherwise countdowns from an earlier list would keep writing to rows that now show other
        // groups.
        stopTimers();
        listRv.setAdapter(new CommonAdapter<PGoodsBean>(getContext(), R.layout.item_pingtuan_zzp, list) {
            @Override
            public void convert(ViewHolder holder, final PGoodsBean bean) {
                ImageView headIv = holder.getView(R.id.uhead_iv);
                Tools.loadRoundImg(mContext, bean.getGoodPicture(), headIv);
                holder.setText(R.id.name_tv, bean.getNickName());
                holder.setText(R.id.less_num_tv, String.valueOf(bean.getSurplusNumber()));
                final TextView timeTv = holder.getView(R.id.zzp_countdown_timer_tv);
                // A recycled row still carries the previous group's timer in its tag; cancelling
                // it keeps two timers from writing to the same text view.
                if (timeTv.getTag() instanceof CountDownTimer) {
                    ((CountDownTimer) timeTv.getTag()).cancel();
                }
                if (!TextUtils.isEmpty(bean.getRemainTime())) {
                    // Remaining time is in seconds, converted to milliseconds and ticking once a
                    // second; an empty value leaves the row without a countdown.
                    CountDownTimer timer = new CountDownTimer(Long.parseLong(bean.getRemainTime()) * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long seconds = millisUntilFinished / 1000;
                            // Example: 3725 seconds left shows 01:02:05.
                            timeTv.setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
                        }

                        @Override
                        public void onFinish() {
                            timeTv.setText("00:00:00");
                        }
                    };
                    timer.start();
                    timers.add(timer);
                    timeTv.setTag(timer);
                }
                holder.setOnClickListener(R.id.join_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first also stops every countdown.
                        dismiss();
                        Intent intent = new Intent(mContext, PinTuanDetailAct.class);
                        intent.putExtra("queryType", "3");
                        intent.putExtra("groupId", bean.getGroupId());
                        intent.putExtra("isYouxuan", true);
                        mContext.startActivity(intent);
                    }
                });
            }
        });
    }

    private void stopTimers() {
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        // Clearing drops the cancelled timers, so the next list starts with none.
        timers.clear();
    }

    @Override
    public void dismiss() {
        stopTimers();
        super.dismiss();
    }
}
