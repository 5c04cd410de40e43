/*
 * Payment-success screen that asks the server for a coupon tied to the passed order id and then
 * leads on to the order detail. doBusiness starts a three-second countdown and the coupon request
 * together. The OkHttp callback runs off the main thread and hands its parsed result to mHandler,
 * which updates views on the main thread. A shown coupon schedules its own three-second jump, so
 * the countdown, that jump and the check-order link race to open the detail, and the isFinishing
 * checks let only the first act. onDestroy cancels the timer and drops pending handler work.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.OrderReturnResultBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WOrderPaySuccessAct extends BaseActivity {
    /**
     * Message code for a parsed coupon reply; it is the only what value handleMessage acts on, so
     * the 10001 sends below fall through with no effect.
     */
    private static final int GET_COUPON_SUCCESS = 1;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.checkorder_tv)
    TextView checkorderTv;
    @BindView(R.id.youhui_ll)
    LinearLayout youhuiLl;
    @BindView(R.id.touse_tv)
    TextView touseTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.cash_title)
    TextView cashTitle;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.limit_tv)
    TextView limitTv;
    private String mOrderId;
    /**
     * Created on the main thread with no looper given, so its messages run there and may touch
     * views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_COUPON_SUCCESS:
                    OrderReturnResultBean data = (OrderReturnResultBean) msg.obj;
                    // A resultcode other than "0" changes nothing and leaves youhui_ll as the
                    // layout set it; only a "0" reply with no result hides the coupon block.
                    if ("0".equals(data.getResultcode())) {
                        if (data.getResult() != null) {
                            setCouponInfo(data.getResult());
                        } else {
                            youhuiLl.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };

    private void setCouponInfo(OrderReturnResultBean.ResultBean data) {
        youhuiLl.setVisibility(View.VISIBLE);
        moneyTv.setText(data.getAmount());
        cashTitle.setText(data.getName());
        dateTv.setText(data.getEndTime() + "前使用");
        // e.g. a threshold of 20 shows 满20元可用.
        limitTv.setText("满" + data.getThresholdAmount() + "元可用");
        mHandler.postDelayed(() -> {
            if (isFinishing()) return; // the countdown or 查看订单 opened the detail already
            toOrderDetail();
            finish();
        }, 3000);//其中3000为需要延迟的时间

    }

    @Override
    public int getLayout() {
        return R.layout.act_w_pay_success;
    }

    @Override
    public void initParms(Bundle parms) {
        // A bundle without orderId leaves mOrderId null, and that null is sent both in the coupon
        // request and to the detail screen.
        mOrderId = parms.getString("orderId");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        backIv.setImageResource(R.drawable.gb1);
        backIv.setOnClickListener(this);
        checkorderTv.setOnClickListener(this);
        titleTv.setText(R.string.pay_success_str1);

        touseTv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The countdown starts before the request, so the detail opens after three seconds even if
        // the coupon call fails or is slow.
        restart();
        getCouponInfo();
    }

    /**
     * 获取优惠券信息
     */
    private void getCouponInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", mOrderId);
        OkHttpUtils.getInstance().doPost("https://api.example/cmd/", "rCoupon", "queryWOrderReturn", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(10001);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it, which is why only the
                        // unsuccessful branch closes the response itself.
                        OrderReturnResultBean orderReturnResultBean = JSON.parseObject(response.body().string(), OrderReturnResultBean.class);
                        Message message = mHandler.obtainMessage();
                        message.what = GET_COUPON_SUCCESS;
                        message.obj = orderReturnResultBean;
                        message.sendToTarget();

                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(10001);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(10001);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.checkorder_tv:
                // Opens the detail at once, with the same bundle as the automatic paths.
                toOrderDetail();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到订单详情
     */
    private void toOrderDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", mOrderId);
        // autoShare is true on every path into the detail from this screen.
        bundle.putBoolean("autoShare",true);
        startActivityFinishThis(WOrderDetailAct.class, bundle);
    }

    /**
     * Runs three seconds with one-second ticks that are ignored; only onFinish has an effect.
     */
    private CountDownTimer timer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            if (isFinishing()) return; // the coupon's delayed jump opened the detail already
            toOrderDetail();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        oncancel();
        // Removes the coupon's delayed runnable and any queued reply, so none of them touches
        // views or opens the detail after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void oncancel() {
        timer.cancel();
    }

    public void restart() {
        timer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; they stay null until this call
        // returns.
        ButterKnife.bind(this);
    }
}
