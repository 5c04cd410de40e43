/*
 * Shows one errand order and the actions its state allows. getDetail posts the id to
 * appQueryOrderDetail on start and again in onRestart. It keeps the reply's result in order and
 * draws it with showOrder, which also sets the text and visibility of the two bottom buttons from
 * orderStatus. widgetClick reads the same status to pick an action: refund or after-sale details,
 * calling the rider, paying, or deleting after a confirm dialog. Both buttons do nothing until a
 * detail reply has set order.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.RunOrderInfoBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 跑腿订单详情 (extra "orderid"): the order's state and track, the errand (where from, where to,
 * what, the price) and the order data, from appQueryOrderDetail. An unpaid order can be paid; the
 * rider can be called; a refund or after-sale shows its details; a finished, refunded, cancelled
 * or unpaid order can be deleted.
 */
public class RunOrderInfoAct extends BaseActivity {

    TextView statusTv;
    LinearLayout trackLl;
    TextView dispatchTv;
    TextView orderTv;
    TextView leftBtn;
    TextView rightBtn;

    private String orderId;
    /**
     * Null until a reply with orderInfo arrives. A later reply without orderInfo keeps the
     * previous value.
     */
    private RunOrderInfoBean.Result order;

    @Override
    public int getLayout() {
        return R.layout.act_run_order_info;
    }

    @Override
    public void initParms(Bundle parms) {
        orderId = parms.getString("orderid");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        statusTv = findViewById(R.id.status_tv);
        trackLl = findViewById(R.id.track_ll);
        dispatchTv = findViewById(R.id.dispatch_tv);
        orderTv = findViewById(R.id.order_tv);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        ((TextView) findViewById(R.id.title_tv)).setText("订单详情");
        findViewById(R.id.back_iv).setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        getDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getDetail();
    }

    private void getDetail() {
        Map<String, String> maps = new HashMap<>();
        maps.put("orderId", orderId);
        maps.put("discardDel", "1");
        OkHttpUtils.getInstance().doPost("https://read.app.example/xtwl_read_interface/cmd/", "runOrder", "appQueryOrderDetail", maps, new Listener() {
            @Override
            public void success(String result) {
                RunOrderInfoBean bean = JSON.parseObject(result, RunOrderInfoBean.class);
                // A reply without result or orderInfo changes nothing on screen.
                if (bean.result != null && bean.result.orderInfo != null) {
                    order = bean.result;
                    showOrder();
                }
            }
        });
    }

    private static String statusText(String status) {
        // String.valueOf turns a null status into "null", which falls to the default case.
        // Switching on a null String itself would throw a NullPointerException.
        switch (String.valueOf(status)) {
            case "1": return "待付款";
            case "2": return "进行中";
            case "3": return "退款中";
            case "4": return "已退款";
            case "6": return "已完成";
            case "7": return "售后处理中";
            case "8": return "售后已处理";
            case "10": return "已取消";
            // Codes not listed, such as "5" or "9", show an empty status.
            default: return "";
        }
    }

    private void showOrder() {
        RunOrderInfoBean.Result.OrderInfo info = order.orderInfo;
        RunOrderInfoBean.Result.DispatchInfo dispatch = order.dispatchInfo;
        statusTv.setText(statusText(info.orderStatus));
        // Track rows are rebuilt each time, so a refresh does not add duplicates.
        trackLl.removeAllViews();
        if (order.logisticsInfo != null && order.logisticsInfo.orderTracks != null) {
            for (RunOrderInfoBean.Result.LogisticsInfo.OrderTracks track : order.logisticsInfo.orderTracks) {
                TextView tv = new TextView(mContext);
                // setPadding takes pixels, so this spacing changes with screen density.
                tv.setPadding(16, 8, 16, 8);
                tv.setText(track.statusTime + "  " + track.statusDescribe + "\n" + Tools.getNoEmptyStr(track.describeDetail, ""));
                trackLl.addView(tv);
            }
        }
        // Without dispatch info, the errand text keeps its previous or layout content.
        if (dispatch != null) {
            StringBuilder s = new StringBuilder();
            s.append("发货：").append(Tools.getNoEmptyStr(dispatch.sendAddress, "")).append("  ")
                    .append(Tools.getNoEmptyStr(dispatch.sendName, "")).append(" ").append(Tools.getNoEmptyStr(dispatch.sendPhone, ""))
                    .append("\n收货：").append(Tools.getNoEmptyStr(dispatch.rcvAddress, "")).append("  ")
                    .append(Tools.getNoEmptyStr(dispatch.rcvName, "")).append(" ").append(Tools.getNoEmptyStr(dispatch.rcvPhone, ""))
                    .append("\n物品：").append(Tools.getNoEmptyStr(dispatch.goodName, "")).append(TextUtils.isEmpty(dispatch.goodsWeight) ? "" : " " + dispatch.goodsWeight + "公斤")
                    .append("\n取件时间：").append(Tools.getNoEmptyStr(dispatch.pickUpTime, ""))
                    .append("\n距离：").append(Tools.getNoEmptyStr(dispatch.distance, "")).append("km");
            // The discount line appears only when couponAmount is non-empty.
            if (!TextUtils.isEmpty(dispatch.couponAmount)) s.append("\n优惠：-¥").append(dispatch.couponAmount);
            // The paid amount goes to getNoEmptyStr with price as its fallback argument.
            s.append("\n实付：¥").append(Tools.getNoEmptyStr(dispatch.payAmount, dispatch.price));
            if (!TextUtils.isEmpty(dispatch.remark)) s.append("\n备注：").append(dispatch.remark);
            if (!TextUtils.isEmpty(dispatch.riderName)) s.append("\n骑手：").append(dispatch.riderName);
            dispatchTv.setText(s);
        }
        orderTv.setText("订单编号：" + Tools.getNoEmptyStr(info.orderNo, "") + "\n下单时间：" + Tools.getNoEmptyStr(info.submitOrderTime, "")
                + "\n下单账号：" + Tools.getNoEmptyStr(info.userAccount, ""));

        String status = info.orderStatus;
        leftBtn.setVisibility(View.VISIBLE);
        // Left button: refund states 3 and 4, and after-sale states 7 and 8, come first. Otherwise
        // the button shows only when a rider phone exists. That is why widgetClick can dial
        // dispatchInfo.riderPhone in its last branch without a null check.
        if ("3".equals(status) || "4".equals(status)) {
            leftBtn.setText("退款详情");
        } else if ("7".equals(status) || "8".equals(status)) {
            leftBtn.setText("售后详情");
        } else if (dispatch != null && !TextUtils.isEmpty(dispatch.riderPhone)) {
            leftBtn.setText("联系骑手");
        } else {
            leftBtn.setVisibility(View.GONE);
        }
        rightBtn.setVisibility(View.VISIBLE);
        // Right button: pay for status 1, delete for 4, 6, 8 and 10. For example, status 2 or 3
        // hides it.
        if ("1".equals(status)) {
            rightBtn.setText("去支付");
        } else if ("4".equals(status) || "6".equals(status) || "8".equals(status) || "10".equals(status)) {
            rightBtn.setText("删除订单");
        } else {
            rightBtn.setVisibility(View.GONE);
        }
    }

    private void delete() {
        Map<String, String> maps = new HashMap<>();
        maps.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.app.example/xtwl_write_interface/cmd/", "order", "delPtOrder", maps, new Listener() {
            @Override
            public void success(String result) {
                toast("删除成功");
                // The screen closes after deleting instead of refreshing, since the order no
                // longer exists.
                finish();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.left_btn:
                // Does nothing before the first reply. order is only ever set together with a
                // non-null orderInfo, so the status read below always has an object to read from.
                if (order == null) return;
                String status = order.orderInfo.orderStatus;
                if ("3".equals(status) || "4".equals(status)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("flowInfo", order.flowInfo);
                    startActivity(RefundInfoAct.class, bundle);
                } else if ("7".equals(status) || "8".equals(status)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("flowInfo", order.flowInfo);
                    startActivity(CustomerServiceInfoAct.class, bundle);
                } else {
                    Tools.callPhone(mContext, order.dispatchInfo.riderPhone);
                }
                break;
            case R.id.right_btn:
                if (order == null) return;
                if ("1".equals(order.orderInfo.orderStatus)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    bundle.putString("orderCode", order.orderInfo.orderNo);
                    bundle.putString("orderType", "3");
                    startActivity(WOrderPayAct.class, bundle);
                } else {
                    // The right button is visible only for status 1 or a deletable status, so this
                    // else branch is the delete path.
                    showNoticeDialog("删除订单", getString(R.string.delete_order_str), true, true, new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            delete();
                        }

                        @Override
                        public void cancelBtn() {
                        }
                    });
                }
                break;
        }
    }

    /** Loading while the request runs, the server's message on failure. */
    private abstract class Listener extends PageCall {
        Listener() {
            super(RunOrderInfoAct.this);
        }

        @Override
        public void connectFail(String msg) {
            toast(R.string.bad_network);
        }
    }
}
