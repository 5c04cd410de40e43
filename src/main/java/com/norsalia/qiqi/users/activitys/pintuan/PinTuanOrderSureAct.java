/*
 * Drives a confirm-order screen for a group-buy item. It reads goods, shop and price data from the
 * launch bundle in initParms, then doBusiness wires the controls and starts several independent
 * server queries (agreement status, pickup time slots, last delivery address, rebate rates, coupon
 * count) whose answers fill the form in whatever order they arrive. The mutable fields
 * currentDeliveryType ("1"/"2" delivery, "3" pickup, "4" in-store use), goodsNumber, addressModel
 * and choosedCouponBean hold the order, and getPrice recomputes every displayed amount from them
 * after each change. Coupon choices come back through EventBus events handled in doEvent, and
 * addresses through onActivityResult. submitOrder posts the order and, on success, replaces this
 * screen with either the payment screen or the group detail screen.
 */
package com.norsalia.qiqi.users.activitys.pintuan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.utils.ContextUtil;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.AddressListAct;
import com.norsalia.qiqi.users.activitys.PinTuanDetailAct;
import com.norsalia.qiqi.users.activitys.WOrderPayAct;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.beans.BaseResult;
import com.norsalia.qiqi.users.beans.ChooseCashResult;
import com.norsalia.qiqi.users.beans.ChoosedPintuanCouponEvent;
import com.norsalia.qiqi.users.beans.CouponCountResult;
import com.norsalia.qiqi.users.beans.KCommitResultBean;
import com.norsalia.qiqi.users.beans.LastCneeBean;
import com.norsalia.qiqi.users.beans.PGoodsDetailResult;
import com.norsalia.qiqi.users.beans.PSendTimeResult;
import com.norsalia.qiqi.users.beans.PickupAgreeStatusResult;
import com.norsalia.qiqi.users.beans.PintuanNoUseCouponEvent;
import com.norsalia.qiqi.users.beans.QueryLastAddressByShop;
import com.norsalia.qiqi.users.beans.QueryLastAddressByShopReuslt;
import com.norsalia.qiqi.users.beans.UserCouponBo;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.CalculateUtils;
import com.norsalia.qiqi.users.tools.DecimalUtil;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.PinTuanOrderChooseTimeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：确认订单
 */
public class PinTuanOrderSureAct extends BaseActivity {

    @BindView(R.id.tv_shop_address)
    TextView tv_shop_address;
    @BindView(R.id.lin_shop_address)
    LinearLayout lin_shop_address;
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
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.call_iv)
    ImageView callIv;
    @BindView(R.id.shopname_tv)
    TextView shopnameTv;
    @BindView(R.id.shopaddress_tv)
    TextView shopaddressTv;
    @BindView(R.id.psf_tv)
    TextView psfTv;
    @BindView(R.id.psf_ll)
    LinearLayout psfLl;
    /**
     * Home-delivery choice; tapping it switches the form from pickup back to delivery.
     */
    @BindView(R.id.sjps_ll)
    LinearLayout sjpsLl;
    /**
     * Pickup or in-store choice; shown only when the goods' isPickup is 1 or 2.
     */
    @BindView(R.id.ddzq_ll)
    LinearLayout ddzqLl;
    @BindView(R.id.psfs_ll)
    LinearLayout psfsLl;
    @BindView(R.id.ddzq_tv)
    TextView ddzq_tv;
    /**
     * Container hidden for bargain orders (state 1) together with the coupon row.
     */
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.goods_iv)
    RoundedImageView goodsIv;
    @BindView(R.id.goodsname_tv)
    TextView goodsnameTv;
    @BindView(R.id.goodsku_tv)
    TextView goodskuTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.price_ll)
    LinearLayout priceLl;
    @BindView(R.id.jian_tv)
    TextView jianTv;
    @BindView(R.id.jia_tv)
    TextView jiaTv;
    @BindView(R.id.limit_number_tv)
    TextView limitNumberTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.choose_address_tip_tv)
    TextView chooseAddressTipTv;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.sjps_address_ll)
    LinearLayout sjpsAddressLl;
    @BindView(R.id.sjps_fg)
    View sjpsFg;
    @BindView(R.id.ddzq_time_tv)
    TextView ddzqTimeTv;
    @BindView(R.id.choose_time_ll)
    LinearLayout chooseTimeLl;
    @BindView(R.id.ddzq_address_ll)
    LinearLayout ddzqAddressLl;
    @BindView(R.id.ddzq_fg)
    View ddzqFg;
    @BindView(R.id.zqfwxy_tv)
    TextView zqfwxyTv;
    /**
     * Service-agreement box; prefilled from queryPickUpAgreeStatus and required before a pickup or
     * in-store order can be submitted.
     */
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.choose_time_fg)
    View chooseTimeFg;
    @BindView(R.id.coupon_tv)
    TextView couponTv;
    @BindView(R.id.coupon_ll)
    LinearLayout couponLl;
    /**
     * Coupon-discount row; shown only when a coupon is chosen, or always for a group-leader free
     * order, where it shows the whole goods amount.
     */
    @BindView(R.id.yhje_tv)
    TextView yhjeTv;
    @BindView(R.id.yhje_ll)
    LinearLayout yhjeLl;
    /**
     * Rebate row; its visibility is set by setOrderInfo, queryPGoodsRebate and calRewardAmount,
     * and the last of these to run decides it.
     */
    @BindView(R.id.xdfy_tv)
    TextView xdfyTv;
    @BindView(R.id.xdfy_ll)
    LinearLayout xdfyLl;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;
    @BindView(R.id.goods_price_ll)
    LinearLayout goodsPriceLl;
    @BindView(R.id.totalprice_tv)
    TextView totalPriceTv;
    @BindView(R.id.topay_tv)
    TextView topayTv;

    /**
     * Spec text shown under the goods name and sent as "spec"; the literal value "单品" hides the
     * spec line.
     */
    private String checkedSkuStrs;
    /**
     * Defaults to "" so the isEmpty check in submitOrder can skip it; it is also forwarded to the
     * next screen after a successful order.
     */
    private String groupId;
    private String skuId;
    /**
     * Required launch extra: every method dereferences it without a null check, so the screen
     * fails if it is absent.
     */
    private PGoodsDetailResult.PGoodsDetailBean goodsDetailBean;
    private String shopId;
    /**
     * Chooses singlePrice/isAttend "0" over groupPrice/isAttend "1" and lifts the purchase limit
     * on the plus button; submitOrder can force it to true when the goods' group size is 1.
     */
    private boolean isSingleBuy;
    /**
     * Delivery address; null until the user picks one or queryLastAddress restores one, and a
     * delivery order cannot be submitted while it is null.
     */
    private AddressItemBean addressModel;
    /**
     * Refilled on every coupon-list query and handed whole to the coupon list screen.
     */
    private ArrayList<UserCouponBo> userCouponBeen = new ArrayList<>();
    /**
     * Unit price as a decimal string; getPrice multiplies it by goodsNumber.
     */
    private String goodsPrice;
    /**
     * Chosen coupon; cleared by getPrice(true), by a change of address and by the no-coupon event,
     * so any quantity or mode change drops it.
     */
    private UserCouponBo choosedCouponBean;
    /**
     * The minus button never takes it below 1.
     */
    private int goodsNumber = 1;
    /**
     * "1"/"2" copy the goods' delivery type, "3" is pickup and "4" is in-store use (isPickup 2);
     * sent as dispatchMode and as deliveryType in coupon queries.
     */
    private String currentDeliveryType = "1";
    /**
     * A value of 1 marks a bargain order: bargainId and nowPrice are read, quantity buttons do
     * nothing, the coupon row is hidden, and nowPrice replaces the totals in submitOrder.
     */
    private int state = -1;
    private String bargainId;
    private String nowPrice;
    /**
     * 1 hides the pickup-address row; any other value shows pickAddress in it.
     */
    private int isShopAddress = 1;
    /**
     * Time slots from queryPSendTimeList, passed to the time dialog; stays empty when the shop
     * returns none.
     */
    private List<PSendTimeResult.SendTimeBean.TimeBean> baseTimeBeen = new ArrayList<>();
    /**
     * Empty until the time dialog reports a choice; a pickup or in-store order is refused while it
     * is empty.
     */
    private String choosedTime = "";
    private String pickAddress;
    /**
     * Percentages kept as strings; the default "0" makes calRewardAmount do nothing until
     * queryPGoodsRebate supplies a rate.
     */
    private String rewardRete = "0";
    private String firstUserRate = "0";
    private String firstFirstUserRate = "0";
    /**
     * Group-leader free order: quantity is locked, the pay price is 0.00, the coupon row is
     * hidden, isFree is sent as "1" and success leads to the group detail screen.
     */
    private boolean isGroupOpen;
    /**
     * 1 skips the rebate query, hides the rebate row and asks queryLastCnee for type "2".
     */
    private int isKanjia = 0;
    private String shareUserId = "";

    @Override
    public void initParms(Bundle parms) {
        // Copies the launch extras into fields; nothing here touches views, so it can run before
        // binding.
        shareUserId = parms.getString("shareUserId");
        isKanjia = parms.getInt("isKanjia", 0);    //是否砍价
        goodsNumber = parms.getInt("goodsNumber", 1);
        isSingleBuy = parms.getBoolean("isSingleBuy", false);
        isGroupOpen = parms.getBoolean("isGroupOpen", false);
        goodsPrice = parms.getString("goodsPrice");
        isShopAddress = parms.getInt("isShopAddress", 1);
        pickAddress = parms.getString("pickAddress");
        state = parms.getInt("state", -1);
        // bargainId and nowPrice are read only for bargain orders and stay null otherwise.
        if (state == 1) {
            bargainId = parms.getString("bargainId");
            nowPrice = parms.getString("nowPrice");
        }
        goodsDetailBean = (PGoodsDetailResult.PGoodsDetailBean) parms.getSerializable("goodsDetailBean");
        checkedSkuStrs = parms.getString("choosedSkuStrs");
        skuId = parms.getString("skuId");
        groupId = parms.getString("groupId", "");
    }

    @Override
    public int getLayout() {
        return R.layout.act_pintuan_ordersure;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleTv.setText("确认订单");
        backIv.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the default bus from holding this destroyed activity and
        // delivering events to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Takes Object, so it receives every event posted to the default bus and keeps only the two
     * coupon event types.
     */
    @Subscribe
    public void doEvent(Object object) {
        if (object instanceof ChoosedPintuanCouponEvent) {
            //选择优惠券
            ChoosedPintuanCouponEvent event = (ChoosedPintuanCouponEvent) object;
            choosedCouponBean = event.getChoosedUserCouponBo();
            yhjeLl.setVisibility(View.VISIBLE);
            // false keeps the coupon just chosen; true would clear it again before the amounts are
            // recomputed.
            getPrice(false);
        } else if (object instanceof PintuanNoUseCouponEvent) {
            //不使用优惠券
            choosedCouponBean = null;
            couponTv.setText("不使用优惠券");
            yhjeTv.setText("-¥0.00");
            yhjeLl.setVisibility(View.GONE);
            // Recomputes the totals without a discount now that the coupon is gone.
            getPrice(false);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Registers this activity as click listener for each control whose id has a case in
        // widgetClick.
        sjpsLl.setOnClickListener(this);
        ddzqLl.setOnClickListener(this);
        backIv.setOnClickListener(this);
        sjpsAddressLl.setOnClickListener(this);
        jiaTv.setOnClickListener(this);
        jianTv.setOnClickListener(this);
        couponLl.setOnClickListener(this);
        topayTv.setOnClickListener(this);
        zqfwxyTv.setOnClickListener(this);
        shopaddressTv.setOnClickListener(this);
        callIv.setOnClickListener(this);
        chooseTimeLl.setOnClickListener(this);

        // The three calls below each start asynchronous requests, so their results can land in any
        // order.
        if (isShopAddress == 1) {
            lin_shop_address.setVisibility(View.GONE);
        } else {
            lin_shop_address.setVisibility(View.VISIBLE);
            tv_shop_address.setText(pickAddress);
        }

        //查询门店同意服务协议
        queryPickUpAgreeStatus();

        //设置拼团商品信息
        setOrderInfo();

        //查询自取时间列表
        queryPSendTimeList();
    }

    private void setOrderInfo() {
        // A free leader order is priced for the fixed quantity, so both quantity buttons are
        // disabled.
        if (isGroupOpen){
            topayTv.setText("团长免单");
            jianTv.setEnabled(false);
            jiaTv.setEnabled(false);
        }else {
            jianTv.setEnabled(true);
            jiaTv.setEnabled(true);
            topayTv.setText("去支付");
        }

        //红包设置
        if (TextUtils.isEmpty(goodsDetailBean.getGoodsInfo().getRewardAmount()) || goodsDetailBean.getGoodsInfo().getRewardAmount().equals("0")) {
            xdfyLl.setVisibility(View.GONE);
        }

        shopId = goodsDetailBean.getShopInfo().getShopId();
        shopnameTv.setText(goodsDetailBean.getShopInfo().getShopName());
        // Same "单品" rule as for checkedSkuStrs: single-spec goods show no spec line.
        goodskuTv.setText("单品".equals(checkedSkuStrs) ? "" : checkedSkuStrs);
        goodskuTv.setVisibility("单品".equals(checkedSkuStrs) ? View.GONE : View.VISIBLE);

        // Only the first picture is shown, and only when the list exists and is non-empty.
        if (goodsDetailBean.getGoodsInfo().getPictureList() != null && goodsDetailBean.getGoodsInfo().getPictureList().size() > 0) {
            Tools.loadImg(this, goodsDetailBean.getGoodsInfo().getPictureList().get(0), goodsIv);
        }

        // isPickup 1 labels the second mode as pickup, 2 labels it as in-store use, and any other
        // value hides that mode.
        if (goodsDetailBean.getGoodsInfo().getIsPickup() == 1) {
            //自取
            psfsLl.setVisibility(View.VISIBLE);
            ddzqLl.setVisibility(View.VISIBLE);
            sjpsLl.setVisibility(View.VISIBLE);
            ddzq_tv.setText("到店自取");
        } else if (goodsDetailBean.getGoodsInfo().getIsPickup() == 2) {
            psfsLl.setVisibility(View.VISIBLE);
            ddzqLl.setVisibility(View.VISIBLE);
            sjpsLl.setVisibility(View.VISIBLE);
            ddzq_tv.setText("到店消费");
        } else {
            psfsLl.setVisibility(View.GONE);
            ddzqLl.setVisibility(View.GONE);
            ddzqLl.setVisibility(View.GONE);
        }

        // A delivery type other than 1 or 2 leaves currentDeliveryType at its default "1" unless
        // the pickup-only block below changes it.
        if (goodsDetailBean.getGoodsInfo().getDeliveryType() == 1) {
            currentDeliveryType = "1";
        } else if (goodsDetailBean.getGoodsInfo().getDeliveryType() == 2) {
            currentDeliveryType = "2";
        }
        // A minimum of -1 means none; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(goodsDetailBean.getGoodsInfo().getStartSaleNumber()) && Integer.parseInt(goodsDetailBean.getGoodsInfo().getStartSaleNumber()) != -1) {
            limitNumberTv.setVisibility(View.VISIBLE);
            limitNumberTv.setText(goodsDetailBean.getGoodsInfo().getStartSaleNumber() + "件起售");
        } else {
            limitNumberTv.setVisibility(View.GONE);
        }

        // Pickup allowed with deliveryType 0 means pickup is the only mode, so the form starts in
        // the pickup panel just as a tap on the pickup row would set it.
        if ((goodsDetailBean.getGoodsInfo().getIsPickup() == 2 || goodsDetailBean.getGoodsInfo().getIsPickup() == 1) && goodsDetailBean.getGoodsInfo().getDeliveryType() == 0) {
            psfsLl.setVisibility(View.GONE);
            sjpsAddressLl.setVisibility(View.GONE);
            sjpsFg.setVisibility(View.INVISIBLE);
            ddzqAddressLl.setVisibility(View.VISIBLE);
            ddzqFg.setVisibility(View.VISIBLE);
            if (goodsDetailBean.getGoodsInfo().getIsPickup()==2) {
                currentDeliveryType = "4";
            } else {
                currentDeliveryType = "3";
            }
            appQueryAvailableCouponCount(getPrice(true));
            isShowChooseCoupon();
        }

        // Bargain orders show no rebate, so the rate query runs only for ordinary group-buy
        // orders.
        if (isKanjia == 0) {
            //查询折扣费用
            queryPGoodsRebate();
        } else {
            xdfyLl.setVisibility(View.GONE);
        }
        //查询商品价格
        getPrice(true);

        // Bargain orders (state 1) cannot take coupons, so the coupon controls are hidden.
        if (state != 1) {
            lin.setVisibility(View.VISIBLE);
            couponLl.setVisibility(View.VISIBLE);
            isShowChooseCoupon();
        } else {
            lin.setVisibility(View.GONE);
            couponLl.setVisibility(View.GONE);
        }

        //查询之前使用的上门配送地址
        queryLastAddress();

        //到店自取预留人信息
        queryLastCnee();

        // Bargain goods use different getters for the shop address and goods name than ordinary
        // group-buy goods.
        if (state == 1) {
            shopaddressTv.setText(goodsDetailBean.getShopInfo().getShopAddress());
            goodsnameTv.setText(goodsDetailBean.getGoodsInfo().getGoodsName());
        } else {
            shopaddressTv.setText(goodsDetailBean.getShopInfo().getAddress());
            goodsnameTv.setText(goodsDetailBean.getGoodsInfo().getName());
        }

    }

    /**
     * Sets the coupon row from mode and address: delivery without an address shows a prompt and
     * disables the row, while delivery with an address and pickup enable it. The discount row
     * tracks whether a coupon is chosen. For a free leader order the coupon row is hidden and the
     * discount row shown.
     */
    private void isShowChooseCoupon() {
        if (!isGroupOpen) {
            if ("1".equals(currentDeliveryType) || "2".equals(currentDeliveryType)) {
                //外送
                if (addressModel != null) {
                    couponLl.setVisibility(View.VISIBLE);
                    couponLl.setEnabled(true);
                } else {
                    couponTv.setText("选择收货地址后可用");
                    couponLl.setEnabled(false);
                }
            } else if ("3".equals(currentDeliveryType) || "4".equals(currentDeliveryType)) {
                //自取
                couponLl.setVisibility(View.VISIBLE);
                couponLl.setEnabled(true);
            }
            if (choosedCouponBean == null) {
                yhjeLl.setVisibility(View.GONE);
            } else {
                yhjeLl.setVisibility(View.VISIBLE);
            }
        } else {
            couponLl.setVisibility(View.GONE);
            yhjeLl.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 计算商品金额、优惠金额和应付金额
     *
     * @param isAppQueryAvailableCouponCount 是否清除已选优惠券并重新查询可用优惠券数量
     * @return 应付金额
     */
    private String getPrice(boolean isAppQueryAvailableCouponCount) {
        // Goods amount is unit price × quantity at two decimals, e.g. "12.50" × 3 = "37.50".
        String shopGoodsAmount = DecimalUtil.multiplyWithScale(goodsPrice, String.valueOf(goodsNumber), 2);
        numberTv.setText(String.valueOf(goodsNumber));
        priceTv.setText(goodsPrice);
        goodsPriceTv.setText(shopGoodsAmount);    //商品金额
        // Floor for the payable amount: a coupon can never bring it below 0.01.
        String payPrice = "0.01";
        if (!isGroupOpen) {
            //优惠券金额
            if (isAppQueryAvailableCouponCount) {
                choosedCouponBean = null;
                yhjeLl.setVisibility(View.GONE);
                // Type "1" needs an address before the count is queried; type "2" is queried with
                // or without one (second branch), and types "3"/"4" always are.
                if (("1".equals(currentDeliveryType) || "2".equals(currentDeliveryType)) && addressModel != null) {
                    //外送
                    appQueryAvailableCouponCount(shopGoodsAmount);
                } else if ("2".equals(currentDeliveryType)) {
                    appQueryAvailableCouponCount(shopGoodsAmount);
                } else if ("3".equals(currentDeliveryType) || "4".equals(currentDeliveryType)) {
                    appQueryAvailableCouponCount(shopGoodsAmount);
                }
            }

            String yhPrice = "0";
            if (choosedCouponBean != null) {
                yhPrice = choosedCouponBean.getAmount();
                couponTv.setText("省" + yhPrice + "元");
                // The shown discount is capped so 0.01 remains to pay: a 40.00 coupon on 37.50
                // gives -2.50, so the row shows -¥37.49 (37.50 − 0.01).
                if (Double.parseDouble(DecimalUtil.subtract(shopGoodsAmount, yhPrice)) > 0) {
                    yhjeTv.setText("-¥" + yhPrice);
                } else {
                    String maxYhPrice = DecimalUtil.subtract(shopGoodsAmount, "0.01");
                    yhjeTv.setText("-¥" + maxYhPrice);
                }
            }
            // Payable = goods amount − coupon, e.g. 37.50 − 5 = 32.50; a result of zero or less
            // leaves payPrice at 0.01.
            String subtractPrice = DecimalUtil.subtract(shopGoodsAmount, yhPrice);
            if (Double.parseDouble(subtractPrice)>0){
                totalPriceTv.setText("￥"+subtractPrice);
                payPrice = subtractPrice;
            }else {
                totalPriceTv.setText("￥"+payPrice);
            }
        } else {
            // A free leader order shows the whole goods amount as discount and pays 0.00.
            yhjeTv.setText("-¥" + shopGoodsAmount);
            totalPriceTv.setText("¥0.00");
            payPrice="0.00";
        }
        // The rebate always follows the amount actually paid, so every recalculation refreshes the
        // rebate row.
        calRewardAmount(payPrice);    //计算订单返现金额
        // Callers use this return value as the "price" for coupon queries and as totalAmount when
        // submitting.
        return payPrice;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.call_iv:
                //拨打商家电话
                String phoneStr = goodsDetailBean.getShopInfo().getLinkmanTel();
                if (null != phoneStr && phoneStr.length() > 0) {
                    // A comma-separated list opens one action sheet offering each number, e.g.
                    // "111,222" gives two entries.
                    if (phoneStr.contains(",")) {
                        String[] phonesStr = phoneStr.split(",");
                        Tools.showCallActionSheet(this, phonesStr);
                    } else {
                        Tools.showCallActionSheet(this, new String[]{phoneStr});
                    }
                } else {
                    toast("错误的商家联系电话");
                }
                break;
            case R.id.choose_time_ll:
                PinTuanOrderChooseTimeDialog timeDialog = new PinTuanOrderChooseTimeDialog(this, R.style.ActionSheetDialogStyle);
                timeDialog.setChoosePickTimeListener(new PinTuanOrderChooseTimeDialog.ChoosePickTimeListener() {
                    @Override
                    public void choosedPicktimeResult(String dateAndTimeStr) {
                        choosedTime = dateAndTimeStr;
                        ddzqTimeTv.setText(choosedTime);
                    }
                });
                // The dialog is seeded with the text currently shown and the slots loaded by
                // queryPSendTimeList; the callback stores the pick in choosedTime.
                timeDialog.setDatas(ddzqTimeTv.getText().toString(), baseTimeBeen);
                timeDialog.show();
                break;
            case R.id.coupon_ll:
                //选择优惠券
                appQueryAvailableCouponList(getPrice(false));
                break;
            case R.id.ddzq_ll:
                //到店自取
                if (!"3".equals(currentDeliveryType) && !"4".equals(currentDeliveryType)) {
                    sjpsAddressLl.setVisibility(View.GONE);
                    sjpsFg.setVisibility(View.INVISIBLE);
                    ddzqAddressLl.setVisibility(View.VISIBLE);
                    ddzqFg.setVisibility(View.VISIBLE);
                    if (goodsDetailBean.getGoodsInfo().getIsPickup()==2) {
                        currentDeliveryType = "4";
                    } else {
                        currentDeliveryType = "3";
                    }
                    // Changing mode clears the coupon and re-queries the count for the new
                    // deliveryType.
                    appQueryAvailableCouponCount(getPrice(true));
                    isShowChooseCoupon();
                }
                break;
            case R.id.jia_tv:
                // Bargain orders keep their quantity; taps are ignored when state is 1.
                if (state != 1) {
                    // Parsed on every tap, even for single buys, so a non-numeric limit throws. -1
                    // or a single buy means no cap; with a limit of 3 and 3 items a tap shows the
                    // limit toast.
                    int limitNumber = Integer.parseInt(goodsDetailBean.getGoodsInfo().getLimitedNumber());
                    if (!isSingleBuy && limitNumber != -1) {
                        if (goodsNumber < limitNumber) {
                            goodsNumber++;
                            getPrice(true);
                        } else {
                            toast("最多购买" + limitNumber + "件");
                        }
                    } else {
                        goodsNumber++;
                        getPrice(true);
                    }
                }
                break;
            case R.id.jian_tv:
                if (state != 1) {
                    // Quantity stops at 1, but the recalculation still runs and clears any chosen
                    // coupon.
                    if (goodsNumber > 1) {
                        goodsNumber--;
                    }
                    getPrice(true);
                }
                break;
            case R.id.shopaddress_tv:
                if (ContactUtils.baseLocation != null) {
                    String myLng = String.valueOf(ContactUtils.baseLocation.getLongitude());
                    String myLat = String.valueOf(ContactUtils.baseLocation.getLatitude());
                    String myLocation = "";
                    // Both points are "longitude,latitude" strings; the shop point stays empty
                    // unless both of its coordinates are present.
                    if (!TextUtils.isEmpty(myLng) && !TextUtils.isEmpty(myLat)) {
                        myLocation = String.format("%s,%s", myLng, myLat);
                    }
                    String downLocation = "";
                    if (!TextUtils.isEmpty(goodsDetailBean.getShopInfo().getLatitude()) && !TextUtils.isEmpty(goodsDetailBean.getShopInfo().getLongitude())) {
                        downLocation = String.format("%s,%s", goodsDetailBean.getShopInfo().getLongitude(), goodsDetailBean.getShopInfo().getLatitude());
                    }
                    Tools.wapNavigation(ContextUtil.getContext(), myLocation, "我的位置", downLocation, goodsDetailBean.getShopInfo().getAddress());
                } else {
                    toast("位置信息获取错误");
                }
                break;
            case R.id.sjps_address_ll:
                Bundle bundle = new Bundle();
                // The address list gets type 5 for delivery type "1" and 6 otherwise, with the
                // current address id to preselect; its answer arrives in onActivityResult.
                if (currentDeliveryType.equals("1")) {
                    bundle.putInt("type", 5);
                } else {
                    bundle.putInt("type", 6);
                }
                bundle.putString("shopId", String.valueOf(goodsDetailBean.getShopInfo().getShopId()));
                bundle.putString("addressId", addressModel != null ? addressModel.getAddressId() : "");
                startActivityForResult(AddressListAct.class, bundle, 7);
                break;
            case R.id.sjps_ll:
                //上门配送
                if ("3".equals(currentDeliveryType) || "4".equals(currentDeliveryType)) {
                    sjpsAddressLl.setVisibility(View.VISIBLE);
                    sjpsFg.setVisibility(View.VISIBLE);
                    ddzqAddressLl.setVisibility(View.GONE);
                    ddzqFg.setVisibility(View.INVISIBLE);
                    if (goodsDetailBean.getGoodsInfo().getDeliveryType() == 1) {
                        currentDeliveryType = "1";
                    } else if (goodsDetailBean.getGoodsInfo().getDeliveryType() == 2) {
                        currentDeliveryType = "2";
                    }
                    // Without an address there is nothing to query the count for;
                    // isShowChooseCoupon then shows the prompt instead.
                    if (addressModel != null) {
                        appQueryAvailableCouponCount(getPrice(true));
                    }
                    isShowChooseCoupon();
                }
                break;
            case R.id.topay_tv:
                //提交订单
                if ("3".equals(currentDeliveryType) || "4".equals(currentDeliveryType)) {
                    //到店消费、到店自取
                    if (checkbox.isChecked()) {
                        if (!TextUtils.isEmpty(choosedTime)) {
                            submitOrder();
                        } else {
                            toast("请选择到店服务时间");
                        }
                    } else {
                        showNoticeDialog("您没有同意接受到店服务协议，请先同意，才可以提交订单", null);
                    }
                } else {
                    if (addressModel == null) {
                        toast("请选择收货地址");
                    } else {
                        submitOrder();
                    }
                }
                break;
            case R.id.zqfwxy_tv:
                Bundle bundle2 = new Bundle();
                // Opens the service agreement as a web page without sharing.
                bundle2.putString("url", ContactUtils.getZqfwxyUrl());
                bundle2.putBoolean("isShowShare", false);
                bundle2.putString("title", "到店服务协议");
                startActivity(WebViewAct.class, bundle2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode 7, not on the request code, so any screen that finishes with code
        // 7 is read here as an address choice.
        if (resultCode == 7) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                AddressItemBean item = (AddressItemBean) bundle.getSerializable("addressModel");
                // Re-picking the same address only refreshes its text and keeps the coupon; a new
                // address clears the coupon and re-queries through setAddress.
                if (addressModel != null && addressModel.getAddressId().equals(item.getAddressId())) {
                    addressModel = item;
                    setAddress(addressModel, false);
                } else {
                    addressModel = item;
                    setAddress(addressModel, true);
                    choosedCouponBean = null;
                    isShowChooseCoupon();
                }
                // Runs for both branches, so a new address triggers a second count query, this one
                // with the payable amount after any coupon.
                appQueryAvailableCouponCount(getPrice(false));
            }
        }
    }

    private void setAddress(AddressItemBean addressModel, boolean isSearchCoupon) {
        addressRl.setVisibility(View.VISIBLE);
        chooseAddressTipTv.setVisibility(View.GONE);
        String houseNum = "";
        // House number is appended to the location name, or nothing when it is absent.
        if (!TextUtils.isEmpty(addressModel.getHouseNum())){
            houseNum = addressModel.getHouseNum();
        }
        addressTv.setText(addressModel.getLbsName() + houseNum);
        nameTv.setText(addressModel.getName());
        phoneTv.setText(addressModel.getPhone());
        if (isSearchCoupon) {
            choosedCouponBean = null;
            // Queries with the raw goods amount, not the discounted payable amount.
            appQueryAvailableCouponCount(DecimalUtil.multiplyWithScale(goodsPrice, String.valueOf(goodsNumber), 2));
        }
    }

    /**
     * Same parameters as the count query; coordinates and phone are added only for delivery with
     * an address, and type is always "6".
     */
    public void appQueryAvailableCouponList(String shopGoodsAmount) {
        HashMap<String, String> params = new HashMap<>();
        params.put("price", shopGoodsAmount);
        params.put("type", "6");
        params.put("goodsId", goodsDetailBean.getGoodsInfo().getId());
        params.put("shopId", shopId);
        if ("1".equals(currentDeliveryType) || "2".equals(currentDeliveryType)) {
            params.put("deliveryType", currentDeliveryType);
            if (addressModel != null) {
                params.put("longitude", String.valueOf(addressModel.getLongitude()));
                params.put("latitude", String.valueOf(addressModel.getLatitude()));
                params.put("userPhone", addressModel.getPhone());
            }
        } else if ("3".equals(currentDeliveryType)) {
            params.put("deliveryType", "3");
        } else if ("4".equals(currentDeliveryType)) {
            params.put("deliveryType", "4");
        }
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "runOrder", "appQueryAvailableCouponList", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                ChooseCashResult availableCouponResult = JSON.parseObject(result, ChooseCashResult.class);
                // The list is replaced, not appended; if the response has no list nothing opens
                // and no message is shown.
                userCouponBeen.clear();
                if (availableCouponResult != null && availableCouponResult.getResult() != null && availableCouponResult.getResult().getList() != null) {
                    userCouponBeen.addAll(availableCouponResult.getResult().getList());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("couponBeen", userCouponBeen);
                    // The current coupon's id is passed so the list can mark it; this screen then
                    // reacts to the coupon events handled in doEvent.
                    bundle.putString("couponId", choosedCouponBean != null ? choosedCouponBean.getUserGetId() : "");
                    startActivity(PinTuanCouponListAct.class, bundle);
                }
            }

            @Override
            public void fail(String resultcode, String resultmsg) {
                // The toast names the method before the server message.
                toast("appQueryAvailableCouponList：" + resultmsg);
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String errorStr) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    /**
     * Runs without a loading indicator; server failures are silent and only network failures show
     * a toast.
     */
    public void appQueryAvailableCouponCount(String shopGoodsAmount) {
        HashMap<String, String> params = new HashMap<>();
        params.put("price", shopGoodsAmount);
        params.put("type", "6");
        params.put("goodsId", goodsDetailBean.getGoodsInfo().getId());
        params.put("shopId", shopId);
        if ("1".equals(currentDeliveryType) || "2".equals(currentDeliveryType)) {
            params.put("deliveryType", currentDeliveryType);
            if (addressModel != null) {
                params.put("longitude", String.valueOf(addressModel.getLongitude()));
                params.put("latitude", String.valueOf(addressModel.getLatitude()));
                params.put("userPhone", addressModel.getPhone());
            }
        } else if ("3".equals(currentDeliveryType)) {
            params.put("deliveryType", "3");
        } else if ("4".equals(currentDeliveryType)) {
            params.put("deliveryType", "4");
        }
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "runOrder", "appQueryAvailableCouponCount", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                CouponCountResult couponCountResult = JSON.parseObject(result, CouponCountResult.class);
                CouponCountResult.CountBean countBean = couponCountResult.getResult();
                // Every successful answer re-enables the row, even after isShowChooseCoupon
                // disabled it for delivery without an address.
                couponLl.setEnabled(true);
                // The chosen coupon's saving takes precedence over the count, and "无可用" shows when
                // neither applies.
                if (choosedCouponBean != null) {
                    couponTv.setText("省" + choosedCouponBean.getAmount() + "元");
                } else if (countBean != null && countBean.getCount() > 0) {
                    couponTv.setText(countBean.getCount() + "张");
                } else {
                    couponTv.setText("无可用");
                }
            }

            @Override
            public void fail(String resultcode, String resultmsg) {

            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String errorStr) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects every @BindView field; no bound view may be used before this line.
        ButterKnife.bind(this);
    }

    private void submitOrder() {
        Map<String, String> parms = new HashMap<>();
        // "1" marks a group-leader free order.
        parms.put("isFree", isGroupOpen ? "1" : "0");
        parms.put("shopId", goodsDetailBean.getShopInfo().getShopId());
        parms.put("dispatchMode", currentDeliveryType);
        // Pickup and in-store orders send the chosen time; delivery orders send the address, which
        // widgetClick has already checked is non-null.
        if ("3".equals(currentDeliveryType) || "4".equals(currentDeliveryType)) {
            parms.put("selectTime", choosedTime);
        } else {
            parms.put("addressId", addressModel.getAddressId());
            parms.put("cneeName", addressModel.getName());
            parms.put("cneeTel", addressModel.getPhone());
        }
        // Payable after coupon, as computed by getPrice(false); overwritten below for bargain
        // orders.
        parms.put("totalAmount", getPrice(false));
        parms.put("freight", "0");
        parms.put("orderPort", "5");
        parms.put("phoneImei", Tools.getDeviceId(this));
        parms.put("serviceRemark", remarkEt.getText().toString());
        parms.put("goodsId", goodsDetailBean.getGoodsInfo().getId());
        parms.put("goodsName", goodsDetailBean.getGoodsInfo().getName());
        parms.put("quantity", String.valueOf(goodsNumber));
        if (isSingleBuy) {
            parms.put("singlePrice", goodsPrice);
            parms.put("isAttend", "0");
        } else {
            parms.put("groupPrice", goodsPrice);
            parms.put("isAttend", "1");
        }
        parms.put("skuId", skuId);
        parms.put("spec", checkedSkuStrs);
        // Reads the invite code from the shared user info, which must be loaded before an order is
        // submitted.
        parms.put("inviteCode", ContactUtils.baseUserInfoBean.getInviteCode());
        parms.put("selectedCouponId", choosedCouponBean != null ? choosedCouponBean.getUserGetId() : "");
        // HashMap.put replaces earlier values, so bargain orders overwrite goodsId, goodsName,
        // totalAmount and singlePrice; with nowPrice "12.80" the totalAmount sent is "12.80"
        // whatever getPrice returned.
        if (state == 1) {
            if (!TextUtils.isEmpty(bargainId)) {
                parms.put("bargainId", bargainId);
            }
            parms.put("nowPrice", nowPrice);
            parms.put("goodsId", goodsDetailBean.getGoodsInfo().getGoodsId());
            parms.put("goodsName", goodsDetailBean.getGoodsInfo().getGoodsName());
            parms.put("totalAmount", nowPrice);
            parms.put("singlePrice", nowPrice);
        } else {
            if (!TextUtils.isEmpty(groupId)) {
                parms.put("groupId", groupId);
            }
        }
        parms.put("shareUserId", shareUserId);
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "pkOrder", "newOrderByP", parms, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                Log.i("test2", result);
                KCommitResultBean resultBean = JSON.parseObject(result, KCommitResultBean.class);
                if (resultBean != null) {
                    // "0" means created: a normal order goes to payment with orderType "5", and a
                    // free leader order goes to the group detail with queryType "2"; both finish
                    // this screen.
                    if ("0".equals(resultBean.resultcode)) {
                        String orderId = resultBean.result.orderId;
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        bundle.putString("groupId", groupId);
                        if (!isGroupOpen) {
                            bundle.putString("orderType", "5");
                            // A group size of 1 turns the order into a single buy for the payment
                            // screen.
                            if (goodsDetailBean.getGoodsInfo().getGroupNumber() == 1) {
                                isSingleBuy = true;
                            }
                            bundle.putBoolean("isSingleBuy", isSingleBuy);
                            startActivityFinishThis(WOrderPayAct.class, bundle);
                        }else {
                            bundle.putString("queryType", "2");
                            startActivityFinishThis(PinTuanDetailAct.class, bundle);
                        }
                    } else if ("1002".equals(resultBean.resultcode)) {
                        showCommitDialog("一股神秘的力量将商品带走了", new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                finish();
                            }

                            @Override
                            public void cancelBtn() {
                            }
                        });
                    } else if ("1001".equals(resultBean.resultcode)) {
                        showCommitDialog("拼团价格发生变化", new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                finish();
                            }

                            @Override
                            public void cancelBtn() {

                            }
                        });
                    } else {
                        toast(resultBean.resultcode);
                    }
                }
            }

            @Override
            public void fail(String resultcode, String resultmsg) {
                toast(resultmsg);
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String errorStr) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    private void queryLastAddress() {
        Map<String, String> parms = new HashMap<>();
        parms.put("shopId", goodsDetailBean.getShopInfo().getShopId());
        parms.put("orderType", "5");
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "address", "queryLastAddressByShop", parms, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                // Nothing is applied when the result is null or carries no addressId.
                QueryLastAddressByShop addressResult = JSON.parseObject(result, QueryLastAddressByShopReuslt.class).getResult();
                if (addressResult == null) {
                    return;
                }
                String address = addressResult.getAddressId();
                if (!TextUtils.isEmpty(address)) {
                    addressModel=null;
                    addressModel=new AddressItemBean();
                    addressModel.setProvinceName(addressResult.getProvince());
                    addressModel.setAreaName(addressResult.getArea());
                    addressModel.setCity(addressResult.getCity());
                    addressModel.setAddressId(addressResult.getAddressId());
                    addressModel.setAddress(addressResult.getAddress());
                    addressModel.setLbsName(addressResult.getLbsName());
                    // Coordinates are parsed only when present; otherwise the new bean keeps its
                    // own defaults.
                    if (!TextUtils.isEmpty(addressResult.getLatitude())){
                        addressModel.setLatitude(Double.parseDouble(addressResult.getLatitude()));
                    }
                    if (!TextUtils.isEmpty(addressResult.getLongitude())){
                        addressModel.setLongitude(Double.parseDouble(addressResult.getLongitude()));
                    }
                    addressModel.setSex(String.valueOf(addressResult.getSex()));
                    addressModel.setName(addressResult.getCneeName());
                    addressModel.setPhone(addressResult.getCneeTel());
                    addressModel.setHouseNum(addressResult.getHouseNum());
                    // Restoring an address counts as a change: the coupon is cleared and the count
                    // re-queried.
                    setAddress(addressModel, true);
                }
            }

            @Override
            public void fail(String resultcode, String resultmsg) {

            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String errorStr) {

            }

            @Override
            public void end() {

            }
        });
    }

    private void queryLastCnee() {
        Map<String, String> parms = new HashMap<>();
        // Bargain orders ask for type "2", others for "1".
        parms.put("type", isKanjia == 1 ? "2" : "1");
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "orderpk", "queryLastCnee", parms, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                Log.i("test2", result);
                LastCneeBean resultBean = JSON.parseObject(result, LastCneeBean.class);
                if (resultBean != null) {
                    LastCneeBean.Result result1 = resultBean.result;
                }
            }

            @Override
            public void fail(String resultcode, String resultmsg) {

            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String errorStr) {

            }

            @Override
            public void end() {

            }
        });
    }

    //查询拼团门店到店服务时间列表
    private void queryPSendTimeList() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", goodsDetailBean.getShopInfo().getShopId());
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "sendtime", "queryPSendTimeList", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                // Each answer replaces the slot list; with no slots the time row is hidden,
                // choosedTime stays empty, and pickup or in-store orders cannot be submitted.
                baseTimeBeen.clear();
                PSendTimeResult sendTimeResult = JSON.parseObject(result, PSendTimeResult.class);
                if (sendTimeResult != null && sendTimeResult.getResult() != null && sendTimeResult.getResult().getCount() > 0) {
                    chooseTimeLl.setVisibility(View.VISIBLE);
                    chooseTimeFg.setVisibility(View.VISIBLE);
                    baseTimeBeen.addAll(sendTimeResult.getResult().getList());
                } else {
                    chooseTimeLl.setVisibility(View.GONE);
                    chooseTimeFg.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String resultcode, String resultmsg) {
                toast(resultmsg);
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String errorStr) {

            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * 查询可享折扣费用
     */
    private void queryPGoodsRebate() {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsDetailBean.getGoodsInfo().getId());
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "rpgoods", "queryPGoodsRebate", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                BaseResult resultBean = JSON.parseObject(result, BaseResult.class);
                // Only a non-empty rate other than "0" is stored, with the two share rates, then
                // getPrice(false) recomputes the rebate without clearing the coupon.
                if (resultBean != null && resultBean.getResult() != null && !TextUtils.isEmpty(resultBean.getResult().getRebateRate()) && !"0".equals(resultBean.getResult().getRebateRate())) {
                    xdfyLl.setVisibility(View.VISIBLE);
                    rewardRete = resultBean.getResult().getRebateRate();
                    firstUserRate = resultBean.getResult().getFirstUserRate();
                    firstFirstUserRate = resultBean.getResult().getFirstFirstUserRate();
                    getPrice(false);
                } else {
                    xdfyLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String resultcode, String resultmsg) {
                toast(resultmsg);
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String errorStr) {

            }

            @Override
            public void end() {

            }
        });
    }

    private void calRewardAmount(String payPrice) {
        // Rate empty or "0" changes nothing, leaving the row as earlier code set it.
        if (!TextUtils.isEmpty(rewardRete) && !"0".equals(rewardRete)) {
            // Rebate = payPrice × rate/100 at two decimals, e.g. 32.50 × 0.10 = 3.25; the rate is
            // divided at three decimals.
            String rebate = CalculateUtils.roundString(CalculateUtils.mul1(payPrice, CalculateUtils.divString(rewardRete, "100", 3)), 2);
            // Both shares are taken from the rebate, not from the price: with 20 and 20, each is
            // 3.25 × 0.20 = 0.65.
            String firstRebate = CalculateUtils.roundString(CalculateUtils.mul1(rebate, CalculateUtils.divString(firstUserRate, "100", 3)), 2);
            String firstFirstRebate = CalculateUtils.roundString(CalculateUtils.mul1(rebate, String.valueOf(CalculateUtils.divString(firstFirstUserRate, "100", 3))), 2);
            // The user's own part is what is left: 3.25 − 0.65 − 0.65 = 1.95, shown as ￥1.95; zero
            // or less hides the row.
            String ownRebate = CalculateUtils.roundString(CalculateUtils.sub1(CalculateUtils.sub1(rebate, firstRebate), firstFirstRebate), 2);
            if (Double.parseDouble(ownRebate) > 0) {
                xdfyLl.setVisibility(View.VISIBLE);
                xdfyTv.setText("￥" + ownRebate);
            } else {
                xdfyLl.setVisibility(View.GONE);
            }
        }
    }

    //查询门店同意服务协议
    private void queryPickUpAgreeStatus() {
        // Sends no parameters; the server decides the status for the current user.
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "orderpk", "queryPickUpAgreeStatus", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                PickupAgreeStatusResult resultBean = JSON.parseObject(result, PickupAgreeStatusResult.class);
                if (resultBean != null && resultBean.getResult() != null) {
                    PickupAgreeStatusResult.PickUpAgreeStatusBean bean = resultBean.getResult();
                    // Only status 1 checks the box; any other value unchecks it.
                    checkbox.setChecked(bean.getPickUpAgreeStatus() == 1);
                }
            }

            @Override
            public void fail(String resultcode, String resultmsg) {
                toast(resultmsg);
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String errorStr) {

            }

            @Override
            public void end() {

            }
        });
    }

}
