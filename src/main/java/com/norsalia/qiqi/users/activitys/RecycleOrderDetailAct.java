/*
 * Shows one door-to-door recycling order and lets the user cancel or rebook it. The order id
 * arrives in the start bundle, doBusiness loads the detail, and setOrderDetail fills the views.
 * setOrderDetail also records the status that widgetClick later uses to pick the button's action.
 * Cancelling goes through a confirmation dialog, posts the delete request, then reloads the detail
 * so the screen shows the new status.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.RecycleOrderDetailResultBean;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.util.HashMap;
import java.util.Map;

public class RecycleOrderDetailAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.goods_img)
    RoundedImageView goodsImg;
    @BindView(R.id.good_name_tv)
    TextView goodNameTv;
    @BindView(R.id.free_tv)
    TextView freeTv;
    @BindView(R.id.door_time_tv)
    TextView doorTimeTv;
    @BindView(R.id.door_address_tv)
    TextView doorAddressTv;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.order_code_tv)
    TextView orderCodeTv;
    @BindView(R.id.commit_time_tv)
    TextView commitTimeTv;
    @BindView(R.id.send_tv)
    TextView sendTv;
    @BindView(R.id.btn)
    TextView btn;

    /**
     * orderStatus is a copy of the last loaded status string; it is null until the first detail
     * load succeeds, so the bottom button does nothing before then.
     */
    private String orderId;
    private String orderStatus;

    @Override
    public int getLayout() {
        return R.layout.recycle_order_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        // The caller must put the order id under "orderId"; without it orderId stays null for both
        // requests.
        orderId = parms.getString("orderId");
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.order_detail_str);
        backIv.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        getOrderDetail();
    }

    private void getOrderDetail() {
        Map<String, String> parms=new HashMap<>();
        parms.put("orderId",orderId);
        // The listener's start and end bracket the request with the loading view; fail toasts the
        // server's message and connectFail a generic network error.
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/","order","appQueryRecyclingOrderDetail",parms,new OkHttpListener(){

            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                RecycleOrderDetailResultBean recycleOrderDetailResultBean = JSON.parseObject(json, RecycleOrderDetailResultBean.class);
                // A response with no result leaves the previous content on screen.
                if(recycleOrderDetailResultBean.getResult()!=null){
                    setOrderDetail(recycleOrderDetailResultBean);
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String s) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    private void cancelPreview() {
        Map<String, String> parms = new HashMap<>();
        // Sends type "1" along with the order id; on success the detail is fetched again so the
        // status label and button update.
        parms.put("type","1");
        parms.put("orderId",orderId);
        OkHttpUtils.getInstance().doPost("https://write.example/xtwl_write_interface/cmd/", "order", "delRecyclingOrder", parms, new OkHttpListener(){

            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String s) {
                getOrderDetail();
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String s) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }
        });

    }

    /**
     * Maps the status code to a label and the button: "1" shows the button as cancel, "2" and "3"
     * end with it hidden, and "4" shows it as rebook. An unlisted status leaves the label empty
     * and the button as it was.
     */
    private void setOrderDetail(RecycleOrderDetailResultBean recycleOrderDetailResultBean) {
        goodNameTv.setText(recycleOrderDetailResultBean.getResult().getTypeName()+"  "+
        recycleOrderDetailResultBean.getResult().getWeight());
        doorTimeTv.setText(recycleOrderDetailResultBean.getResult().getSelectTime());
        doorAddressTv.setText(recycleOrderDetailResultBean.getResult().getSendAddress());
        orderCodeTv.setText(recycleOrderDetailResultBean.getResult().getOrderCode());
        commitTimeTv.setText(recycleOrderDetailResultBean.getResult().getAddTime());
        String status=recycleOrderDetailResultBean.getResult().getStatus();
        String tips="";
        switch (status){
            case "1":
                btn.setVisibility(View.VISIBLE);
                tips="待上门";
                btn.setText("取消预约");
                break;
            case "2":
                tips = "上门中";
                btn.setVisibility(View.VISIBLE);
                btn.setVisibility(View.GONE);
                break;
            case "3":
                btn.setVisibility(View.GONE);
                tips = "已完成";
                break;
            case "4":
                btn.setVisibility(View.VISIBLE);
                String canCancelOperator = recycleOrderDetailResultBean.getResult().getCancleOperator();
                if(TextUtils.equals("2",canCancelOperator)){
                    // A cancel operator of "2" marks a cancellation made by the platform, shown as
                    // the suffix (平台取消).
                    tips = "已取消" + " (平台取消)";
                }else{
                    tips ="已取消";
                }
                btn.setText("重新预约");
                break;
        }
        orderStatus=recycleOrderDetailResultBean.getResult().getStatus();
        orderStatusTv.setText(tips);
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift.
        if(TextUtils.equals("1",recycleOrderDetailResultBean.getResult().getIsFree())){
            freeTv.setVisibility(View.VISIBLE);
        }else{
            freeTv.setVisibility(View.INVISIBLE);
        }

        sendTv.setText(recycleOrderDetailResultBean.getResult().getSendName()+"   "+
                recycleOrderDetailResultBean.getResult().getSendPhone());
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.btn:
                // Status "1" asks for confirmation before cancelling, and status "4" opens the
                // booking screen with this order id for rebooking; any other status ignores the
                // tap.
                if (TextUtils.equals("1", orderStatus)) {
                    showNoticeDialog("取消后预约上门将失效，是否确定？", true, true, new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            cancelPreview();
                        }

                        @Override
                        public void cancelBtn() {

                        }
                    });
                } else if(TextUtils.equals("4", orderStatus)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    startActivity(DoorRecycleMainAct.class,bundle);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate; the @BindView fields are null before this line.
        ButterKnife.bind(this);
    }
}
