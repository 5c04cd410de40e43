/*
 * Picks a pickup time on two wheels: wheel1 lists the days given to setDatas, and wheel2 lists the
 * times of the day shown in wheel1. The days list is shared by the wheel1 listener, setDatas and
 * onSure, which read the wheels' positions as indexes into it and into its time lists.
 */
package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.widget.NumberPicker;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.beans.PSendTimeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Two wheels for the in-store pickup time of a group-buy order: the shop's days, and the chosen
 * day's times. It opens on the time shown now ("date time"); confirm hands "date time" to
 * choosedPicktimeResult.
 */
public class PinTuanOrderChooseTimeDialog extends UiWheelDialog {
    private List<PSendTimeResult.SendTimeBean.TimeBean> days = new ArrayList<>();
    private ChoosePickTimeListener choosePickTimeListener;

    public PinTuanOrderChooseTimeDialog(Context context, int themeResId) {
        super(context, themeResId);
        titleTv.setText(R.string.ui2_pick_time_title);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A newly chosen day refills the times with no preselection.
                fill(wheel2, timesOf(days.get(newVal)), null);
            }
        });
    }

    public void setChoosePickTimeListener(ChoosePickTimeListener choosePickTimeListener) {
        this.choosePickTimeListener = choosePickTimeListener;
    }

    public void setDatas(String current, List<PSendTimeResult.SendTimeBean.TimeBean> timeBeans) {
        days = timeBeans == null ? new ArrayList<PSendTimeResult.SendTimeBean.TimeBean>() : timeBeans;
        List<String> dayTexts = new ArrayList<>();
        int day = 0;
        for (int i = 0; i < days.size(); i++) {
            PSendTimeResult.SendTimeBean.TimeBean bean = days.get(i);
            dayTexts.add(bean.getDate() + " " + bean.getWeek());
            // The last day whose date plus a space begins current wins; with no match or a null
            // current, the first day is shown.
            if (current != null && current.startsWith(bean.getDate() + " ")) {
                day = i;
            }
        }
        fill(wheel1, dayTexts, null);
        wheel1.setValue(day);
        if (!days.isEmpty()) {
            // For a day "D" and current "D T", the time part "T" is passed on; otherwise null is
            // passed.
            String time = current != null && current.startsWith(days.get(day).getDate() + " ")
                    ? current.substring(days.get(day).getDate().length() + 1) : null;
            fill(wheel2, timesOf(days.get(day)), time);
        }
    }

    private static List<String> timesOf(PSendTimeResult.SendTimeBean.TimeBean bean) {
        // A missing time list counts as empty.
        return bean.getTimeList() == null ? new ArrayList<String>() : bean.getTimeList();
    }

    @Override
    protected void onSure() {
        // With no days or no listener, confirm does nothing.
        if (days.isEmpty() || choosePickTimeListener == null) {
            return;
        }
        PSendTimeResult.SendTimeBean.TimeBean bean = days.get(wheel1.getValue());
        List<String> times = timesOf(bean);
        // A day without times hands nothing back.
        if (!times.isEmpty()) {
            choosePickTimeListener.choosedPicktimeResult(bean.getDate() + " " + times.get(wheel2.getValue()));
        }
    }

    public interface ChoosePickTimeListener {
        void choosedPicktimeResult(String dateAndTimeStr);
    }
}
