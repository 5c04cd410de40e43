package com.norsalia.qiqi.users.ui;

import android.content.Context;

import com.norsalia.qiqi.users.R;

import java.util.List;

/**
 * Two wheels for booking a service: the day (today, tomorrow, then dates) and the part of the day
 * (morning, afternoon). Confirm hands the day's position and the part's text to getData.
 */
public class WheelViewDialog extends UiWheelDialog {
    private final List<String> dateList;
    private OnSelectedListener onSelectedListener;

    public WheelViewDialog(Context context, List<String> timeList, List<String> dateList) {
        super(context, R.style.ActionSheetDialogStyle);
        this.dateList = dateList;
        titleTv.setText(R.string.ui2_wheel_reserve_title);
        fill(wheel1, timeList, null);
        fill(wheel2, dateList, null);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    protected void onSure() {
        if (onSelectedListener != null && !dateList.isEmpty()) {
            onSelectedListener.getData(wheel1.getValue(), dateList.get(wheel2.getValue()));
        }
    }

    public interface OnSelectedListener {
        void getData(int position, String date);
    }
}
