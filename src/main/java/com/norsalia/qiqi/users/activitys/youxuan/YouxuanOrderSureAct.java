/*
 * Builds and submits an order for one goods item, shown as a confirmation screen. The item can be
 * bought singly, as a group order, as a free leader order or as a bargain. initParms reads the
 * launch extras, and doBusiness wires the clicks. setOrderInfo then fills the screen and starts
 * the rebate, last-address and last-consignee requests, and getPrice recomputes quantity × unit
 * price minus any coupon. Most steps share the same state: the delivery code in
 * currentDeliveryType, the chosen address, the chosen coupon and the quantity. Coupon choices come
 * back through EventBus into doEvent, and a new address comes back through onActivityResult; both
 * end in getPrice. submitOrder posts the order and then opens the pay screen or the group detail
 * screen.
 */
package com.norsalia.qiqi.users.activitys.youxuan;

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
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanCouponListAct;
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

public class YouxuanOrderSureAct extends BaseActivity
{

    /**
     * View fields are filled by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call has run.
     */
    @BindView(R.id.ddzq_ll)
    LinearLayout ddzqLl;
    @BindView(R.id.sjps_ll)
    LinearLayout sjpsLl;
    @BindView(R.id.psf_ll)
    LinearLayout psfLl;
    @BindView(R.id.psf_tv)
    TextView psfTv;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.coupon_ll)
    LinearLayout couponLl;
    @BindView(R.id.jia_tv)
    TextView jiaTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.jian_tv)
    TextView jianTv;
    @BindView(R.id.topay_tv)
    TextView topayTv;
    @BindView(R.id.sjps_address_ll)
    LinearLayout sjpsAddressLl;
    @BindView(R.id.call_iv)
    ImageView callIv;
    @BindView(R.id.shopaddress_tv)
    TextView shopaddressTv;
    @BindView(R.id.ddzq_tv)
    TextView ddzq_tv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.zqfwxy_tv)
    TextView zqfwxyTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.yhje_tv)
    TextView yhjeTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.chooseAddressTipTv)
    TextView chooseAddressTipTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.yhje_ll)
    LinearLayout yhjeLl;
    @BindView(R.id.coupon_tv)
    TextView couponTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.goods_iv)
    RoundedImageView goodsIv;
    @BindView(R.id.goodsname_tv)
    TextView goodsnameTv;
    @BindView(R.id.good_price_tv)
    TextView goodsPriceTv;
    @BindView(R.id.goodsku_tv)
    TextView goodskuTv;
    @BindView(R.id.shopname_tv)
    TextView shopnameTv;
    @BindView(R.id.limit_number_tv)
    TextView limitNumberTv;
    @BindView(R.id.sjps_fg)
    View sjpsFg;
    @BindView(R.id.ddzq_fg)
    View ddzqFg;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.remarkEt)
    EditText remarkEt;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.chooseTimeFg)
    View chooseTimeFg;
    @BindView(R.id.chooseTimeLl)
    LinearLayout chooseTimeLl;
    @BindView(R.id.ddzqTimeTv)
    TextView ddzqTimeTv;
    @BindView(R.id.lin_shop_address)
    LinearLayout lin_shop_address;
    @BindView(R.id.tv_shop_address)
    TextView tv_shop_address;
    @BindView(R.id.ddzqAddressLl)
    LinearLayout ddzqAddressLl;
    @BindView(R.id.titleFg)
    View titleFg;
    @BindView(R.id.price_ll)
    LinearLayout priceLl;
    @BindView(R.id.goods_price_ll)
    LinearLayout goodsPriceLl;
    @BindView(R.id.psfs_ll)
    LinearLayout psfsLl;
    @BindView(R.id.xdfy_ll)
    LinearLayout xdfyLl;
    @BindView(R.id.xdfy_tv)
    TextView xdfyTv;

    /**
     * Refilled on each successful coupon-list response, then passed as a serializable extra to
     * PinTuanCouponListAct. It is cleared first, so an empty or null response leaves it empty.
     */
    private ArrayList<UserCouponBo> userCouponBeen = new ArrayList<UserCouponBo>();

    //根据表单传过来的个数判断
    private int goodsNumber = 1;

    /**
     * Null until queryLastAddress finds a previous address or the address list returns one. For
     * delivery codes 1 and 2, the pay button refuses to submit while it is null, so submitOrder
     * can read it without a check.
     */
    private AddressItemBean addressModel;

    /**
     * Compared as a string everywhere. It sets the deliveryType sent in the coupon queries, the
     * dispatchMode sent in submitOrder, and whether the delivery address or the pickup section is
     * visible.
     */
    private String currentDeliveryType = "1";//默认是商家配送 快递配送 2 到店自取3 到店消费4
    /**
     * Passed as the request code to AddressListAct and compared with the result code in
     * onActivityResult. The address screen must therefore finish with this same value as its
     * result code for a choice to be applied.
     */
    private final static int RESULT_ADDRESS = 7;    //地址跳转

    //从表单传递过来的数据
    private boolean isSingleBuy;//声明是单买还是拼团
    /**
     * Decimal string multiplied by goodsNumber to two places in getPrice and setAddress. It is
     * also shown as the unit price.
     */
    private String goodsPrice;//商品的单价
    /**
     * The value 单品 hides the spec label; any other value is shown. It is sent unchanged as spec.
     */
    private String checkedSkuStrs;
    /**
     * Set by ChoosedPintuanCouponEvent and cleared by PintuanNoUseCouponEvent. It is also cleared
     * whenever getPrice(true) runs, such as after a quantity change, and whenever a different
     * address is picked, so a coupon never outlives the price it was chosen for.
     */
    private UserCouponBo choosedCouponBean;
    /**
     * When 1, the plus and minus buttons do nothing, and submitOrder overrides price, goods id and
     * goods name with the bargain fields.
     */
    private int state = -1;// 砍价 = 1；
    private String bargainId;
    private String shopId;
    /**
     * Only shown when isShopAddress is not 1.
     */
    private String pickAddress;
    private String nowPrice;
    private PGoodsDetailResult.PGoodsDetailBean goodsDetailBean;
    /**
     * When true, quantity is locked, the coupon row is hidden, the total is forced to 0.00, isFree
     * is sent as 1, and success opens PinTuanDetailAct instead of the pay screen.
     */
    private boolean isGroupOpen;//是否是团长免单
    /**
     * Defaults to an empty string so the isEmpty check in submitOrder can skip it. It is passed to
     * the next screen either way.
     */
    private String groupId;   //如果是拼团

    private int isShopAddress = 1;
    /**
     * Filled by queryPSendTimeList and handed to the time dialog. It is cleared before each
     * refill, so a repeated response does not duplicate entries.
     */
    private List<PSendTimeResult.SendTimeBean.TimeBean> baseTimeBeen = new ArrayList<>();
    /**
     * Stays empty until the time dialog returns a value. Pickup codes 3 and 4 cannot submit while
     * it is empty.
     */
    private String choosedTime = "";
    private String skuId;
    /**
     * Percent strings set by queryPGoodsRebate. While rewardRete stays at its default of 0,
     * calRewardAmount does nothing, so the reward row keeps whatever visibility it was last given.
     */
    private String rewardRete = "0";
    private String firstUserRate = "0";
    private String firstFirstUserRate = "0";

    /**
     * 0 triggers queryPGoodsRebate in setOrderInfo, and any other value hides the reward row. In
     * queryLastCnee, a value of 1 selects type 2 and anything else selects type 1.
     */
    private int isKanjia = 0;
    /**
     * Bundle.getString returns null when the extra is absent, which replaces this empty default.
     * The value is sent as shareUserId in submitOrder as it stands.
     */
    private String shareUserId = "";
    /**
     * Copies the launch extras into fields; the later steps read only these fields. Each numeric
     * and boolean extra has a default, but goodsDetailBean has none. goodsDetailBean must be
     * present, because setOrderInfo and almost every request dereference it without a check.
     */
    @Override
    public void initParms(Bundle params)
    {
        shareUserId = params.getString("shareUserId");
        isKanjia = params.getInt("isKanjia",0);
        goodsNumber = params.getInt("goodsNumber", 1);
        isSingleBuy = params.getBoolean("isSingleBuy", false);
        isGroupOpen = params.getBoolean("isGroupOpen", false);
        goodsPrice = params.getString("goodsPrice");
        isShopAddress = params.getInt("isShopAddress", 1);
        pickAddress = params.getString("pickAddress");
        state = params.getInt("state", -1);
        // bargainId and nowPrice are read only for bargain orders. Otherwise they stay null, which
        // is harmless because submitOrder reads them only when state is 1.
        if (state == 1)
        {
            bargainId = params.getString("bargainId");
            nowPrice = params.getString("nowPrice");
        }
        goodsDetailBean = (PGoodsDetailResult.PGoodsDetailBean) params.getSerializable("goodsDetailBean");
        checkedSkuStrs = params.getString("choosedSkuStrs");
        skuId = params.getString("skuId");
        groupId = params.getString("groupId","");
    }

    /**
     * Registers for EventBus so coupon choices reach doEvent. The isRegistered guard matters
     * because EventBus throws if the same subscriber registers twice.
     */
    @Override
    public void initView(View view)
    {
        setSheetStatusBar();
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        titleTv.setText("确认订单");
        backIv.setOnClickListener(this);
    }

    /**
     * Unregisters so later coupon events are not delivered to a finished activity.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Subscribes to Object, so every event posted on the default bus arrives here and is filtered
     * by type. getPrice(false) is used rather than getPrice(true), because the true path would
     * immediately clear the coupon just chosen.
     */
    @Subscribe
    public void doEvent(Object object)
    {
        if (object instanceof ChoosedPintuanCouponEvent)
        {
            choosedCouponBean = ((ChoosedPintuanCouponEvent) object).getChoosedUserCouponBo();
            yhjeLl.setVisibility(View.VISIBLE);
            getPrice(false);
        }
        else if (object instanceof PintuanNoUseCouponEvent)
        {
            choosedCouponBean = null;
            // Resets the coupon label and discount text before recomputing, so no saving from the
            // previous coupon stays on screen.
            couponTv.setText("不使用优惠券");
            yhjeTv.setText("-¥0.00");
            yhjeLl.setVisibility(View.GONE);
            getPrice(false);
        }
    }

    /**
     * Wires every clickable view to widgetClick, then starts the loading steps.
     * queryPickUpAgreeStatus, the requests started inside setOrderInfo and queryPSendTimeList are
     * all asynchronous, and their responses may arrive in any order.
     */
    @Override
    public void doBusiness(Context mContext)
    {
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

        // A value of 1 hides the separate pickup-address row; any other value shows it with
        // pickAddress.
        if (isShopAddress == 1)
        {
            lin_shop_address.setVisibility(View.GONE);
        }
        else
        {
            lin_shop_address.setVisibility(View.VISIBLE);
            tv_shop_address.setText(pickAddress);
        }

        queryPickUpAgreeStatus();

        setOrderInfo();
        queryPSendTimeList();
    }

    /**
     * Fills the goods, shop and delivery sections from goodsDetailBean. It picks the starting
     * delivery code, computes the first price and starts the rebate, last-address and
     * last-consignee lookups. The delivery code must be settled before getPrice(true) runs,
     * because that call sends it in the coupon count query.
     */
    private void setOrderInfo()
    {
        // A free leader order has a fixed quantity, so both quantity buttons are disabled.
        if (isGroupOpen)
        {//如果是从拼团详情进来的，并且还能做团长 就是要免单啦
            topayTv.setText("团长免单");
            jianTv.setEnabled(false);
            jiaTv.setEnabled(false);
        }
        else
        {
            jianTv.setEnabled(true);
            jiaTv.setEnabled(true);
            topayTv.setText("去支付");
        }

        // Hides the reward row when the goods carry no reward amount. queryPGoodsRebate and
        // calRewardAmount can show it again later.
        if (TextUtils.isEmpty(goodsDetailBean.getGoodsInfo().getRewardAmount()) || goodsDetailBean.getGoodsInfo().getRewardAmount().equals("0"))
        {
            xdfyLl.setVisibility(View.GONE);
        }

        shopnameTv.setText(goodsDetailBean.getShopInfo().getShopName());
        shopId = goodsDetailBean.getShopInfo().getShopId();
        goodskuTv.setText("单品".equals(checkedSkuStrs) ? "" : checkedSkuStrs);
        goodskuTv.setVisibility("单品".equals(checkedSkuStrs) ? View.GONE : View.VISIBLE);
        // Only the first picture is loaded; an empty or null list leaves the image unset.
        if (goodsDetailBean.getGoodsInfo().getPictureList() != null && goodsDetailBean.getGoodsInfo().getPictureList().size() > 0)
        {
            Tools.loadImg(this, goodsDetailBean.getGoodsInfo().getPictureList().get(0), goodsIv);
        }
        /**
         * IsPickup 0 ---- 表示无自提 1 ---- 表示到店自取 2 ---- 到店消费
         */
        if (goodsDetailBean.getGoodsInfo().getIsPickup() == 1)
        {
            psfsLl.setVisibility(View.VISIBLE);
            ddzqLl.setVisibility(View.VISIBLE);
            sjpsLl.setVisibility(View.VISIBLE);
            ddzq_tv.setText("到店自取");
        }
        else if (goodsDetailBean.getGoodsInfo().getIsPickup() == 2)
        {
            psfsLl.setVisibility(View.VISIBLE);
            ddzqLl.setVisibility(View.VISIBLE);
            sjpsLl.setVisibility(View.VISIBLE);
            ddzq_tv.setText("到店消费");
        }
        else
        {
            psfsLl.setVisibility(View.GONE);
            ddzqLl.setVisibility(View.GONE);
            ddzqLl.setVisibility(View.GONE);
        }
        /**
         * 配送类型 1送货上门 2快递配送 3到店自取 4到店消费 字典值
         */
        if (goodsDetailBean.getGoodsInfo().getDeliveryType() == 1)
        {
            currentDeliveryType = "1";
        }
        else if (goodsDetailBean.getGoodsInfo().getDeliveryType() == 2)
        {
            currentDeliveryType = "2";
        }
        // Integer.parseInt throws on a non-numeric value, so the field must be empty or a whole
        // number. For example, 3 shows 3件起售 and -1 hides the label.
        if (!TextUtils.isEmpty(goodsDetailBean.getGoodsInfo().getStartSaleNumber()) && Integer.parseInt(goodsDetailBean.getGoodsInfo().getStartSaleNumber()) != -1)
        {
            limitNumberTv.setVisibility(View.VISIBLE);
            limitNumberTv.setText(goodsDetailBean.getGoodsInfo().getStartSaleNumber() + "件起售");
        }
        else
        {
            limitNumberTv.setVisibility(View.GONE);
        }
        // Pickup-only goods, which have a pickup mode but deliveryType 0, skip the mode choice.
        // They go straight to the pickup section with code 4 when isPickup is 2, and 3 otherwise.
        if ((goodsDetailBean.getGoodsInfo().getIsPickup() == 2 || goodsDetailBean.getGoodsInfo().getIsPickup() == 1) && goodsDetailBean.getGoodsInfo().getDeliveryType() == 0)
        {
            psfsLl.setVisibility(View.GONE);
            sjpsAddressLl.setVisibility(View.GONE);
            sjpsFg.setVisibility(View.INVISIBLE);
            ddzqAddressLl.setVisibility(View.VISIBLE);
            ddzqFg.setVisibility(View.VISIBLE);
            if (goodsDetailBean.getGoodsInfo().getIsPickup() == 2)
            {
                currentDeliveryType = "4";
            }
            else
            {
                currentDeliveryType = "3";
            }
        }

        if(isKanjia == 0){
            queryPGoodsRebate();
        }else{
            xdfyLl.setVisibility(View.GONE);
        }

        // The first price pass clears any coupon and queries the coupon count. queryLastAddress
        // may then call setAddress with true, which clears the coupon and queries the count again
        // for the delivery codes.
        getPrice(true);
        queryLastAddress();
        queryLastCnee();
        // Bargain orders read getShopAddress and getGoodsName, while other orders read getAddress
        // and getName from the same beans.
        if (state == 1)
        {//砍价
            shopaddressTv.setText(goodsDetailBean.getShopInfo().getShopAddress());
            goodsnameTv.setText(goodsDetailBean.getGoodsInfo().getGoodsName());
        }
        else
        {
            shopaddressTv.setText(goodsDetailBean.getShopInfo().getAddress());
            goodsnameTv.setText(goodsDetailBean.getGoodsInfo().getName());
        }
    }

    /**
     * Sets the coupon row from the current state. A free order hides the row but shows the
     * discount line. Delivery codes 1 and 2 enable it only once an address exists and otherwise
     * show a hint. Pickup codes 3 and 4 always enable it. The discount line follows whether a
     * coupon is held.
     */
    private void isShowChooseCoupon()
    {
        if (!isGroupOpen)
        {
            if ("1".equals(currentDeliveryType) || "2".equals(currentDeliveryType))
            {
                if (addressModel != null)
                {
                    couponLl.setVisibility(View.VISIBLE);
                    couponLl.setEnabled(true);
                }
                else
                {
                    couponTv.setText("选择收货地址后可用");
                    couponLl.setEnabled(false);
                }
            }
            else if ("3".equals(currentDeliveryType) || "4".equals(currentDeliveryType))
            {
                couponLl.setVisibility(View.VISIBLE);
                couponLl.setEnabled(true);
            }
            if (choosedCouponBean == null)
            {
                yhjeLl.setVisibility(View.GONE);
            }
            else
            {
                yhjeLl.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            couponLl.setVisibility(View.GONE);
            yhjeLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the payable amount as a string and refreshes all price labels. For example, unit
     * price 12.50 × 3 gives 37.50. A 5 coupon gives 32.50. A 40 coupon goes below zero, so the
     * discount shows 37.49 and the total shows and returns 0.01. A free order returns 0.00.
     * Passing true first drops the coupon and asks for a new coupon count. The result is used by
     * the coupon list and as totalAmount in submitOrder, and every call also refreshes the reward
     * amount.
     */
    private String getPrice(boolean isNeedGetCoupon)
    {
        String allPrice = DecimalUtil.multiplyWithScale(
                goodsPrice,
                String.valueOf(goodsNumber), 2);
        numberTv.setText(String.valueOf(goodsNumber));

        priceTv.setText(goodsPrice);
        goodsPriceTv.setText(allPrice);

        String price;
        if (!isGroupOpen)
        {
            if (isNeedGetCoupon)
            {
                choosedCouponBean = null;
                yhjeLl.setVisibility(View.GONE);
                // Delivery code 1 queries the coupon count only once an address is known. Code 2
                // queries with or without one. Codes 3 and 4 always query.
                if (("1".equals(currentDeliveryType) || "2".equals(currentDeliveryType)) && addressModel != null)
                {
                    appQueryAvailableCouponCount(allPrice);
                }
                else if ("2".equals(currentDeliveryType))
                {
                    appQueryAvailableCouponCount(allPrice);
                }
                else if ("3".equals(currentDeliveryType) || "4".equals(currentDeliveryType))
                {
                    appQueryAvailableCouponCount(allPrice);
                }
            }
            //多一个优惠券计算
            String couponMoney;
            if (choosedCouponBean != null)
            {
                couponMoney = choosedCouponBean.getAmount();
                couponTv.setText("省" + couponMoney + "元");
                // The discount line never shows more than the goods total minus 0.01, matching the
                // 0.01 floor applied to the total below.
                if (Double.parseDouble(DecimalUtil.subtract(allPrice, couponMoney)) > 0)
                {
                    yhjeTv.setText("-¥" + couponMoney);
                }
                else
                {
                    String newCouponMoney = DecimalUtil.subtract(allPrice, "0.01");
                    yhjeTv.setText("-¥" + newCouponMoney);
                }
            }
            else
            {
                couponMoney = "0";
            }
            price = DecimalUtil.subtract(allPrice, couponMoney);
            if (Double.parseDouble(price) > 0)
            {
                totalPriceTv.setText("￥" + price);
            }
            else
            {
                totalPriceTv.setText("￥" + "0.01");
                price = "0.01";
            }
        }
        else
        {
            // A free order shows the whole goods amount as the discount.
            yhjeTv.setText("-¥" + allPrice);
            totalPriceTv.setText("¥0.00");
            price = "0.00";
        }
        calRewardAmount(price);
        return price;
    }

    /**
     * Dispatches every click by view id. The default label placed before the chooseTimeLl case
     * does not affect matching, because Java selects the case by value, so chooseTimeLl still runs
     * its own branch.
     */
    @Override
    public void widgetClick(View v)
    {
        Bundle bundle = null;
        switch (v.getId())
        {
            case R.id.back_iv:
                finish();
                break;
            // Switches to the pickup section. The code becomes 4 for isPickup 2 and 3 otherwise.
            // Neither mode switch calls getPrice, so the coupon row and totals keep their last
            // values.
            case R.id.ddzq_ll:
                if (!currentDeliveryType.equals("3"))
                {
                    sjpsAddressLl.setVisibility(View.GONE);
                    sjpsFg.setVisibility(View.INVISIBLE);
                    ddzqAddressLl.setVisibility(View.VISIBLE);
                    ddzqFg.setVisibility(View.VISIBLE);

                    if (goodsDetailBean.getGoodsInfo().getIsPickup() == 2)
                    {
                        currentDeliveryType = "4";
                    }
                    else
                    {
                        currentDeliveryType = "3";
                    }
                }
                break;
            // Switches back to the delivery section only from code 3 or 4. Only deliveryType 1 or
            // 2 changes the code, so any other value leaves it at 3 or 4.
            case R.id.sjps_ll:
                if ("3".equals(currentDeliveryType) || "4".equals(currentDeliveryType))
                {
                    sjpsAddressLl.setVisibility(View.VISIBLE);
                    sjpsFg.setVisibility(View.VISIBLE);
                    ddzqAddressLl.setVisibility(View.GONE);
                    ddzqFg.setVisibility(View.INVISIBLE);
                    /**
                     * 配送类型 1送货上门 2快递配送 3到店自取 4到店消费 字典值
                     */
                    if (goodsDetailBean.getGoodsInfo().getDeliveryType() == 1)
                    {
                        currentDeliveryType = "1";
                    }
                    else if (goodsDetailBean.getGoodsInfo().getDeliveryType() == 2)
                    {
                        currentDeliveryType = "2";
                    }
                }
                break;
            // Bargain orders ignore the plus button. For example, with a limit of 2 and a quantity
            // of 2, a group order shows 最多购买2件. A limit of -1 or a single buy always adds one.
            // Each increase runs getPrice(true), which drops the chosen coupon.
            case R.id.jia_tv:
                if (state != 1)
                {
                    int number = Integer.parseInt(goodsDetailBean.getGoodsInfo().getLimitedNumber());
                    if (isSingleBuy || number == -1)
                    {//单买不限制
                        goodsNumber++;
                        getPrice(true);
                    }
                    else
                    {//拼团加到上限就不让加了
                        if (goodsNumber < number)
                        {
                            goodsNumber++;
                            getPrice(true);
                        }
                        else
                        {
                            toast("最多购买" + number + "件");
                        }
                    }
                }
                break;
            // Still runs getPrice(true) at quantity 1, so tapping minus at the floor also clears
            // the chosen coupon.
            case R.id.jian_tv:
                if (state != 1)
                {
                    if (goodsNumber > 1)
                    {
                        goodsNumber--;
                    }
                    getPrice(true);
                }
                break;
            // Requests the coupon list with the amount currently payable after any chosen coupon.
            // getPrice(false) keeps that coupon in place.
            case R.id.coupon_ll:
                appQueryAvailableCouponList(getPrice(false));
                break;
            // Pickup codes 3 and 4 need the service agreement ticked and a time chosen. Delivery
            // codes need an address. Only when these pass does submitOrder run, so it can read
            // those values without checks.
            case R.id.topay_tv:
                if ("3".equals(currentDeliveryType) || "4".equals(currentDeliveryType))
                {
                    if (!checkbox.isChecked())
                    {
                        showNoticeDialog("您没有同意接受到店服务协议，请先同意，才可以提交订单", null);
                    }
                    else
                    {
                        if (!TextUtils.isEmpty(choosedTime))
                        {
                            submitOrder();
                        }
                        else
                        {
                            toast("请选择到店服务时间");
                        }
                    }
                }
                else
                {
                    if (addressModel == null)
                        toast("请选择收货地址");
                    else
                        submitOrder();
                }
                break;
            case R.id.zqfwxy_tv:
                bundle = new Bundle();
                bundle.putString("url", ContactUtils.getZqfwxyUrl());
                bundle.putBoolean("isShowShare", false);
                bundle.putString("title", "到店服务协议");
                startActivity(WebViewAct.class, bundle);
                break;
            // String.valueOf of a double is never empty, so the start point is set whenever a
            // location exists. The end point stays empty when the shop has no latitude or
            // longitude. Both are formatted as longitude,latitude.
            case R.id.shopaddress_tv:
                //导航
                if (ContactUtils.baseLocation != null)
                {
                    String userLongitude = String.valueOf(ContactUtils.baseLocation.getLongitude());
                    String userLatitude = String.valueOf(ContactUtils.baseLocation.getLatitude());
                    String startLocation = "";
                    if (!TextUtils.isEmpty(userLongitude) && !TextUtils.isEmpty(userLatitude))
                    {
                        startLocation = String.format("%s,%s", userLongitude, userLatitude);
                    }

                    String endLocation = "";
                    if (!TextUtils.isEmpty(goodsDetailBean.getShopInfo().getLatitude()) && !TextUtils.isEmpty(goodsDetailBean.getShopInfo().getLongitude()))
                    {
                        endLocation = String.format("%s,%s", goodsDetailBean.getShopInfo().getLongitude(), goodsDetailBean.getShopInfo().getLatitude());
                    }
                    Tools.wapNavigation(ContextUtil.getContext(), startLocation, "我的位置", endLocation, goodsDetailBean.getShopInfo().getAddress());
                }
                else
                {
                    toast("位置信息获取错误");
                }
                break;
            // A value with one comma, for example, becomes two entries in the call sheet; a value
            // without commas becomes one. A null or empty value shows an error toast instead.
            case R.id.call_iv:
                String telArr = goodsDetailBean.getShopInfo().getLinkmanTel();
                if (telArr != null && telArr.length() > 0)
                {
                    if (telArr.contains(","))//有多个电话的情况
                    {
                        Tools.showCallActionSheet(this, telArr.split(","));
                    }
                    else
                    {
                        Tools.showCallActionSheet(this, new String[]{telArr});
                    }
                }
                else
                {
                    toast("错误的商家联系电话");
                }
                break;
            // Address list type 5 is used for code 1 and type 6 otherwise. The current address id
            // is passed along, and the result returns through onActivityResult.
            case R.id.sjps_address_ll:
                bundle = new Bundle();
                if (currentDeliveryType.equals("1"))
                {
                    bundle.putInt("type", 5);
                }
                else
                {
                    bundle.putInt("type", 6);
                }
                bundle.putString("shopId", String.valueOf(goodsDetailBean.getShopInfo().getShopId()));
                bundle.putString("addressId", addressModel != null ? addressModel.getAddressId() : "");
                startActivityForResult(AddressListAct.class, bundle, RESULT_ADDRESS);
                break;
            default:
                break;
            // The dialog starts from the currently shown time text and the loaded time list. Its
            // callback stores the pick in choosedTime, which the pay button requires for pickup.
            case R.id.chooseTimeLl:
                PinTuanOrderChooseTimeDialog timeDialog = new PinTuanOrderChooseTimeDialog(this, R.style.ActionSheetDialogStyle);
                timeDialog.setChoosePickTimeListener(new PinTuanOrderChooseTimeDialog.ChoosePickTimeListener()
                {
                    @Override
                    public void choosedPicktimeResult(String time)
                    {
                        choosedTime = time;
                        ddzqTimeTv.setText(choosedTime);
                    }
                });
                timeDialog.setDatas(ddzqTimeTv.getText().toString(), baseTimeBeen);
                timeDialog.show();
                break;
        }
    }

    /**
     * Acts only when the result code equals RESULT_ADDRESS. A different address id drops the
     * coupon and, through setAddress, queries the count. The same id keeps the coupon but still
     * replaces the bean. Either way one more count query goes out with the current payable amount,
     * so a new address sends two count queries.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_ADDRESS)
        {
            Bundle b = data.getExtras();
            if (b != null)
            {
                AddressItemBean addressItemBean = (AddressItemBean) b.getSerializable("addressModel");
                if (addressModel != null)
                {
                    if (!addressModel.getAddressId().equals(addressItemBean.getAddressId()))
                    {//换了地址信息
                        addressModel = addressItemBean;
                        setAddress(addressItemBean, true);
                        choosedCouponBean = null;
                    }
                    else
                    {
                        addressModel = addressItemBean;
                        setAddress(addressItemBean, false);
                    }
                }
                else
                {
                    addressModel = addressItemBean;
                    setAddress(addressItemBean, true);
                    choosedCouponBean = null;
                }
                appQueryAvailableCouponCount(getPrice(false));
            }
        }
    }

    /**
     * Shows the address block and hides the choose-address hint. The label is lbsName followed
     * directly by houseNum, with nothing in between. With true it drops the coupon and queries the
     * coupon count using quantity × unit price, because no coupon applies.
     */
    private void setAddress(AddressItemBean item, boolean isNeedGetCoupon)
    {
        addressRl.setVisibility(View.VISIBLE);
        chooseAddressTipTv.setVisibility(View.GONE);
        addressTv.setText(item.getLbsName() + (
                TextUtils.isEmpty(item.getHouseNum()) ? "" : item.getHouseNum()));
        nameTv.setText(item.getName());
        phoneTv.setText(item.getPhone());
        if (isNeedGetCoupon)
        {
            choosedCouponBean = null;
            appQueryAvailableCouponCount(DecimalUtil.multiplyWithScale(goodsPrice, String.valueOf(goodsNumber), 2));
        }
    }

    /**
     * 更多现金券选择
     */
    public void appQueryAvailableCouponList(String price)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("price", price);
        params.put("type", "6");
        params.put("goodsId", goodsDetailBean.getGoodsInfo().getId());
        params.put("shopId", shopId);
        if ("1".equals(currentDeliveryType) || "2".equals(currentDeliveryType))
        {
            params.put("deliveryType", currentDeliveryType);
            if (addressModel != null)
            {
                params.put("longitude", String.valueOf(addressModel.getLongitude()));
                params.put("latitude", String.valueOf(addressModel.getLatitude()));
                params.put("userPhone", addressModel.getPhone());
            }
        }
        else if ("3".equals(currentDeliveryType))
        {
            params.put("deliveryType", "3");
        }
        else if ("4".equals(currentDeliveryType))
        {
            params.put("deliveryType", "4");
        }
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/",
                "runOrder",
                "appQueryAvailableCouponList",
                params,
                new OkHttpListener()
                {
                    @Override
                    public void start()
                    {
                        // Pairs with hideLoading in end, so the loading view covers this request.
                        showLoading();
                    }

                    @Override
                    public void logout()
                    {

                    }

                    @Override
                    public void success(String jsondata)
                    {
                        ChooseCashResult baseResult = JSON.parseObject(jsondata, ChooseCashResult.class);
                        userCouponBeen.clear();
                        if (baseResult != null && baseResult.getResult() != null && baseResult.getResult().getList() != null)
                        {
                            userCouponBeen.addAll(baseResult.getResult().getList());
                            Bundle b = new Bundle();
                            b.putSerializable("couponBeen", userCouponBeen);
                            b.putString("couponId", choosedCouponBean != null ? choosedCouponBean.getUserGetId() : "");
                            startActivity(PinTuanCouponListAct.class, b);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg)
                    {
                        toast("appQueryAvailableCouponList：" + errorMsg);
                    }

                    @Override
                    public void connectFail(String jsonData)
                    {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void end()
                    {
                        hideLoading();
                    }
                }
        );
    }

    /**
     * 获取可使用现金券数量
     */
    public void appQueryAvailableCouponCount(String amount)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("price", amount);
        params.put("type", "6");
        params.put("goodsId", goodsDetailBean.getGoodsInfo().getId());
        params.put("shopId", shopId);
        if ("1".equals(currentDeliveryType) || "2".equals(currentDeliveryType))
        {
            params.put("deliveryType", currentDeliveryType);
            if (addressModel != null)
            {
                params.put("longitude", String.valueOf(addressModel.getLongitude()));
                params.put("latitude", String.valueOf(addressModel.getLatitude()));
                params.put("userPhone", addressModel.getPhone());
            }
        }
        else if ("3".equals(currentDeliveryType))
        {
            params.put("deliveryType", "3");
        }
        else if ("4".equals(currentDeliveryType))
        {
            params.put("deliveryType", "4");
        }
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/",
                "runOrder",
                "appQueryAvailableCouponCount",
                params,
                new OkHttpListener()
                {
                    @Override
                    public void start()
                    {

                    }

                    @Override
                    public void logout()
                    {

                    }

                    @Override
                    public void success(String jsondata)
                    {
                        CouponCountResult countResult = JSON.parseObject(jsondata, CouponCountResult.class);
                        CouponCountResult.CountBean bean = countResult.getResult();
                        // Re-enables the row even when setAddress or isShowChooseCoupon had
                        // disabled it.
                        couponLl.setEnabled(true);
                        if (choosedCouponBean != null)
                        {
                            couponTv.setText("省" + choosedCouponBean.getAmount() + "元");
                        }
                        else if (bean != null && bean.getCount() > 0)
                        {
                            couponTv.setText(bean.getCount() + "张");
                        }
                        else
                        {
                            couponTv.setText("无可用");
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg)
                    {

                    }

                    @Override
                    public void connectFail(String jsonData)
                    {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void end()
                    {

                    }
                }
        );
    }

    /**
     * Binds the annotated views to this activity after the base class's onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout()
    {
        return R.layout.act_youxuan_ordersure;
    }

    /**
     * 提交订单接口
     */
    private void submitOrder()
    {
        Map<String, String> params = new HashMap<>();
        params.put("isFree", isGroupOpen ? "1" : "0");
        params.put("shopId", goodsDetailBean.getShopInfo().getShopId());
        params.put("dispatchMode", currentDeliveryType);
        // Pickup orders send the chosen time. Delivery orders send the address id and consignee,
        // which widgetClick has ensured exist.
        if ("3".equals(currentDeliveryType) || "4".equals(currentDeliveryType))
        {

            params.put("selectTime", choosedTime);
        }
        else
        {
            params.put("addressId", addressModel.getAddressId());
            params.put("cneeName", addressModel.getName());
            params.put("cneeTel", addressModel.getPhone());
        }
        params.put("totalAmount", getPrice(false));
        params.put("freight", "0");
        params.put("orderPort", "5");
        params.put("phoneImei", Tools.getDeviceId(this));
        params.put("serviceRemark", remarkEt.getText().toString());

        params.put("goodsId", goodsDetailBean.getGoodsInfo().getId());
        params.put("goodsName", goodsDetailBean.getGoodsInfo().getName());
        params.put("quantity", String.valueOf(goodsNumber));
        if (isSingleBuy)
        {
            params.put("singlePrice", goodsPrice);
            params.put("isAttend", "0");
        }
        else
        {
            params.put("groupPrice", goodsPrice);//拼团价格
            params.put("isAttend", "1");
        }
        params.put("skuId", skuId);
        params.put("spec", checkedSkuStrs);
        // baseUserInfoBean must already be loaded, since its invite code is read without a check.
        params.put("inviteCode", ContactUtils.baseUserInfoBean.getInviteCode());
        params.put("selectedCouponId", choosedCouponBean != null ? choosedCouponBean.getUserGetId() : "");
        if (state == 1)
        {
            if (!TextUtils.isEmpty(bargainId))
            {
                params.put("bargainId", bargainId);
            }
            params.put("nowPrice", nowPrice);
            params.put("goodsId", goodsDetailBean.getGoodsInfo().getGoodsId());
            params.put("goodsName", goodsDetailBean.getGoodsInfo().getGoodsName());
            params.put("totalAmount", nowPrice);
            params.put("singlePrice", nowPrice);
        }
        else
        {
            if(!TextUtils.isEmpty(groupId)){
                params.put("groupId",groupId);
            }
        }
        params.put("shareUserId",shareUserId);
        OkHttpUtils.getInstance().doPost("https://write.shop.example/write_interface/cmd/",
                "pkOrder",
                "newOrderByP",
                params,
                new OkHttpListener()
                {
                    @Override
                    public void start()
                    {
                        showLoading();
                    }

                    @Override
                    public void success(String jsondata)
                    {
                        Log.i("test2", jsondata);
                        KCommitResultBean resultBean = JSON.parseObject(jsondata, KCommitResultBean.class);
                        if (resultBean != null)
                        {
                            if ("0".equals(resultBean.resultcode))
                            {
                                String orderId = resultBean.result.orderId;
                                Bundle b = new Bundle();
                                b.putString("orderId", orderId);
                                b.putString("groupId", groupId);
                                // A non-free order goes to the pay screen with order type 5. A
                                // goods item whose group number is 1 is passed on as a single buy
                                // even if the order was entered as a group.
                                // startActivityFinishThis closes this screen in both branches.
                                if (!isGroupOpen)
                                {
                                    b.putString("orderType", "5");
                                    if(goodsDetailBean.getGoodsInfo().getGroupNumber() == 1){
                                        isSingleBuy = true;
                                    }
                                    b.putBoolean("isSingleBuy", isSingleBuy);
                                    startActivityFinishThis(WOrderPayAct.class, b);
                                }
                                else
                                {//如果是免单，就去拼团详情页
                                    b.putString("queryType", "2");
                                    startActivityFinishThis(PinTuanDetailAct.class, b);
                                }
                            }
                            else if ("1002".equals(resultBean.resultcode))
                            {
                                showCommitDialog("一股神秘的力量将商品带走了", new NoticeDialog.DialogBtnClickListener()
                                {
                                    @Override
                                    public void sureBtn()
                                    {
                                        finish();
                                    }

                                    @Override
                                    public void cancelBtn()
                                    {

                                    }
                                });
                            }
                            else if ("1001".equals(resultBean.resultcode))
                            {
                                showCommitDialog("拼团价格发生变化", new NoticeDialog.DialogBtnClickListener()
                                {
                                    @Override
                                    public void sureBtn()
                                    {
                                        finish();
                                    }

                                    @Override
                                    public void cancelBtn()
                                    {

                                    }
                                });
                            }
                            else
                            {
                                toast(resultBean.resultcode);
                            }
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg)
                    {
                        toast(errorMsg);
                    }

                    @Override
                    public void connectFail(String jsonData)
                    {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void end()
                    {
                        hideLoading();
                    }

                    @Override
                    public void logout()
                    {

                    }
                }
        );
    }





    /**
     * 获取上次提交的地址
     */
    private void queryLastAddress()
    {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", goodsDetailBean.getShopInfo().getShopId());
        params.put("orderType", "5");
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/",
                "address",
                "queryLastAddressByShop",
                params,
                new OkHttpListener()
                {
                    @Override
                    public void start()
                    {

                    }

                    @Override
                    public void success(String jsondata)
                    {
                        QueryLastAddressByShopReuslt baseResult = JSON.parseObject(jsondata, QueryLastAddressByShopReuslt.class);
                        QueryLastAddressByShop result = baseResult.getResult();
                        if (result != null && !TextUtils.isEmpty(result.getAddressId()))
                        {
                            addressModel = null;
                            addressModel = new AddressItemBean();
                            addressModel.setProvinceName(result.getProvince());
                            addressModel.setAreaName(result.getArea());
                            addressModel.setCity(result.getCity());
                            addressModel.setAddressId(result.getAddressId());
                            addressModel.setAddress(result.getAddress());
                            addressModel.setLbsName(result.getLbsName());
                            if (!TextUtils.isEmpty(result.getLatitude()))
                            {
                                addressModel.setLatitude(Double.parseDouble(result.getLatitude()));
                            }
                            if (!TextUtils.isEmpty(result.getLongitude()))
                            {
                                addressModel.setLongitude(Double.parseDouble(result.getLongitude()));
                            }
                            addressModel.setSex(String.valueOf(result.getSex()));
                            addressModel.setName(result.getCneeName());
                            addressModel.setPhone(result.getCneeTel());
                            addressModel.setHouseNum(result.getHouseNum());
                            setAddress(addressModel, true);
                        }

                    }

                    @Override
                    public void fail(String errorCode, String errorMsg)
                    {

                    }

                    @Override
                    public void connectFail(String jsonData)
                    {

                    }

                    @Override
                    public void end()
                    {

                    }

                    @Override
                    public void logout()
                    {
                    }
                }
        );
    }

    /**
     * 获取上次提交的联系人信息
     */
    private void queryLastCnee()
    {
        Map<String, String> params = new HashMap<>();
        // Type 2 is requested when isKanjia is 1, and type 1 otherwise.
        params.put("type",isKanjia == 1 ? "2":"1");
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/",
                "orderpk",
                "queryLastCnee",
                params,
                new OkHttpListener()
                {
                    @Override
                    public void start()
                    {

                    }

                    @Override
                    public void success(String jsondata)
                    {
                        Log.i("test2", jsondata);
                        LastCneeBean resultBean = JSON.parseObject(jsondata, LastCneeBean.class);
                        if (resultBean != null)
                        {
                            LastCneeBean.Result result = resultBean.result;
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg)
                    {

                    }

                    @Override
                    public void connectFail(String jsonData)
                    {

                    }

                    @Override
                    public void end()
                    {

                    }

                    @Override
                    public void logout()
                    {

                    }
                }
        );
    }

    /**
     * 获取商家配送时间
     */
    private void queryPSendTimeList()
    {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", goodsDetailBean.getShopInfo().getShopId());
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/",
                "sendtime",
                "queryPSendTimeList",
                params,
                new OkHttpListener()
                {
                    @Override
                    public void start()
                    {

                    }

                    @Override
                    public void success(String jsondata)
                    {
                        baseTimeBeen.clear();
                        PSendTimeResult result = JSON.parseObject(jsondata, PSendTimeResult.class);
                        if (result != null && result.getResult() != null && result.getResult().getCount() > 0)
                        {
                            chooseTimeLl.setVisibility(View.VISIBLE);
                            chooseTimeFg.setVisibility(View.VISIBLE);
                            baseTimeBeen.addAll(result.getResult().getList());
                        }
                        else
                        {
                            chooseTimeLl.setVisibility(View.GONE);
                            chooseTimeFg.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg)
                    {
                        toast(errorMsg);
                    }

                    @Override
                    public void connectFail(String jsonData)
                    {

                    }

                    @Override
                    public void end()
                    {

                    }

                    @Override
                    public void logout()
                    {

                    }
                }
        );
    }

    /**
     * Stores the rebate rate and both referral rates when a non-zero rate comes back. It then
     * calls getPrice(false) so calRewardAmount uses them without touching the coupon. An empty or
     * zero rate hides the reward row.
     */
    private void queryPGoodsRebate()
    {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsDetailBean.getGoodsInfo().getId());
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/",
                "rpgoods",
                "queryPGoodsRebate",
                params,
                new OkHttpListener()
                {
                    @Override
                    public void start()
                    {

                    }

                    @Override
                    public void success(String jsondata)
                    {
                        BaseResult result = JSON.parseObject(jsondata, BaseResult.class);
                        if (result != null && (result.getResult() != null && !TextUtils.isEmpty(result.getResult().getRebateRate()) && !"0".equals(result.getResult().getRebateRate())))
                        {
                            xdfyLl.setVisibility(View.VISIBLE);
                            rewardRete = result.getResult().getRebateRate();
                            firstUserRate = result.getResult().getFirstUserRate();
                            firstFirstUserRate = result.getResult().getFirstFirstUserRate();
                            getPrice(false);
                        }
                        else
                        {
                            xdfyLl.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void fail(String errorCode, String errorMsg)
                    {
                        toast(errorMsg);
                    }

                    @Override
                    public void connectFail(String jsonData)
                    {

                    }

                    @Override
                    public void end()
                    {

                    }

                    @Override
                    public void logout()
                    {

                    }
                }
        );
    }

    /**
     * Shows the buyer's own share of the reward. For example, a total of 100.00 with a rate of 10
     * gives 10.00. A first-user rate of 20 takes 2.00 and a second-level rate of 10 takes 1.00,
     * which leaves 7.00, shown as ￥7.00. Each percent is divided by 100 to three places, and each
     * amount is rounded to two. A share of zero or below hides the row.
     */
    private void calRewardAmount(String totalAmount)
    {
        if (!TextUtils.isEmpty(rewardRete) && !"0".equals(rewardRete))
        {

            String rewardAllAmount = CalculateUtils.roundString(CalculateUtils.mul1(totalAmount, CalculateUtils.divString(rewardRete, "100", 3)), 2);
            String firstUserReward = CalculateUtils.roundString(CalculateUtils.mul1(rewardAllAmount, CalculateUtils.divString(firstUserRate, "100", 3)), 2);
            String firstFirstUserReward = CalculateUtils.roundString(CalculateUtils.mul1(rewardAllAmount, CalculateUtils.divString(firstFirstUserRate, "100", 3) + ""), 2);
            String selfAmount = CalculateUtils.roundString(CalculateUtils.sub1(CalculateUtils.sub1(rewardAllAmount, firstUserReward), firstFirstUserReward), 2);
            if (Double.parseDouble(selfAmount) > 0)
            {
                xdfyLl.setVisibility(View.VISIBLE);
                xdfyTv.setText("￥" + selfAmount);
            }
            else
            {
                xdfyLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends no parameters. It ticks the agreement checkbox when the returned status is 1 and
     * unticks it otherwise. The pay button reads the checkbox for pickup orders, so this sets the
     * default the user starts from.
     */
    private void queryPickUpAgreeStatus()
    {
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/",
                "orderpk",
                "queryPickUpAgreeStatus",
                params,
                new OkHttpListener()
                {
                    @Override
                    public void start()
                    {

                    }

                    @Override
                    public void success(String jsondata)
                    {
                        PickupAgreeStatusResult baseResult = JSON.parseObject(jsondata, PickupAgreeStatusResult.class);
                        if (baseResult != null && baseResult.getResult() != null)
                        {
                            PickupAgreeStatusResult.PickUpAgreeStatusBean result = baseResult.getResult();
                            checkbox.setChecked(result.getPickUpAgreeStatus() == 1);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg)
                    {
                        toast(errorMsg);
                    }

                    @Override
                    public void connectFail(String jsonData)
                    {

                    }

                    @Override
                    public void end()
                    {

                    }

                    @Override
                    public void logout()
                    {

                    }
                }
        );
    }

}
