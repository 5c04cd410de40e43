/*
 * Wraps a plain Dialog rather than extending one. The constructor sets up a day list and a time
 * list, builds adapters over the result's days and over the times field, and selects the first
 * day. showDay sets currentDay and refills times; the day rows use currentDay to mark the
 * selection and the time rows use it when reporting a pick. Callers call show to display it and
 * setListener before a time is tapped.
 */
package com.norsalia.qiqi.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.beans.SendTimeListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of delivery times: days on the left, the chosen day's times on the right. Picking a
 * time closes it and passes day, week, time, date and whether it is the "fastest" entry. A
 * freightStr other than "-999" shows each time's delivery fee; flag 3 (self pickup) changes the
 * title.
 */
public class SendTimeListDialog {
    /**
     * Value of freightStr that hides the fee line on every time row.
     */
    private static final String NO_FREIGHT = "-999";
    private Dialog dialog;
    private OnSelectedListener listener;
    /**
     * Stays null if the result has no days, since showDay then never runs.
     */
    private SendTimeListResult.DayBean currentDay;
    /**
     * Filled in place by showDay; the time adapter is given this list object at construction.
     */
    private List<SendTimeListResult.TimeBean> times = new ArrayList<>();
    private CommonAdapter<SendTimeListResult.TimeBean> timeAdapter;

    public SendTimeListDialog(Context context, SendTimeListResult result, final String freightStr, int flag) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_send_time_list, null);
        // The content is made at least as wide as the display.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        TextView titleTv = view.findViewById(R.id.send_time_title_tv);
        titleTv.setText(flag == 3 ? R.string.ui_choose_self_time : R.string.ui_choose_send_time);
        RecyclerView dayRv = view.findViewById(R.id.send_day_rv);
        RecyclerView timeRv = view.findViewById(R.id.send_time_rv);
        dayRv.setLayoutManager(new LinearLayoutManager(context));
        timeRv.setLayoutManager(new LinearLayoutManager(context));
        // A null day list becomes an empty one, so the adapter and the isEmpty check below still
        // work, with no day selected and no times shown.
        final List<SendTimeListResult.DayBean> days = result.getList() == null
                ? new ArrayList<SendTimeListResult.DayBean>() : result.getList();
        final CommonAdapter<SendTimeListResult.DayBean> dayAdapter = new CommonAdapter<SendTimeListResult.DayBean>(context, R.layout.item_send_day, days) {
            @Override
            public void convert(ViewHolder holder, final SendTimeListResult.DayBean dayBean) {
                holder.setText(R.id.send_day_tv, dayBean.getDay() + " (" + dayBean.getWeek() + ")");
                // Compares by reference, so only the bean last passed to showDay is marked.
                holder.getView(R.id.send_day_tv).setSelected(dayBean == currentDay);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDay(dayBean);
                        // Redraws every day row so the old day loses its mark and the new one
                        // gains it; showDay has already refreshed the times.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        timeAdapter = new CommonAdapter<SendTimeListResult.TimeBean>(context, R.layout.item_send_time, times) {
            @Override
            public void convert(ViewHolder holder, final SendTimeListResult.TimeBean timeBean) {
                // Only the string "1" counts as fastest. For example, isfastest "1" with time
                // "12:00" shows the fixed prefix followed by (12:00).
                final boolean fastest = "1".equals(timeBean.getIsfastest());
                holder.setText(R.id.send_time_tv, fastest ? "尽快送达 (" + timeBean.getTime() + ")" : timeBean.getTime());
                // The fee line shows only when freightStr is not the sentinel and this time has
                // its own fee; its text is set in either case.
                holder.setVisible(R.id.send_freight_tv, !NO_FREIGHT.equals(freightStr) && timeBean.getFreight() != null);
                holder.setText(R.id.send_freight_tv, "配送费¥" + timeBean.getFreight());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // currentDay is the day whose times are on screen, because time rows are
                        // only filled by showDay. The time is trimmed; the day, week and date are
                        // passed as they are.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onSelected(currentDay.getDay(), currentDay.getWeek(), timeBean.getTime().trim(),
                                    currentDay.getDate(), fastest);
                        }
                    }
                });
            }
        };
        dayRv.setAdapter(dayAdapter);
        timeRv.setAdapter(timeAdapter);
        if (!days.isEmpty()) {
            // Opening on the first day fills the time list at once.
            showDay(days.get(0));
        }
        view.findViewById(R.id.send_time_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is created after the views are wired. This is fine because the click handlers
        // read the dialog field only when tapped, and by then it is set.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and content height, together with bottom gravity, make it a bottom sheet.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void showDay(SendTimeListResult.DayBean dayBean) {
        currentDay = dayBean;
        times.clear();
        if (dayBean.getList() != null) {
            times.addAll(dayBean.getList());
        }
        timeAdapter.notifyDataSetChanged();
    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSelectedListener {
        void onSelected(String day, String week, String time, String date, boolean isFastest);
    }
}
