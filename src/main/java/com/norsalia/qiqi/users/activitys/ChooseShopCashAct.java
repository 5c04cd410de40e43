/*
 * Shows the shop coupons that can be applied to an order and lets the user pick one or choose
 * none. initParms reads the order context from the Bundle, and initView wires the header and
 * starts getShopCash. The OkHttp callback hands the parsed result to mHandler on the main thread,
 * which replaces datas and builds a new adapter in setCashData. couponId and userGetId hold the
 * current selection, and userGetId decides which row checkbox and whether the activity's own useCb
 * appear checked. A pick is reported by posting a ChoosedPintuanCouponEvent and finishing; an
 * event whose couponId and userGetId are empty means no coupon.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.ChooseCashResult;
import com.norsalia.qiqi.users.beans.ChoosedPintuanCouponEvent;
import com.norsalia.qiqi.users.beans.UserCouponBo;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ChooseShopCashAct extends BaseActivity {
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    ImageView rightIv;
    TextView rightTv;
    View titleFg;
    ImageView emptyImageView;
    TextView emptyTv;
    LinearLayout emptyLl;
    /**
     * The activity-level "no coupon" checkbox. Inside the adapter a local named useCb shadows it,
     * so adapter code reaches this one as ChooseShopCashAct.this.useCb.
     */
    CheckBox useCb;
    LinearLayout chooseNotLl;
    RecyclerView cashRv;
    DefineErrorLayout errorLayout;
    /**
     * Label of the "not use" row, set to not_use_cash in initView. Row layouts reuse the id
     * cash_type for an image, but this field is looked up in the activity layout only.
     */
    TextView cashType;

    /**
     * Message codes sent from the network callback to mHandler.
     */
    private static final int GET_CASH_SUCCESS = 1;
    private static final int GET_CASH_FAIL = 2;
    private String shopId;
    /**
     * Current selection. Rows are matched by userGetId, and empty or null means no coupon is
     * selected.
     */
    private String couponId;
    private String userGetId;
    private List<UserCouponBo> datas = new ArrayList<>();
    private CommonAdapter<UserCouponBo> commonAdapter;
    private String price;
    /**
     * Replaced by the Bundle value in initParms, which is null if the key is absent. It is put
     * into the request map as-is.
     */
    private List<Integer> actlist = new ArrayList<>();
    private String selectedCouponId;
    private String selectedCouponSId;

    /**
     * The handler is created as the activity is constructed, so messages run on the main thread
     * and the UI can be updated from here.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // A result that arrives after finish() has started is dropped without touching the
            // views.
            if (isFinishing()) {
                return;
            }
            // Runs for both codes; GET_CASH_FAIL has no other effect, so the list keeps whatever
            // it showed before.
            hideLoading();
            if (msg.what == GET_CASH_SUCCESS) {
                ChooseCashResult result = (ChooseCashResult) msg.obj;
                // Result code "0" means success. A success with a null list leaves the previous
                // datas and adapter in place.
                if ("0".equals(result.getResultcode())) {
                    if (result.getResult().getList() != null) {
                        datas = result.getResult().getList();
                        setCashData();
                    }
                } else {
                    toast(result.getResultdesc());
                }
            }
        }
    };

    /**
     * Builds a fresh adapter over the current datas on each call and attaches it to cashRv;
     * convert then binds one row per coupon.
     */
    private void setCashData() {
        commonAdapter = new CommonAdapter<UserCouponBo>(this, R.layout.item_shop_cash, datas) {
            @Override
            public void convert(ViewHolder holder, final UserCouponBo couponBean) {
                RoundedImageView imageView = holder.getView(R.id.shop_img);
                final CheckBox useCb = holder.getView(R.id.use_cb);
                if (!TextUtils.isEmpty(couponBean.getAmount())) {
                    holder.setText(R.id.money_tv, couponBean.getAmount());
                }
                if (!TextUtils.isEmpty(couponBean.getIcon())) {
                    Tools.loadImg(mContext, couponBean.getIcon(), imageView);
                }
                if (TextUtils.equals("0", couponBean.getIsMutex())) {//通用
                    holder.setImageResource(R.id.cash_type, R.drawable.tong_xiang);
                    holder.setText(R.id.good_type_limit, "可与其他优惠活动同时享受，在线支付专享");
                } else {
                    holder.setImageResource(R.id.cash_type, R.drawable.hu_che);
                    holder.setText(R.id.good_type_limit, "不可满减、折扣、新人立减活动优惠同时享受，在线支付专享");
                }
                // Rows are recycled, so the checkbox is reset before the selection is applied
                // again.
                useCb.setChecked(false);
                // Example: with userGetId "A", the no-coupon box is unchecked and only the row
                // whose userGetId is "A" is checked. With empty userGetId, no row is checked and
                // the no-coupon box is checked. This runs once per bound row, so with an empty
                // list the box keeps its layout state.
                if (!TextUtils.isEmpty(userGetId)) {
                    ChooseShopCashAct.this.useCb.setChecked(false);
                    if (TextUtils.equals(userGetId, couponBean.getUserGetId())) {
                        useCb.setChecked(true);
                    }
                } else {
                    ChooseShopCashAct.this.useCb.setChecked(true);
                }
                // The reasons branch below sets the enabled state again, so the checkbox ends up
                // following unavailableReasons.
                if (TextUtils.equals("0", couponBean.getAvailable())) {//0：不可用
                    useCb.setEnabled(false);
                } else {
                    useCb.setEnabled(true);
                }
                // Example: threshold "50" shows 满50元可用, and "0" shows 无使用门槛. An empty value leaves
                // the text the recycled view already had.
                if (!TextUtils.isEmpty(couponBean.getThresholdAmount())) {//门槛金额
                    if (!couponBean.getThresholdAmount().equals("0")) {
                        holder.setText(R.id.can_use_money, "满" + couponBean.getThresholdAmount() + "元可用");
                    } else {
                        holder.setText(R.id.can_use_money, "无使用门槛");
                    }
                }
                holder.setText(R.id.shop_name_tv, couponBean.getCouponName());
                if (!TextUtils.isEmpty(couponBean.getTimeDesc())) {
                    holder.setText(R.id.date_tv, couponBean.getTimeDesc());
                }
                LinearLayout limitLl = holder.getView(R.id.limit_ll);
                // Rows with reasons are greyed out and list each reason as an inflated line.
                // removeAllViews runs first so that recycled rows do not pile up old reasons.
                if (couponBean.getUnavailableReasons() != null && couponBean.getUnavailableReasons().size() > 0) {
                    List<String> other = couponBean.getUnavailableReasons();
                    holder.itemView.setClickable(false);
                    holder.itemView.setEnabled(false);
                    useCb.setEnabled(false);
                    holder.setVisible(R.id.limit_reason, true);
                    holder.setTextColor(R.id.money_tv, ContextCompat.getColor(mContext, R.color.color_fea7a7));
                    holder.setTextColor(R.id.rmb_iv, ContextCompat.getColor(mContext, R.color.color_fea7a7));
                    holder.setTextColor(R.id.shop_name_tv, ContextCompat.getColor(mContext, R.color.color_999999));
                    holder.setVisible(R.id.limit_ll, true);
                    limitLl.removeAllViews();
                    for (int j = 0; j < other.size(); j++) {
                        String str = other.get(j);
                        View view = mInflater.inflate(R.layout.include_cannot_use_reason, null);
                        TextView activityDescTv = view.findViewById(R.id.activity_desc_tv);
                        activityDescTv.setText(str);
                        limitLl.addView(view);
                    }
                } else {
                    // Usable rows get the normal colours and hide the reasons area. Only these
                    // rows get the coupon as their tag.
                    limitLl.setVisibility(View.GONE);
                    holder.itemView.setClickable(true);
                    holder.itemView.setEnabled(true);
                    useCb.setEnabled(true);
                    holder.setVisible(R.id.limit_reason, false);
                    holder.setTextColor(R.id.money_tv, ContextCompat.getColor(mContext, R.color.color_ff2422));
                    holder.setTextColor(R.id.rmb_iv, ContextCompat.getColor(mContext, R.color.color_ff2422));
                    holder.setTextColor(R.id.shop_name_tv, ContextCompat.getColor(mContext, R.color.color_333333));
                    holder.itemView.setTag(couponBean);
                }
                // Tapping a row records it as the selection, clears the no-coupon box, posts the
                // coupon and closes the screen.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChooseShopCashAct.this.useCb.setChecked(false);
                        couponId = couponBean.getCouponId();
                        userGetId = couponBean.getUserGetId();
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new ChoosedPintuanCouponEvent(couponBean));
                        finish();
                    }
                });
                useCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isChecked already reflects the new state after the click, so only a
                        // change to checked selects the coupon.
                        if (useCb.isChecked()) {
                            ChooseShopCashAct.this.useCb.setChecked(false);
                            couponId = couponBean.getCouponId();
                            userGetId = couponBean.getUserGetId();
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new ChoosedPintuanCouponEvent(couponBean));
                            finish();
                        }
                    }
                });
            }
        };
        cashRv.setAdapter(commonAdapter);
    }

    @Override
    public void initParms(Bundle parms) {
        // Bundle.getString returns null for an absent key. Such nulls are sent in the request map
        // unchanged.
        price = parms.getString("price");
        shopId = parms.getString("shopId");
        actlist = parms.getIntegerArrayList("actlist");
        couponId = parms.getString("couponId");
        userGetId = parms.getString("userGetId");
        selectedCouponId = parms.getString("selectedCouponId");
        selectedCouponSId = parms.getString("selectedCouponSId");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText(R.string.shop_cash);
        // Back, rules and choose_not_ll clicks go to the activity, and widgetClick's switch
        // handles their ids.
        backIv.setOnClickListener(this);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.sm);
        rightIv.setOnClickListener(this);
        errorLayout.bindView(cashRv);
        chooseNotLl.setOnClickListener(this);
        cashType.setText(R.string.not_use_cash);
        getShopCash();
        // Checking this box, like choose_not_ll, posts a coupon with empty couponId and userGetId
        // to mean none.
        useCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useCb.isChecked()) {
                    useCb.setChecked(false);
                    UserCouponBo couponBo = new UserCouponBo();
                    couponBo.setCouponId("");
                    couponBo.setUserGetId("");
                    EventBus.getDefault().post(new ChoosedPintuanCouponEvent(couponBo));
                    finish();
                }
            }
        });
    }

    /**
     * Posts the order context with type "1" and asks for the shop's coupon list. The callback runs
     * off the main thread, so it only sends messages to mHandler.
     */
    private void getShopCash() {
        //请求接口获取可用的店铺优惠券列表
        HashMap<String, Object> parmsMap = new HashMap<>();
        parmsMap.put("shopId", shopId);
        parmsMap.put("type", "1");
        parmsMap.put("price", price);
        parmsMap.put("actlist", actlist);
        parmsMap.put("selectedCouponId", selectedCouponId);
        parmsMap.put("selectedCouponSId", selectedCouponSId);
        OkHttpUtils.getInstance().doPostWithObject("https://api.example/read_interface/cmd/", "runOrder", "appQueryAvailableShopCouponList", parmsMap, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_CASH_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed to release it, and no body is read.
                if (response.isSuccessful()) {
                    try {
                        // If reading the body throws, GET_CASH_FAIL is sent.
                        String json = response.body().string();
                        ChooseCashResult result = JSON.parseObject(json, ChooseCashResult.class);
                        Message message = mHandler.obtainMessage();
                        message.what = GET_CASH_SUCCESS;
                        message.obj = result;
                        message.sendToTarget();
                    } catch (IOException e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(GET_CASH_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_CASH_FAIL);
                }
            }
        });
    }

    /**
     * Sets up a vertical list with a 10dp f2f2f2 divider between coupons.
     */
    @Override
    public void doBusiness(Context mContext) {
        //初始化列表
        cashRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), Tools.dip2px(mContext, 10)));
        cashRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.right_iv://跳转到规则
                startActivity(CouponDescAct.class);
                break;
            case R.id.back_iv://返回
                finish();
                break;
            // Posts an empty coupon to mean none and clears the stored selection.
            // notifyDataSetChanged is guarded because the adapter only exists after a successful
            // load.
            case R.id.choose_not_ll://不使用
                UserCouponBo none = new UserCouponBo();
                none.setCouponId("");
                none.setUserGetId("");
                EventBus.getDefault().post(new ChoosedPintuanCouponEvent(none));
                couponId = "";
                userGetId = "";
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                useCb.setChecked(true);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through ChooseShopCashAct_ViewBinding, which throws if any
        // required id is missing from the layout.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_my_cash;
    }

}
