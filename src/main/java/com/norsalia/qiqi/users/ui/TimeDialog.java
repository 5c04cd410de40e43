/*
 * Shows a bottom sheet for picking a day from a list and then a time on that day. The constructor
 * inflates the layout, sets up the two lists and sizes the window to the full screen width, pinned
 * to the bottom. show fills the day list and opens the time list for the first day. Tapping a day
 * rebuilds the time list for that day. Tapping a time closes the dialog and passes the day name,
 * time label and day's time value to the registered listener.
 */
package com.norsalia.qiqi.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.TimeAdapter;
import com.norsalia.qiqi.users.adapters.WeekAdapter;
import com.norsalia.qiqi.users.beans.TimeBean;
import com.norsalia.qiqi.users.beans.WeekBean;

import java.util.ArrayList;
import java.util.List;

public class TimeDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private LayoutInflater mInflater;
    private RecyclerView week_rv;
    private RecyclerView time_rv;
    private RelativeLayout rel_cancel;
    private List<WeekBean> beans;
    private OnSecondItemClickListener SecondItemClickListener;

    /**
     * The beans list is kept by reference and read again on every show, so it must hold at least
     * one entry by then.
     */
    public TimeDialog(Context context,List<WeekBean> beans){
        this.context=context;
        this.beans=beans;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.dialog_time, null);
        // 获取自定义Dialog布局中的控件
        view.setMinimumWidth(display.getWidth());
        week_rv=view.findViewById(R.id.week_rv);
        LinearLayoutManager weekllManager = new LinearLayoutManager(context);
        week_rv.setLayoutManager(weekllManager);
        time_rv=view.findViewById(R.id.time_rv);
        LinearLayoutManager timellManager = new LinearLayoutManager(context);
        time_rv.setLayoutManager(timellManager);
        rel_cancel=view.findViewById(R.id.rel_cancel);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // 将布局设置给Dialog
        dialog.setContentView(view);
        // 获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 获得窗体的宽高
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        // 获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置窗口宽度为屏幕宽度
        lp.width = display.getWidth();
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);

        rel_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public void show(){
        setweekdata();
        // The first day is preselected, so beans.get(0) throws if the list is empty.
        settimedata(beans.get(0).name,beans.get(0).time);
        dialog.show();
    }

    public void setweekdata(){
        final WeekAdapter weekAdapter = new WeekAdapter(context, beans);
        weekAdapter.setShopItemClickListener(new WeekAdapter.ShopItemClickListener() {
            @Override
            public void onClick(WeekBean itemBean) {

               // Choosing another day replaces the time adapter; the listener then reports the new
               // day's name and time.
               settimedata(itemBean.getName(),itemBean.time);
            }
        });
        week_rv.setAdapter(weekAdapter);
    }


    /**
     * Builds a fixed list of time slots for one day. The name and specificdate values are captured
     * for the slot click handler to pass on.
     */
    public void settimedata(final String name, final String specificdate){
        TimeBean itemBean = new TimeBean();
        itemBean.name="立即取货";
        itemBean.state=0;
        TimeBean itemBean1 = new TimeBean();
        itemBean1.name="08:00";
        itemBean1.state=0;
        TimeBean itemBean2 = new TimeBean();
        itemBean2.name="08:30";
        itemBean2.state=0;
        TimeBean itemBean3= new TimeBean();
        itemBean3.name="11:00";
        itemBean3.state=0;
        TimeBean itemBean4 = new TimeBean();
        itemBean4.name="11:30";
        itemBean4.state=0;
        TimeBean itemBean5 = new TimeBean();
        itemBean5.name="12:30";
        itemBean5.state=0;
        List<TimeBean> beans =new ArrayList<>();
        // The "立即取货" slot goes first only when the day name contains "今天", so that day lists six
        // slots and others list five.
        if(name.indexOf("今天")!=-1){
            beans.add(itemBean);
        }

        beans.add(itemBean1);
        beans.add(itemBean2);
        beans.add(itemBean3);
        beans.add(itemBean4);
        beans.add(itemBean5);
        TimeAdapter timeAdapter = new TimeAdapter(context, beans);
        timeAdapter.setShopItemClickListener(new TimeAdapter.ShopItemClickListener() {
            @Override
            public void onClick(TimeBean itemBean) {
                Log.i("test2",itemBean.getName());
                // The dialog closes on any slot tap, even if no listener is set; the listener gets
                // the day name, the slot label and the day's time value in that order.
                dialog.dismiss();
                if (getSecondItemClickListener() != null){
                    SecondItemClickListener.onSecondClick(name,itemBean.getName(),specificdate);
                }
            }
        });
        time_rv.setAdapter(timeAdapter);
    }

    public TimeDialog.OnSecondItemClickListener getSecondItemClickListener() {
        return SecondItemClickListener;
    }

    /**
     * Only one listener is held; setting another replaces it, and null turns off the slot
     * callback.
     */
    public void seSecondItemClickListener(TimeDialog.OnSecondItemClickListener itemClickListener) {
        this.SecondItemClickListener = itemClickListener;
    }

    public interface OnSecondItemClickListener {
        void onSecondClick(final String name, String time,String specificDate);
    }

}
