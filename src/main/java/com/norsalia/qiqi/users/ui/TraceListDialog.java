/*
 * Shows a delivery trace in a centred window that takes 90% of the screen width and 70% of its
 * height. The constructor binds views and sets up the list, adapter and buttons. setDatas then
 * fills in the carrier name and tracking code and replaces the trace rows. Each row splits its
 * time into two lines. The first row is styled as the latest event, and connector lines are hidden
 * at the top of the first row and the bottom of the last. A copy button puts the tracking code on
 * the clipboard.
 */
package com.norsalia.qiqi.users.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.beans.UserOrderPInfo;
import com.norsalia.qiqi.users.tools.ToastUtils;
import com.norsalia.qiqi.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class TraceListDialog extends Dialog {

    private LayoutInflater inflater;
    private Activity activity;
    private Context context;
    private View view;
    @BindView(R.id.logist_name_tv)
    TextView logistNameTv;
    @BindView(R.id.logist_code_tv)
    TextView logistCodeTv;
    @BindView(R.id.copy_iv)
    ImageView copyIv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    private DisplayMetrics metrics = new DisplayMetrics();
    private List<UserOrderPInfo.Result.TraceBean> datas = new ArrayList<>();
    private CommonAdapter<UserOrderPInfo.Result.TraceBean> commonAdapter;

    public TraceListDialog(Context context) {
        super(context);
        this.context = context;

        initDialog();
    }

    public TraceListDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // This constructor casts the context, so it needs an Activity context; the one-argument
        // constructor does no cast.
        this.activity = (Activity) context;

        initDialog();
    }


    private void initDialog() {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_trace_list, null);
        setContentView(view);
        // Binding needs the content view already set, otherwise the fields annotated with BindView
        // would not be found.
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Size is taken from the default display's metrics: on a 1080×1920 screen this gives a
            // 972×1344 window.
            lp.width = (int) (metrics.widthPixels * 0.9);
            lp.height = (int) (metrics.heightPixels * 0.7);
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }

        init();

    }

    private void init() {

        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Rows are separated by a 1 px line in color_ededed.
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(context, R.color.color_ededed), 1));
        commonAdapter = new CommonAdapter<UserOrderPInfo.Result.TraceBean>(context, R.layout.item_trace, datas) {
            @Override
            public void convert(ViewHolder holder, UserOrderPInfo.Result.TraceBean data) {

                String acceptTime = data.getAcceptTime();
                String acceptstation = data.getAcceptstation();
                // acceptTime must contain a space; the date part goes on the first line and the
                // next part on the second, and a value with no space throws when split[1] is read.
                String[] split = acceptTime.split(" ");

                TextView timeTv = holder.getView(R.id.time_tv);
                TextView contentTv = holder.getView(R.id.content_tv);
                timeTv.setText(split[0] + "\n" + split[1]);
                contentTv.setText(acceptstation);

                ImageView dotIv = holder.getView(R.id.dot_iv);
                TextView topLineIv = holder.getView(R.id.top_line_iv);
                TextView bottomLineIv = holder.getView(R.id.bottom_line_iv);

                // Position 0 is the most recent entry: it gets the filled dot and dark text, and
                // its upper connector is hidden.
                if (holder.getAdapterPosition() == 0) {
                    topLineIv.setVisibility(View.INVISIBLE);
                    dotIv.setBackgroundResource(R.drawable.shape_circel_f43031_bg);
                    timeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                    contentTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                } else {
                    topLineIv.setVisibility(View.VISIBLE);
                    dotIv.setBackgroundResource(R.drawable.shape_circle_stoke_f2f2f2_bg);
                    timeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                    contentTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                }

                // The last row hides its bottom connector, so a one-row list hides both.
                if (holder.getAdapterPosition() == datas.size() - 1) {
                    bottomLineIv.setVisibility(View.INVISIBLE);
                } else {
                    bottomLineIv.setVisibility(View.VISIBLE);
                }
            }
        };
        rv.setAdapter(commonAdapter);

        copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.copyText(getContext(), logistCodeTv.getText().toString());
                ToastUtils.getInstance(getContext()).showMessage("快递单号已复制到剪贴板");
            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setDatas(List<UserOrderPInfo.Result.TraceBean> datas, String logisticsCode, String supplier) {
        logistNameTv.setText(supplier);
        logistCodeTv.setText(logisticsCode);

        // A null list leaves the current rows in place while the name and code are still updated.
        if (datas != null) {
            // The adapter keeps the same list object, so the rows are copied into it instead of
            // swapping in the caller's list.
            this.datas.clear();
            this.datas.addAll(datas);
            commonAdapter.setDatas(this.datas);
            commonAdapter.notifyDataSetChanged();
        }
    }
}
