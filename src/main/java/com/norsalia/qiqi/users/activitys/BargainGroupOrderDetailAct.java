/*
 * Fetches the order when the screen is created and again on each restart, keeps it in order, and
 * redraws every label and both buttons in showOrder. What the right button does is decided from
 * the status at click time. A confirmed dialog sends one of three write commands through
 * changeOrder. After that the order is read again, except after a delete, which closes the screen.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.UserOrderPInfo;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 砍价团订单详情 (extra "orderId"). Shows the order from queryUserOrderPInfo; its statusStr
 * (1 unpaid, 2 forming, 3 to ship, 4 to receive, 5 done, 6 cancelled, 7 refunding, 8 refunded)
 * decides the buttons: pay or cancel, the group's page, confirm receipt, or delete.
 */
public class BargainGroupOrderDetailAct extends BaseActivity {

    /**
     * Indexed by statusStr; slot 0 is empty so values 1 to 8 map straight to their labels.
     */
    private static final String[] STATUS = {"", "待付款", "砍价中", "待发货", "待收货", "已完成", "已取消", "退款中", "已退款"};

    TextView titleTv;
    TextView statusTv;
    TextView shopNameTv;
    ImageView goodsIv;
    TextView goodsTv;
    TextView amountTv;
    TextView infoTv;
    TextView leftBtn;
    TextView rightBtn;

    private String orderId;
    /**
     * Null until the first successful query; right-button clicks are ignored until then.
     */
    private UserOrderPInfo.Result order;

    @Override
    public int getLayout() {
        return R.layout.act_bargain_group_order_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        orderId = parms.getString("orderId");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv = findViewById(R.id.title_tv);
        statusTv = findViewById(R.id.status_tv);
        shopNameTv = findViewById(R.id.shop_name_tv);
        goodsIv = findViewById(R.id.goods_iv);
        goodsTv = findViewById(R.id.goods_tv);
        amountTv = findViewById(R.id.amount_tv);
        infoTv = findViewById(R.id.info_tv);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        titleTv.setText("订单详情");
        findViewById(R.id.back_iv).setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        queryOrder();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from paying or from the group page: the status may have changed.
        queryOrder();
    }

    private void queryOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "orderpk", "queryUserOrderPInfo", params, new Listener() {
            @Override
            public void success(String result) {
                UserOrderPInfo info = JSON.parseObject(result, UserOrderPInfo.class);
                // A reply without result keeps the order already shown.
                if (info.result != null) {
                    order = info.result;
                    showOrder();
                }
            }
        });
    }

    private void showOrder() {
        int status = order.statusStr;
        // Out-of-range values such as 0 or 9 show an empty status instead of throwing.
        statusTv.setText(status > 0 && status < STATUS.length ? STATUS[status] : "");
        shopNameTv.setText(order.shopName);
        Tools.loadImg(mContext, order.picture, goodsIv);
        goodsTv.setText(order.goodsName + "\n¥" + order.goodsPrice + "  x" + order.quantity);
        amountTv.setText("实付款：¥" + order.totalAmount);
        StringBuilder info = new StringBuilder();
        info.append("订单编号：").append(order.orderCode).append("\n下单时间：").append(order.addTime);
        // Receiver lines are added only when a receiver name exists; phone and address then fall
        // back to "".
        if (!TextUtils.isEmpty(order.cneeName)) {
            info.append("\n收货人：").append(order.cneeName).append("  ").append(Tools.getNoEmptyStr(order.cneeTel, ""))
                    .append("\n").append(Tools.getNoEmptyStr(order.cneeAddress, ""));
        }
        // The refund amount shows only for statuses 7 and 8, and only when non-empty.
        if (!TextUtils.isEmpty(order.refundAmount) && status >= 7) {
            info.append("\n退款金额：¥").append(order.refundAmount);
        }
        infoTv.setText(info);
        // Both buttons are reset first because showOrder runs again after each action and must not
        // keep the layout of the previous status.
        leftBtn.setVisibility(View.GONE);
        rightBtn.setVisibility(View.VISIBLE);
        // Statuses 3 and 7, and any unknown value, hide the right button; the left button shows
        // only for status 1.
        switch (status) {
            case 1:
                leftBtn.setVisibility(View.VISIBLE);
                leftBtn.setText("取消订单");
                rightBtn.setText("去支付");
                break;
            case 2:
                rightBtn.setText("查看砍价团");
                break;
            case 4:
                rightBtn.setText("确认收货");
                break;
            case 5:
            case 6:
            case 8:
                rightBtn.setText("删除订单");
                break;
            default:
                rightBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.left_btn:
                // Reached only in status 1, the one case that makes the left button visible.
                confirm("确定取消该订单吗？", "closePKOrder");
                break;
            case R.id.right_btn:
                if (order == null) return;
                switch (order.statusStr) {
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        bundle.putString("orderCode", order.orderCode);
                        // Pays through WOrderPayAct with orderType "6"; onRestart rereads the
                        // order when the user comes back.
                        bundle.putString("orderType", "6");
                        startActivity(WOrderPayAct.class, bundle);
                        break;
                    case 2:
                        Bundle b = new Bundle();
                        b.putString("orderId", orderId);
                        // The group page receives the goods id under the key goodId.
                        b.putString("goodId", order.goodsId);
                        startActivity(BargainGroupDetailAct.class, b);
                        break;
                    case 4:
                        confirm("确认已收到商品吗？", "pConfirmOrder");
                        break;
                    // Only statuses 5, 6 and 8 reach here, since the button is hidden for the
                    // others.
                    default:
                        confirm(getString(R.string.delete_order_str), "kDelOrder");
                        break;
                }
                break;
        }
    }

    /**
     * Nothing is sent unless the user confirms; cancel does nothing.
     */
    private void confirm(String text, final String command) {
        showNoticeDialog(text, true, true, new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                changeOrder(command);
            }

            @Override
            public void cancelBtn() {
            }
        });
    }

    /** closePKOrder (type 2: by the user), pConfirmOrder or kDelOrder; a deleted order closes the screen. */
    private void changeOrder(final String command) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // type "2" goes with every command, not only closePKOrder.
        params.put("type", "2");
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "pkOrder", command, params, new Listener() {
            @Override
            public void success(String result) {
                // After a delete there is nothing to reread, so the screen closes; the other
                // commands refresh the order.
                if ("kDelOrder".equals(command)) {
                    toast("删除成功");
                    finish();
                } else {
                    queryOrder();
                }
            }
        });
    }

    /** Loading while the request runs, the server's message on failure. */
    private abstract class Listener extends PageCall {
        /**
         * Binds requests to this activity; a connection failure shows the bad-network string in
         * place of the message passed in.
         */
        Listener() {
            super(BargainGroupOrderDetailAct.this);
        }

        @Override
        public void connectFail(String msg) {
            toast(R.string.bad_network);
        }
    }
}
