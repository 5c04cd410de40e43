/*
 * Runs the checkout screen for a group-buy item: it loads the order details from the server, lets
 * the user change the quantity within a purchase limit, pick a coupon, and submit the order. Each
 * network call hands its result to mHandler as a message, and handleMessage updates the views.
 * reGetGroupDetail runs first from doBusiness. Its reply fills the page and sets
 * baseCommitDetailBean, which is what lets cashNum and the coupon picker work. num, orderPrice,
 * couponId and commitOrderBean are shared: quantity changes and onActivityResult rewrite
 * orderPrice, each coupon-count reply clears couponId, and commitOrder sends orderPrice and num
 * before moving on to payment.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.CommitDetailBean;
import com.norsalia.qiqi.users.beans.TCommitOrderBean;
import com.norsalia.qiqi.users.beans.TCommitResultBean;
import com.norsalia.qiqi.users.beans.UseCashNumBean;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.DecimalUtil;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.NoticeDialog;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TCommitOrderAct extends BaseActivity {

    /**
     * Message codes for mHandler: COMMIT_ORDER carries a TCommitResultBean, COMMIT_DETAIL_SUCCESS
     * a CommitDetailBean and USE_CASH_NUM a UseCashNumBean; network failures use the literal 10001
     * instead.
     */
    private static final int COMMIT_ORDER = 0X01;
    public static final int COMMIT_DETAIL_SUCCESS = 3;
    private static final int USE_CASH_NUM = 2;
    /**
     * Request code for the coupon picker; onActivityResult checks for it before reading couponId
     * and Amount.
     */
    public static final int CHOOSE_CASH_RESULT = 16;
    /**
     * Compared against the server's resultcode in the COMMIT_ORDER branch; only "0" leads to
     * payment, and each of these four opens a dialog instead.
     */
    public static final String SUCCESS_CODE_1007 = "1007";
    public static final String SUCCESS_CODE_1006 = "1006";
    public static final String SUCCESS_CODE_1010 = "1010";
    public static final String SUCCESS_CODE_1009 = "1009";
    /**
     * Quantity being bought; it is replaced by the server quantity in setCommitDetail and kept
     * between 1 and the limit cap by the add and reduce clicks.
     */
    private int num = 1;
    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.limit_tv)
    TextView limitTv;
    @BindView(R.id.reduce_iv)
    ImageView reduceIv;
    @BindView(R.id.reduce_iv1)
    ImageView reduceIv1;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.add_iv1)
    ImageView addIv1;

    @BindView(R.id.buy_num_tv)
    TextView buyNumTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.good_icon)
    RoundedImageView goodIcon;
    @BindView(R.id.shop_name_tv)
    TextView titleTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.old_price_tv)
    TextView oldPriceTv;
    @BindView(R.id.pay_price_tv)
    TextView payPriceTv;

    @BindView(R.id.meal_name_tv)
    TextView mealNameTv;
    @BindView(R.id.meal_desc_tv)
    TextView mealDescTv;

    @BindView(R.id.youhui_ll)
    LinearLayout youhuiLl;
    @BindView(R.id.youhui_tv)
    TextView youhuiTv;
    /**
     * Coupon chosen in the picker; commitOrder sends it only when it is non-empty.
     */
    private String couponId;

    /**
     * Carries price and goods data to the payment screen; it is null when the extras had no
     * commitBean, and setCommitDetail then creates it.
     */
    private TCommitOrderBean commitOrderBean = null;
    private String orderId = "";
    private String goodsType = "";
    /**
     * Purchase cap parsed from the limit fields; 0 means no cap was read, which the add click
     * treats as a cap of 99.
     */
    private int limitNum = 0;
    DecimalFormat decimalFormat = new DecimalFormat("###0.00");
    /**
     * Coupon amount returned by the picker, kept as text.
     */
    private String amount;
    /**
     * Usable coupon count from the last non-zero reply, used to restore the hint when the picker
     * returns without a coupon.
     */
    private String canUseCount;

    @Override
    public void initParms(Bundle parms) {
        // orderId may be absent; reGetGroupDetail then queries by goods id instead.
        orderId = parms.getString("orderId");
        goodsType = parms.getString("goodsType");
        commitOrderBean = (TCommitOrderBean) parms.getSerializable("commitBean");

    }

    @Override
    public int getLayout() {
        return R.layout.act_commit_order;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        backIv.setOnClickListener(this);
        reduceIv.setOnClickListener(this);
        addIv.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        youhuiLl.setOnClickListener(this);
        // Without a passed bean the limit label stays hidden until setCommitDetail reads a limit
        // from the server.
        if (commitOrderBean == null) {
            limitTv.setVisibility(View.GONE);
        } else {
            // Empty and "-1" both mean no limit: the label keeps its layout state and limitNum
            // stays 0.
            if (!TextUtils.isEmpty(commitOrderBean.getLimitNum()) && !commitOrderBean.getLimitNum().equals("-1")) {
                limitTv.setVisibility(View.VISIBLE);
                limitTv.setText("限购" + commitOrderBean.getLimitNum() + "个");
                limitNum = Integer.valueOf(commitOrderBean.getLimitNum()) ;
            }
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Loading the details first is what sets baseCommitDetailBean; until that reply arrives,
        // coupon taps are ignored and cashNum returns early.
        reGetGroupDetail();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.reduce_iv:
                // Decrement first, then undo below if the count reached zero, so the lowest count
                // is 1.
                num--;
                // The total is computed with two decimals before the zero check; when num is 0 it
                // is thrown away.
                String reduceTotal = DecimalUtil.multiplyWithScale(commitOrderBean.getPrice(), String.valueOf(num), 2);
                // Trimming only runs when a dot exists; otherwise "100" would lose its zeros.
                // Example: "25.00" becomes "25." and then "25", while "25.50" becomes "25.5".
                if(reduceTotal.indexOf(".") > 0){
                    reduceTotal = reduceTotal.replaceAll("0+?$", "");//去掉多余的0
                    reduceTotal = reduceTotal.replaceAll("[.]$", "");//如最后一位是.则去掉
                }
                reduceIv.setImageResource(R.drawable.jq);
                buyNumTv.setText(String.valueOf(num));
                // At zero the count goes back to 1 and reduce_iv is swapped for reduce_iv1, which
                // gets no click listener in initView; the price labels and orderPrice are left as
                // they were.
                if (num == 0) {
                    num = num + 1;
                    buyNumTv.setText(String.valueOf(num));

                    reduceIv.setVisibility(View.GONE);
                    reduceIv1.setVisibility(View.VISIBLE);
                } else {
                    reduceIv.setVisibility(View.VISIBLE);
                    reduceIv1.setVisibility(View.GONE);
                    // Leaving the minimum also brings back add_iv, since an earlier cap hit may
                    // have hidden it.
                    addIv.setVisibility(View.VISIBLE);
                    addIv1.setVisibility(View.GONE);
                    totalPriceTv.setText("¥" + reduceTotal);
                    orderPrice = reduceTotal;
                    payPriceTv.setText("¥" + reduceTotal);
                    // orderPrice is what commitOrder sends as totalAmount and what cashNum sends
                    // as price, so it must follow every quantity change.
                    commitOrderBean.setOrderPrice(Double.valueOf(reduceTotal));
                    commitBtn.setText(getString(R.string.commit_order) + "¥" + reduceTotal);
                }
                // Runs on both outcomes, so the coupon count is re-queried even when the count did
                // not change, and that reply clears couponId.
                cashNum();
                break;
            case R.id.add_iv:
                // Same pattern as reduce: increment first, then undo if the cap was passed.
                num++;
                addIv.setImageResource(R.drawable.tj);
                buyNumTv.setText(String.valueOf(num));
                String addTotal = DecimalUtil.multiplyWithScale(commitOrderBean.getPrice(), String.valueOf(num), 2);
                if(addTotal.indexOf(".") > 0){
                    addTotal = addTotal.replaceAll("0+?$", "");//去掉多余的0
                    addTotal = addTotal.replaceAll("[.]$", "");//如最后一位是.则去掉
                }
                // maxCount is one above the highest allowed count. With limitNum 3, reaching 4
                // rolls back to 3; with limitNum 0, reaching 100 rolls back to 99.
                int maxCount = limitNum == 0 ? 100 : limitNum + 1;
                // At the cap add_iv is swapped for add_iv1, and the labels keep the previous
                // total.
                if (num == maxCount) {
                    num = num - 1;
                    buyNumTv.setText(String.valueOf(num));
                    addIv.setVisibility(View.GONE);
                    addIv1.setVisibility(View.VISIBLE);
                } else {
                    addIv.setVisibility(View.VISIBLE);
                    addIv1.setVisibility(View.GONE);
                    reduceIv.setVisibility(View.VISIBLE);
                    reduceIv1.setVisibility(View.GONE);
                    totalPriceTv.setText("¥" + addTotal);
                    orderPrice = addTotal;
                    payPriceTv.setText("¥" + addTotal);
                    commitOrderBean.setOrderPrice(Double.valueOf(addTotal));
                    commitBtn.setText(getString(R.string.commit_order) + "¥" + addTotal);
                }
                cashNum();
                break;
            case R.id.commit_btn:
                commitOrder();
                break;
            case R.id.youhui_ll:
                // The shop id comes from the loaded details, so before they arrive the tap does
                // nothing.
                if (baseCommitDetailBean == null)
                    break;
                Bundle bundle = new Bundle();
                bundle.putString("selectedCouponId", couponId);
                bundle.putString("shopId", baseCommitDetailBean.getResult().getShopId());
                // Sends the undiscounted total for the current count, not orderPrice, which may
                // already have a coupon subtracted.
                bundle.putString("price", DecimalUtil.multiplyWithScale(commitOrderBean.getPrice(), String.valueOf(num), 2));
                // The picker's answer comes back in onActivityResult under CHOOSE_CASH_RESULT.
                startActivityForResult(UseCashAct.class, bundle, CHOOSE_CASH_RESULT);
                break;
        }
    }

    /**
     * Set by setCommitDetail, by quantity changes inside the range, and by onActivityResult.
     * Quantity paths store trimmed text like "25"; onActivityResult stores two-decimal text like
     * "20.00".
     */
    private String orderPrice;
    /**
     * Submits the order with the current count and price. The reply reaches mHandler as
     * COMMIT_ORDER, or as 10001 on failure, and both branches hide the loading view shown here.
     */
    private void commitOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("totalAmount", orderPrice);
        params.put("orderPort", "5");
        params.put("goodsId", commitOrderBean.getTgId());
        params.put("goodsType", commitOrderBean.getType());
        params.put("price", commitOrderBean.getPrice());
        params.put("quantity", String.valueOf(num));
        // The coupon id is added only when one is chosen.
        if (!TextUtils.isEmpty(couponId))
            params.put("selectedCouponId", couponId);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.example/api/cmd/", "order", "groupNewOrder", params,
            new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(10001);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed in the callback, and the bean is passed to mHandler
                // so views are touched only in handleMessage.
                try {
                    if (response.isSuccessful()) {
                        String jsonStr = response.body().string();
                        TCommitResultBean bean = JSON.parseObject(jsonStr, TCommitResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = COMMIT_ORDER;
                        msg.obj = bean;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(10001);
                        // Unsuccessful responses are closed here; on success, reading
                        // body().string() consumes and closes the body.
                        response.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(10001);
                }
            }
        });
    }

    /**
     * Asks the server how many coupons fit orderPrice for this shop; the reply comes back as
     * USE_CASH_NUM. It shows no loading view, but its failures still post 10001, which hides any
     * loading view and shows the network toast.
     */
    private void cashNum() {
        // Returns until the details have loaded, because the shop id comes from them.
        if (baseCommitDetailBean == null)
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("price", orderPrice);
        params.put("type", "2");
        params.put("shopId", baseCommitDetailBean.getResult().getShopId());
        OkHttpUtils.getInstance().doPost("https://read.example/api/cmd/", "runOrder",
            "appQueryAvailableCouponCount", params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(10001);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (response.isSuccessful()) {
                            String jsonStr = response.body().string();
                            UseCashNumBean bean = JSON.parseObject(jsonStr, UseCashNumBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = USE_CASH_NUM;
                            msg.obj = bean;
                            mHandler.sendMessage(msg);
                        } else {
                            mHandler.sendEmptyMessage(10001);
                            response.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(10001);
                    }
                }
            });
    }

    /**
     * Handles the UI side of every network reply in this screen; built in a field initializer, it
     * uses the looper of the thread that constructs the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shared failure code, posted by all four requests from onFailure, from a
                // non-successful response, or from a read error.
                case 10001:
                    hideLoading();
                    toast(getString(R.string.bad_network));
                    break;
                case COMMIT_ORDER:
                    hideLoading();
                    TCommitResultBean resultBean = (TCommitResultBean) msg.obj;
                    // On "0", the returned order code and id are stored in commitOrderBean, the
                    // order id, names and orderPrice go to the payment screen, and this screen
                    // finishes.
                    if ("0".equals(resultBean.getResultcode())) {
                        commitOrderBean.setOrderCode(resultBean.getResult().getOrderCode());
                        commitOrderBean.setOrderId(resultBean.getResult().getOrderId());
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", commitOrderBean.getOrderId());
                        bundle.putString("goodsName", commitOrderBean.getGoodName());
                        bundle.putString("shopName", commitOrderBean.getShopName());
                        bundle.putString("totalPrice", orderPrice);
                        startActivityFinishThis(TPayOrderAct.class, bundle);
                    } else if (SUCCESS_CODE_1007.equals(resultBean.getResultcode())) {
                        showCommitDialog("一股神秘的力量将商品带走了", new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                finish();
                            }

                            @Override
                            public void cancelBtn() {
                            }
                        });
                    } else if(SUCCESS_CODE_1006.equals(resultBean.getResultcode())){
                        showCommitDialog("团购价已发生变化", new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                reGetGroupDetail1();
                            }

                            @Override
                            public void cancelBtn() {
                            }
                        });
                    } else if(SUCCESS_CODE_1010.equals(resultBean.getResultcode())){
                        showCommitDialog(resultBean.getResultdesc(), new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                            }

                            @Override
                            public void cancelBtn() {
                            }
                        });
                    } else if(SUCCESS_CODE_1009.equals(resultBean.getResultcode())){
                        showCommitDialog(resultBean.getResultdesc(), new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                            }

                            @Override
                            public void cancelBtn() {
                            }
                        });
                    }
                    else {
                        // Any other code only toasts the description.
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case COMMIT_DETAIL_SUCCESS:
                    hideLoading();
                    CommitDetailBean commitDetailBean = (CommitDetailBean) msg.obj;
                    // On "0", the page is filled before baseCommitDetailBean is set, and it must
                    // be set before cashNum runs, because cashNum returns early while it is null.
                    if ("0".equals(commitDetailBean.getResultcode())) {
                        setCommitDetail(commitDetailBean.getResult());
                        baseCommitDetailBean = commitDetailBean;
                        cashNum();
                    } else {
                        toast(commitDetailBean.getResultdesc());
                    }
                    break;
                case USE_CASH_NUM:
                    // No hideLoading is needed here because cashNum shows no loading view.
                    UseCashNumBean numBean = (UseCashNumBean) msg.obj;
                    // A non-"0" result leaves the coupon label and couponId as they were.
                    if ("0".equals(numBean.getResultcode())) {
                        // couponId is always cleared, so a coupon chosen
                        // before a quantity change is dropped and must be picked again against the
                        // new orderPrice. canUseCount is kept for onActivityResult.
                        if (numBean.getResult().getCount() == 0) {
                            // A count of 0 shows the cannot-use text and does not touch
                            // canUseCount.
                            youhuiTv.setText(R.string.cannot_use);
                            couponId = "";
                        } else {
                            // The count is wrapped in a font tag so Html.fromHtml renders it in
                            // red.
                            String cashStr = "<font color='#ff2422'>" + numBean.getResult().getCount() + "张可用优惠券</font>";
                            youhuiTv.setText(Html.fromHtml(cashStr));
                            canUseCount = String.valueOf(numBean.getResult().getCount());
                            couponId = "";
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Last successful details reply; it is null until the first one, and that null check gates
     * cashNum and the coupon tap.
     */
    private CommitDetailBean baseCommitDetailBean;

    /**
     * Fills the page from a details reply and resets shared state from it: num becomes the server
     * quantity, and orderPrice becomes the trimmed unit price times num.
     */
    private void setCommitDetail(CommitDetailBean.ResultBean result) {
        // The server quantity replaces the local count, so after a 1006 re-query the count is
        // whatever the server returns.
        num = result.getQuantity();
        buyNumTv.setText(String.valueOf(num));
        titleTv.setText(result.getShopName());
        Tools.loadImg(this, Tools.getPngUrl(result.getPicture()), goodIcon);
        String goodTotal = DecimalUtil.multiplyWithScale(result.getPrice(), String.valueOf(num), 2);
        if(goodTotal.indexOf(".") > 0){
            goodTotal = goodTotal.replaceAll("0+?$", "");//去掉多余的0
            goodTotal = goodTotal.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        mealNameTv.setText(result.getGoodsName());
        mealDescTv.setText(result.getSpecialDesc());

        priceTv.setText(result.getPrice());
        // A null original price hides the old-price label; a non-null one is shown struck through.
        if(result.getOriginalPrice() != null){
            oldPriceTv.setVisibility(View.VISIBLE);
            oldPriceTv.setText("¥" + result.getOriginalPrice());
            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        else{
            oldPriceTv.setVisibility(View.GONE);
        }
        // Same limit rule as in initView; an empty or "-1" limit leaves limitNum as it was.
        if (!TextUtils.isEmpty(result.getLimit()) && !result.getLimit().equals("-1")) {
            limitTv.setVisibility(View.VISIBLE);
            limitTv.setText("限购" + result.getLimit() + "个");
            limitNum = Integer.valueOf(result.getLimit());
        }
        totalPriceTv.setText("¥" + goodTotal);
        payPriceTv.setText("¥" + goodTotal);
        // Both branches copy the same fields; a new bean is made only when none came in the
        // extras.
        if (commitOrderBean == null) {
            commitOrderBean = new TCommitOrderBean();
            // Double.valueOf parses the trimmed text, so "25" gives 25.0.
            commitOrderBean.setOrderPrice(Double.valueOf(goodTotal));
            commitOrderBean.setPrice(result.getPrice());
            commitOrderBean.setShopName(result.getShopName());
            commitOrderBean.setGoodName(result.getGoodsName());
            commitOrderBean.setGoodDesc(result.getSpecialDesc());
            commitOrderBean.setOldPrice(result.getOriginalPrice());
        } else {
            commitOrderBean.setOrderPrice(Double.valueOf(goodTotal));
            commitOrderBean.setPrice(result.getPrice());
            commitOrderBean.setShopName(result.getShopName());
            commitOrderBean.setGoodName(result.getGoodsName());
            commitOrderBean.setGoodDesc(result.getSpecialDesc());
            commitOrderBean.setOldPrice(result.getOriginalPrice());
        }

        // Resets orderPrice to the undiscounted total; couponId is then cleared by the cashNum
        // reply that follows.
        orderPrice = goodTotal;
        commitBtn.setText(getString(R.string.commit_order) + "  ¥" + goodTotal);
    }


    /**
     * Initial details query. It uses the order id when one was passed; otherwise it sends the
     * goods id and type with quantity 1. The reply is posted as COMMIT_DETAIL_SUCCESS.
     */
    private void reGetGroupDetail() {
        HashMap<String, String> params1 = new HashMap<>();
        if(TextUtils.isEmpty(orderId)){
            // With no orderId this reads the passed bean, so callers must supply commitBean in
            // that case.
            params1.put("goodsId", commitOrderBean.getTgId());
            params1.put("goodsType", goodsType);
            params1.put("quantity", "1");
        }
        else{
            params1.put("orderId", orderId);
        }
        showLoading();
        OkHttpUtils.getInstance().doPost("https://read.example/api/cmd/", "order",
            "queryGroupOrderInfo", params1, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(10001);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (response.isSuccessful()) {
                            String jsonStr = response.body().string();
                            CommitDetailBean bean = JSON.parseObject(jsonStr, CommitDetailBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = COMMIT_DETAIL_SUCCESS;
                            msg.obj = bean;
                            mHandler.sendMessage(msg);
                        } else {
                            mHandler.sendEmptyMessage(10001);
                            response.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(10001);
                    }
                }
            });
    }

    /**
     * Re-query after a 1006 price change. It sends the goods id, type and current num, adds
     * orderId when one exists, and posts the reply through the same COMMIT_DETAIL_SUCCESS path.
     */
    private void reGetGroupDetail1() {
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("goodsId", commitOrderBean.getTgId());
        params1.put("goodsType", goodsType);
        if(!TextUtils.isEmpty(orderId)){
            params1.put("orderId", orderId);
        }
        params1.put("quantity", String.valueOf(num));
        showLoading();
        OkHttpUtils.getInstance().doPost("https://read.example/api/cmd/", "order",
            "queryGroupOrderInfo", params1, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(10001);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (response.isSuccessful()) {
                            String jsonStr = response.body().string();
                            CommitDetailBean bean = JSON.parseObject(jsonStr, CommitDetailBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = COMMIT_DETAIL_SUCCESS;
                            msg.obj = bean;
                            mHandler.sendMessage(msg);
                        } else {
                            mHandler.sendEmptyMessage(10001);
                            response.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(10001);
                    }
                }
            });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted; only a null Intent leaves the coupon and price unchanged.
        if (requestCode == CHOOSE_CASH_RESULT && data != null) {
            Bundle bundle = data.getExtras();
            couponId = bundle.getString("couponId");
            amount = bundle.getString("Amount");
            // Both couponId and Amount must be present to apply a coupon; otherwise the coupon is
            // treated as cleared.
            if ((!TextUtils.isEmpty(couponId)) && (!TextUtils.isEmpty(amount))) {
                String cashStr = "<font color='#ff2422'>-¥" + amount + "</font>";
                youhuiTv.setText(Html.fromHtml(cashStr));
                // Locale.US symbols keep the decimal separator a dot, so orderPrice parses back
                // with Double.parseDouble and is sent in that form.
                DecimalFormat df = new DecimalFormat("###0.00", new DecimalFormatSymbols(Locale.US));
                String totalPrice = DecimalUtil.multiplyWithScale(commitOrderBean.getPrice(), String.valueOf(num), 2);
                // Example: a unit price of 12.50 times 2 gives 25.00. An Amount of 5 gives 20.0,
                // formatted as "20.00". An Amount of 30 gives -5.0, formatted as "-5.00", which is
                // raised to "0.01" below.
                double payPrice = Double.valueOf(totalPrice) - Double.valueOf(amount);
                orderPrice = df.format(payPrice);
                // A coupon that covers the whole total still leaves a payable amount of 0.01.
                if (Double.parseDouble(orderPrice) <= 0)
                    orderPrice = "0.01";
                // totalPriceTv keeps the undiscounted total; only the pay label and the button
                // show the reduced price.
                payPriceTv.setText("¥" + orderPrice);
                commitBtn.setText(getString(R.string.commit_order) + "¥" + orderPrice);
            } else {
                // With no coupon, the hint starts as the cannot-use text and is replaced by the
                // last known count when one exists.
                youhuiTv.setText(R.string.cannot_use);
                DecimalFormat df = new DecimalFormat("###0.00", new DecimalFormatSymbols(Locale.US));
                String totalPrice = DecimalUtil.multiplyWithScale(commitOrderBean.getPrice(), String.valueOf(num), 2);
                // orderPrice goes back to the full total in two-decimal form, for example "25.00".
                orderPrice = df.format(Double.valueOf(totalPrice));
                if(!TextUtils.isEmpty(canUseCount)){
                    String cashStr = "<font color='#ff2422'>" + canUseCount + "张可用优惠券</font>";
                    youhuiTv.setText(Html.fromHtml(cashStr));
                }
                payPriceTv.setText("¥" + orderPrice);
                commitBtn.setText(getString(R.string.commit_order) + "¥" + orderPrice);
            }
        }

    }
}
