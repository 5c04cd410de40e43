package com.norsalia.qiqi.users.activitys;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.WQuanAdpater;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.TabEntity;
import com.norsalia.qiqi.users.beans.WaimaiShopInfoResult;
import com.norsalia.qiqi.users.event.OnGetShopInfoEvent;
import com.norsalia.qiqi.users.fragments.ShopGoodsFragment;
import com.norsalia.qiqi.users.interfaces.CountDownListener;
import com.norsalia.qiqi.users.interfaces.OnGoodsClickListener;
import com.norsalia.qiqi.users.tools.MoneyUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 店铺展示
 */
public class WShopAct extends BaseActivity implements OnGoodsClickListener, ShopGoodsFragment.onTypesAndGoods {
    View divider;
    FrameLayout supportGroupLayout;
    CommonTabLayout tabLayout;
    CommonTabLayout tabLayout1;
    Banner banner;
    TextView isSelfTake_tv;
    RelativeLayout discountsRl;
    TextView shopTitleTv;
    TextView shopNameTv;
    TextView shopAnnounceTv;
    RoundedImageView shopAvatarIv;
    ImageView headBgIv;
    ImageView shopcarIconIv;
    TextView shopcarIconNumberTv;
    //配送费
    TextView shopcarJiesuanDispatchFeeTv;
    LinearLayout shopcarJiesuanMainLayout;
    TextView shopcarJiesuanClosedTv;
    ImageView one_iv;
    TextView one_tv;
    /**
     * 拼团数量
     */
    TextView groupSaleNumberTv;
    LinearLayout tuanLl;
    LinearLayout pintuanLl;
    LinearLayout tuangouLl;
    ImageView img_1;
    TextView tv_1;
    ImageView img_2;
    TextView tv_2;
    LinearLayout shopPTLl;
    LinearLayout shopTGLl;
    LinearLayout oneLl;
    TextView reserve_tv;
    LinearLayout quanLl;
    RecyclerView quanRv;
    LinearLayout youhuiLayout;
    FlexboxLayout youhuiLl;
    FrameLayout shopcarIconLayout;
    private List<WaimaiShopInfoResult.Coupon> coupons;
    private List<String> pIcons;
    private List<String> tIcons;
    private String memberCouponAmount;
    private String hasMemberCoupon;
    private String isMember;
    private String getId;
    private String formatPrice;
    private int discountPriceSizeSmall;
    private int discountPriceSizeBig;
    private WQuanAdpater mAdapter;
    private WaimaiShopInfoResult.WaimaiShopInfoBean shopInfo;
    private String freight = "";
    private boolean isShopClosed;
    private boolean isInBusiness;
    private boolean isOpenPreDelivery;
    private String shopAmount;
    private String activityId;

    /**
     * Draws banner items stretched to fill the view. Each item is cast to String, which the poster
     * path list supplies.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Tools.loadImg(context, (String) path, imageView);

        }
    }

    /**
     * Fills the header, tabs, cart bar, coupons, activity tags and group-buy rows from one shop
     * response. A null bean only shows a toast and returns, so every view keeps its previous
     * state.
     */
    private void setShopInfo(final WaimaiShopInfoResult.WaimaiShopInfoBean shopInfo) {
        if (shopInfo == null) {
            toast("获取商家信息失败");
            return;
        }
        memberCouponAmount = shopInfo.getMemberCouponAmount();
        getId = shopInfo.getGetId();
        hasMemberCoupon = shopInfo.getHasMemberCoupon();
        isMember = shopInfo.getIsMember();
        if (!TextUtils.isEmpty(shopInfo.getPreSaleTime())) {
            reserve_tv.setVisibility(View.VISIBLE);
            reserve_tv.setText("现在预定，" + shopInfo.getPreSaleTime() + "后配送");
            // Hides the pre-order notice once the countdown finishes. The tick callback does
            // nothing.
            Tools.startCountDownTime(5, new CountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    reserve_tv.setVisibility(View.GONE);
                }
            });
        } else {
            reserve_tv.setVisibility(View.GONE);
        }
        String picPath = shopInfo.getBgPic();
        if (!TextUtils.isEmpty(picPath)) {
            Tools.loadImg(mContext, picPath, headBgIv);
        }
        // The field is set only after the null check. The banner click listener reads the method
        // parameter, not this field.
        this.shopInfo = shopInfo;
        pIcons = shopInfo.getpIcons();
        tIcons = shopInfo.gettIcons();
        shopTitleTv.setText(shopInfo.getShopName());
        shopNameTv.setText(shopInfo.getShopName());
        String announceStr = "";
        if (!TextUtils.isEmpty(shopInfo.getNotice())) {
            announceStr = String.format("公告：%s", shopInfo.getNotice());
        }
        shopAnnounceTv.setText(announceStr);
        shopAnnounceTv.setSelected(true);
        ViewGroup.LayoutParams shopAvatarParams = shopAvatarIv.getLayoutParams();
        Tools.loadRoundImgWithDimen(shopInfo.getLogo(), shopAvatarParams.width, shopAvatarParams.height, shopAvatarIv);
        // Only a value of 1 marks the shop as collected.
        setIsCollect(1 == shopInfo.getIsCollection());
        if (!TextUtils.isEmpty(shopInfo.getShopPoster())) {
            List<String> path = new ArrayList<>();
            path.add(shopInfo.getShopPoster());
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (!TextUtils.isEmpty(shopInfo.getPosterClickUrl())) {
                        // Only a poster with a click URL reacts to taps. Logged-out users are sent
                        // to login with request code 8 instead of the page.
                        if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                            startActivityForResult(LoginByCodeAct.class, 8);
                        } else {
                            if (!TextUtils.isEmpty(shopInfo.getShopPoster())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "");
                                bundle.putString("sharePic", "");
                                bundle.putBoolean("isShowShare", false);
                                bundle.putString("url", shopInfo.getPosterClickUrl());
                                Intent intent = new Intent(mContext, WebViewAct.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
            // Shows a single poster with autoplay turned off.
            banner.setBannerStyle(1);
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(path);
            banner.isAutoPlay(false);
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(6);
            banner.start();
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity(getString(R.string.goods), 0, 0));
        mTabEntities.add(new TabEntity(getString(R.string.commonts), 0, 0));
        mTabEntities.add(new TabEntity(getString(R.string.shop), 0, 0));

        // A missing or non-numeric count stays 0, and the comments tab then keeps its plain title.
        int commentCount = 0;
        try {
            commentCount = Integer.valueOf(shopInfo.getCommentCount());
        } catch (NumberFormatException e) {
        }

        if (commentCount > 0) {
            // Counts above 999 are capped, so 1500 shows "评价(999+)". Index 1 is the comments tab
            // added above.
            String commentCountStr = commentCount > 999 ? "999+" : String.valueOf(commentCount);
            mTabEntities.set(1, new TabEntity(String.format("评价(%s)", commentCountStr), 0, 0));
        }
        // Both tab layouts get the same entity list, so their titles always match.
        tabLayout.setTabData(mTabEntities);
        tabLayout1.setTabData(mTabEntities);

        // An empty freight leaves the fee text untouched and keeps the previous freight value,
        // which starts as "".
        if (!TextUtils.isEmpty(shopInfo.getFreight())) {
            BigDecimal freightBg;
            try {
                // A value that does not parse becomes -1 and falls into the failure toast. The raw
                // string is still stored in freight below. Any value equal to zero, such as
                // "0.00", counts as free delivery.
                freightBg = new BigDecimal(shopInfo.getFreight());
            } catch (NumberFormatException e) {
                freightBg = new BigDecimal("-1");
            }

            if (freightBg.doubleValue() == 0) {
                shopcarJiesuanDispatchFeeTv.setText("免配送费");
            } else if (freightBg.doubleValue() > 0) {
                String dispatchFeeFormat = getString(R.string.dispatch_fee);
                shopcarJiesuanDispatchFeeTv.setText(String.format(dispatchFeeFormat, shopInfo.getFreight()));
            } else {
                toast("配送费获取失败");
            }
            freight = shopInfo.getFreight();
        }
        if (shopInfo.getIsSelfTake() == 1) {
            isSelfTake_tv.setVisibility(View.VISIBLE);
        } else {
            isSelfTake_tv.setVisibility(View.GONE);
        }

        // Platform status "2" (frozen) is checked first and wins over the business status. Every
        // branch posts OnGetShopInfoEvent with the same closed, in-business and pre-delivery flags
        // it stores in the fields, so listeners and this activity agree.
        if ("2".equals(shopInfo.getPlatformStatus())) {
            shopcarJiesuanMainLayout.setVisibility(View.INVISIBLE);
            shopcarIconLayout.setVisibility(View.VISIBLE);
            shopcarIconIv.setImageResource(R.drawable.ic_shop_car_grey);
            shopcarIconNumberTv.setText("0");
            shopcarIconNumberTv.setVisibility(View.INVISIBLE);
            shopcarJiesuanClosedTv.setVisibility(View.VISIBLE);
            shopcarJiesuanClosedTv.setText("商家已冻结");
            isShopClosed = true;
            isInBusiness = shopInfo.getIsInBusiness().equals("1");
            isOpenPreDelivery = shopInfo.getIsPreDelivery().equals("1");

            EventBus.getDefault().post(new OnGetShopInfoEvent(true, shopInfo.getIsInBusiness().equals("1"), shopInfo.getIsPreDelivery().equals("1")));
        } else if ("0".equals(shopInfo.getBusinessStatus()) ||
                "3".equals(shopInfo.getPlatformStatus())) {
            shopcarJiesuanMainLayout.setVisibility(View.INVISIBLE);
            shopcarIconLayout.setVisibility(View.VISIBLE);
            shopcarIconIv.setImageResource(R.drawable.ic_shop_car_grey);
            shopcarIconNumberTv.setText("0");
            shopcarIconNumberTv.setVisibility(View.INVISIBLE);
            shopcarJiesuanClosedTv.setVisibility(View.VISIBLE);
            shopcarJiesuanClosedTv.setText(R.string.shop_closed);
            isShopClosed = true;
            isInBusiness = shopInfo.getIsInBusiness().equals("1");
            isOpenPreDelivery = shopInfo.getIsPreDelivery().equals("1");

            EventBus.getDefault().post(new OnGetShopInfoEvent(true, shopInfo.getIsInBusiness().equals("1"), shopInfo.getIsPreDelivery().equals("1")));
        } else {
            // The shop is not closed, but outside business hours the checkout bar is hidden. The
            // closed label then shows the business-hours text instead.
            if ("1".equals(shopInfo.getIsInBusiness())) {
                shopcarJiesuanMainLayout.setVisibility(View.VISIBLE);
                shopcarIconLayout.setVisibility(View.VISIBLE);
                shopcarJiesuanClosedTv.setVisibility(View.INVISIBLE);
            } else {
                shopcarJiesuanMainLayout.setVisibility(View.INVISIBLE);
                shopcarIconLayout.setVisibility(View.VISIBLE);
                shopcarJiesuanClosedTv.setVisibility(View.VISIBLE);
                shopcarJiesuanClosedTv.setText(shopInfo.getBusTime());
            }
            isShopClosed = false;
            isInBusiness = shopInfo.getIsInBusiness().equals("1");
            isOpenPreDelivery = shopInfo.getIsPreDelivery().equals("1");

            EventBus.getDefault().post(new OnGetShopInfoEvent(false, shopInfo.getIsInBusiness().equals("1"), shopInfo.getIsPreDelivery().equals("1")));
        }
        if (!TextUtils.isEmpty(shopInfo.getActiDiscountDetail())) {
            setDiscountMap(shopInfo.getActiDiscountDetail());
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = Tools.dip2px(mContext, 15);
        quanLl.removeAllViews();
        // The adapter receives the full coupon list, while the inline row below shows at most
        // three. With 5 coupons, 5 go to the adapter and 3 views are inflated. The adapter is
        // created only once and refreshed on later calls.
        coupons = shopInfo.getCouponList() != null ? shopInfo.getCouponList() : new ArrayList<WaimaiShopInfoResult.Coupon>();
        if (quanRv.getAdapter() == null) {
            quanRv.setAdapter(new WQuanAdpater(getApplicationContext(), coupons));
        }
        mAdapter = (WQuanAdpater) quanRv.getAdapter();
        mAdapter.refresh(coupons);
        int couponSize = coupons.size();
        if (couponSize > 3) {
            couponSize = 3;
        } else {
            couponSize = coupons.size();
        }
        for (int i = 0; i < couponSize; i++) {
            final WaimaiShopInfoResult.Coupon coupon = coupons.get(i);
            View v = mInflater.inflate(R.layout.item_quan, null);
            LinearLayout couponLl = (LinearLayout) v.findViewById(R.id.coupon_ll);
            // All coupon views share this one params object, so they all end up with the same
            // right margin.
            params.setMargins(0, 0, margin, 0);
            v.setLayoutParams(params);
            TextView tv = (TextView) v.findViewById(R.id.price_tv);
            TextView getTv = (TextView) v.findViewById(R.id.get_tv);
            tv.setText(getSpanPrice(coupon.getAmount()));
            // A coupon without an activity id is an ordinary shop coupon claimed by its id. One
            // with an activity id is a member red-envelope exchange.
            if (TextUtils.isEmpty(coupon.getActivityId())) {
                couponLl.setBackgroundResource(R.drawable.ic_quan_bg);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getShopCoupon(coupon.getCouponId());
                    }
                });
            } else {
                couponLl.setBackgroundResource(R.drawable.ic_quan_red_bg);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These are recorded before the login check, so they hold the tapped
                        // coupon even when login is started instead.
                        activityId = coupon.getActivityId();
                        shopAmount = coupon.getAmount();
                        // An empty user key or "0" counts as logged out. Login is started with
                        // request code 8.
                        if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                            startActivityForResult(LoginByCodeAct.class, null, 8);
                        } else {
                            // The exchange needs both the shop's and the city's member switch set
                            // to "1".
                            if (!"1".equals(shopInfo.getIsOpenMember()) || !"1".equals(shopInfo.getIsCityOpenMember())) {
                                showCustomDialog("", "没有会员红包券不能兑换", "", "知道了");
                            } else {
                                if ("1".equals(isMember)) {
                                    // A member also needs a member coupon flagged "1" and a
                                    // non-null get id before the exchange dialog opens.
                                    if ("1".equals(hasMemberCoupon) && getId != null) {
                                        showCouponDialog();
                                    } else {
                                        showCustomDialog("可用红包券不足", "本月已无可用红包券，暂时无法兑换店铺红包", "", "知道了");
                                    }
                                } else {
                                    showCustomDialog("开通超级会员", "该券超级会员可领，是否去开通会员", "去开通会员", "等会儿再说");
                                }
                            }
                        }
                    }
                });
            }
            if (TextUtils.isEmpty(coupon.getActivityId())) {
                if (coupon.getIsGet() == 1) {
                    getTv.setText("已领");
                    getTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                } else {
                    getTv.setText("领取");
                    getTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF2422));
                }
            } else {
                getTv.setText("兑换");
            }
            quanLl.addView(v);
        }

        // Null tag lists are treated as empty, so the loop and the visibility checks below still
        // work.
        List<String> tabIcons = shopInfo.getTabIcons() != null ? shopInfo.getTabIcons() : new ArrayList<String>();
        FlexboxLayout.LayoutParams fparams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        youhuiLl.removeAllViews();
        int padding = Tools.dip2px(mContext, 5);
        for (int i = 0; i < tabIcons.size(); i++) {
            View v = mInflater.inflate(R.layout.item_grid_activity, null);
            LinearLayout childLl = (LinearLayout) v.findViewById(R.id.ll);
            fparams.setMargins(0, padding, padding, 0);
            v.setLayoutParams(fparams);
            TextView nameTv = (TextView) v.findViewById(R.id.activity_name_tv);
            nameTv.setText(tabIcons.get(i));
            // Tags containing "下单返" get their own colour and outline. All other tags use the red
            // style.
            if (tabIcons.get(i).contains("下单返")) {
                nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_a35725));
                childLl.setBackgroundResource(R.drawable.shape_round3_a35725_stoke_bg);
                childLl.setBackgroundResource(R.drawable.shape_round3_a35725_stoke_bg);
            } else {
                childLl.setBackgroundResource(R.drawable.shape_round3_fd0000_stoke_bg);
                nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fd5553));
            }
            youhuiLl.addView(v);
        }
        if (couponSize > 0) {
            quanLl.setVisibility(View.VISIBLE);
        } else {
            quanLl.setVisibility(View.GONE);
        }

        if (tabIcons.size() > 0) {
            youhuiLayout.setVisibility(View.VISIBLE);
        } else {
            youhuiLayout.setVisibility(View.GONE);
        }

        // This only hides the section. Nothing here shows it again, so a later call that does have
        // coupons or tags leaves it hidden.
        if (couponSize == 0 && tabIcons.size() == 0) {
            discountsRl.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        tv_1.setText("拼团");
        tv_2.setText("团购");
        img_1.setImageResource(R.drawable.zc_tg);
        img_2.setImageResource(R.drawable.zc_tg);
        //该商家是否支持拼团
        if (TextUtils.equals("1", shopInfo.getIsShowPT())) {
            tuanLl.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) pintuanLl.getLayoutParams();
            if (shopInfo.getIsTShop().equals("1")) {//支持拼团和团购
                pintuanLl.setVisibility(View.VISIBLE);
                tuangouLl.setVisibility(View.VISIBLE);
            } else {
                tuanLl.setVisibility(View.GONE);
                one_tv.setText("支持拼团");
                one_iv.setImageResource(R.drawable.zc_tg);
                supportGroupLayout.setVisibility(View.VISIBLE);
                setDiscountIcons(shopInfo.getIcons());
                // Counts of 10 or less show blank text, but the view stays visible and keeps its
                // space. A count of 10 shows nothing, and 11 shows "已拼11件".
                int pOrderCount = MoneyUtils.getBigDecimal(shopInfo.getpOrderCount()).intValue();//小于等于10不显示
                String orderCountStr = String.format(Locale.CHINA, "已拼%d件", pOrderCount);
                if (pOrderCount <= 10) {
                    groupSaleNumberTv.setText("");
                    groupSaleNumberTv.setVisibility(View.VISIBLE);
                } else {
                    groupSaleNumberTv.setText(orderCountStr);
                    groupSaleNumberTv.setVisibility(View.VISIBLE);
                }
                setPTIcons(oneLl);
            }
        } else {
            tuanLl.setVisibility(View.GONE);
            //该商家是否支持团购
            if (TextUtils.equals("1", shopInfo.getIsTShop())) {
                one_tv.setText("支持团购");
                one_iv.setImageResource(R.drawable.zc_tg);
                setDiscountIcons(shopInfo.getIcons());
                supportGroupLayout.setVisibility(View.VISIBLE);
                // Same rule as the group count: 10 or less gives blank text, and 11 shows "月售11".
                int tSaleCount = MoneyUtils.getBigDecimal(shopInfo.gettSaleCount()).intValue();//大于10才显示
                String orderCountStr = String.format(Locale.CHINA, "月售%d", tSaleCount);
                if (tSaleCount <= 10) {
                    groupSaleNumberTv.setText("");
                    groupSaleNumberTv.setVisibility(View.VISIBLE);
                } else {
                    groupSaleNumberTv.setText(orderCountStr);
                    groupSaleNumberTv.setVisibility(View.VISIBLE);
                }
                setTGIcons(oneLl);
            } else {
                supportGroupLayout.setVisibility(View.GONE);
            }
        }
        // The separate PT and TG icon rows are filled on every call, whichever branch ran above.
        setPTIcons(shopPTLl);
        setTGIcons(shopTGLl);
        setJiesuanInfo();
        passShopInfoToGoodsFragment(shopInfo);
        setShopInfoFragment(shopInfo);
    }

    /**
     * Makes the first character of the formatted price smaller than the rest. For a
     * three-character result, character 0 gets discountPriceSizeSmall and characters 1–2 get
     * discountPriceSizeBig. The formatted string needs at least two characters. An empty result
     * puts the first span past the end. A one-character result gives the second span zero length,
     * which SPAN_EXCLUSIVE_EXCLUSIVE rejects.
     */
    private SpannableString getSpanPrice(String price) {
        final String priceStr = String.format(formatPrice, price);
        SpannableString ss = new SpannableString(priceStr);
        ss.setSpan(
                new AbsoluteSizeSpan(discountPriceSizeSmall),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(
                new AbsoluteSizeSpan(discountPriceSizeBig),
                1,
                priceStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

}
