package com.norsalia.qiqi.users.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.WQuanAdpater;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.MemberInfoResult;
import com.norsalia.qiqi.users.beans.MyInfoBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.WaimaiShopInfoResult;
import com.norsalia.qiqi.users.fragments.ShopGoodsFragment;
import com.norsalia.qiqi.users.fragments.ShopInfoFragment;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.interfaces.OnGoodsClickListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.CouponDialog;
import com.norsalia.qiqi.users.ui.CustomNoticeDialog;
import com.norsalia.qiqi.users.ui.ExpandDiscountLayout;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.OnItemClickListener;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 外卖商家详情页面
 */
public class WShopAct extends BaseActivity implements OnGoodsClickListener,
        ShopGoodsFragment.onTypesAndGoods {

    LinearLayout showYouhuiLl;

    RecyclerView quanRv;
    ScrollView showDiscountsLl;

    TextView collectTv;

    FrameLayout shopcarListBackgroundLayout;

    ExpandDiscountLayout expandLayout;

    private WQuanAdpater mAdapter;
    CouponDialog couponDialog;
    CustomNoticeDialog customNoticeDialog;

    private WaimaiShopInfoResult.WaimaiShopInfoBean shopInfo;
    private List<WaimaiShopInfoResult.Coupon> coupons;
    private WaimaiShopHandler mHandler;

    private String shopId;
    private String goodId;
    private String latitude;
    private String longitude;
    private List<String> tIcons;
    private List<String> pIcons;
    private CompositeDisposable disposables;

    private ShopGoodsFragment goodsFragment;
    private ShopInfoFragment infoFragment;

    private String shopAmount;
    private String memberCouponAmount;
    private String getId;
    private String activityId;
    private String hasMemberCoupon;
    private String isMember;

    @Override
    public void initParms(Bundle parms) {
        shopId = parms.getString("shopId");
        goodId = parms.getString("goodId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shopId != null) {
            prepareGetData();
        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (shopId != null) {
            if (shopcarListBackgroundLayout.getVisibility() == View.VISIBLE) {
                clickShopCar();
            }
            prepareGetData();
        }
    }

    private void getShopCoupon(String couponId) {
        if (TextUtils.isEmpty(ContactUtils.USERKEY) || "0".equals(ContactUtils.USERKEY)) {
            startActivityForResult(LoginByCodeAct.class, null, 8);
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("couponSId", couponId);

        OkHttpUtils.getInstance().doPost("http://write.shop.example/xtwl_write_interface/cmd/",
                "wCoupon", "getShopInnerCoupon", params, new okhttp3.Callback() {

                    @Override
                    public void onFailure(final Call call, IOException e) {
                        mHandler.sendEmptyMessage(10001);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            hideLoading();
                            final ResultBean result = JSON.parseObject(response.body().string(), ResultBean.class);
                            if ("0".equals(result.getResultcode())) {
                                prepareGetData();
                            } else {
                                runOnUiThread(() -> toast(result.getResultdesc()));
                            }
                        } else {
                            mHandler.sendEmptyMessage(10001);
                        }
                    }
                });

    }

    //升高级会员弹框
    private void showCouponDialog() {
        if (couponDialog == null) {
            couponDialog = new CouponDialog(mContext,shopAmount,memberCouponAmount, R.style.ActionSheetDialogStyle);
            couponDialog.setDialogBtnClick(new CouponDialog.DialogBtnClickListener() {
                @Override
                public void sureBtn() {
                    upgradeToShopCoupon();
                }

                @Override
                public void cancelBtn() {

                }
            });
        }
        if (!couponDialog.isShowing()) {
            couponDialog.show();
        }
    }

    private void upgradeToShopCoupon() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("getId", getId);
        params.put("activityId", activityId);
        params.put("shopCouponAmount", shopAmount);
        OkHttpUtils.getInstance().doPost("http://write.shop.example/xtwl_write_interface/cmd/", "writeShop", "upgradeToShopCoupon", params, new OkHttpListener() {

            @Override
            public void start() {

            }

            @Override
            public void end() {

            }

            @Override
            public void success(String result) {
                toast("兑换成功");
                //重新查询优惠券信息
                getCouponInfo();
            }

            @Override
            public void fail(String result, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String result) {
            }

            @Override
            public void logout() {

            }
        });
    }

    //获取当前门店优惠券信息
    private void getCouponInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        OkHttpUtils.getInstance().doPost("http://read.shop.example/xtwl_read_interface/cmd/", "readShop",
                "queryShopMemberCouponInfo",
                params, new OkHttpListener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void end() {

                    }

                    @Override
                    public void success(String result) {
                        MemberInfoResult couponInfo = JSON.parseObject(result, MemberInfoResult.class);
                        shopAmount = couponInfo.getResult().getShopCouponAmount();
                        memberCouponAmount = couponInfo.getResult().getMemberCouponAmount();
                        getId = couponInfo.getResult().getGetId();
                        activityId = couponInfo.getResult().getActivityId();
                        isMember = couponInfo.getResult().getIsMember();
                        hasMemberCoupon = couponInfo.getResult().getHasMemberCoupon();
                        hideLoading();
                    }

                    @Override
                    public void fail(String result, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void connectFail(String result) {
                        toast(result);
                    }

                    @Override
                    public void logout() {

                    }

                });


    }

    /**
     *
     * @param title   弹窗题目
     * @param content 弹窗内容
     * @param sureText 确定按钮文字
     * @param cancelText 取消按钮文字
     */
    private void showCustomDialog(String title, String content,String sureText,String cancelText) {
        if (customNoticeDialog == null) {
            customNoticeDialog = new CustomNoticeDialog(this, R.style.ActionSheetDialogStyle);
            customNoticeDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                @Override
                public void cancelBtn() {
                    getCouponInfo();
                }

                @Override
                public void sureBtn() {
                    getUserInfo();
                }
            });
        }
        customNoticeDialog.setTitle(title);
        customNoticeDialog.setBtnText(cancelText, sureText);
        customNoticeDialog.setContent(content);
        if (!customNoticeDialog.isShowing()) {
            customNoticeDialog.show();
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        if (TextUtils.isEmpty(ContactUtils.USERKEY) || "0".equals(ContactUtils.USERKEY)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userKey", ContactUtils.USERKEY);
        map.put("custId", ContactUtils.CUSTOMER_ID);
        showLoading();
        OkHttpUtils.getInstance().doPost("http://read.shop.example/xtwl_read_interface/cmd/", "useraccount",
                "queryUserInfoByUserKey", map, new OkHttpListener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void end() {

                    }

                    @Override
                    public void success(String result) {
                        MyInfoBean myInfoBean = JSON.parseObject(result, MyInfoBean.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("headPortrait", myInfoBean.getResult().getHeadPortrait());
                        bundle.putString("name", myInfoBean.getResult().getName());
                        startActivity(MemberOpenAct.class, bundle);
                    }

                    @Override
                    public void fail(String result, String msg) {

                    }

                    @Override
                    public void connectFail(String result) {
                    }

                    @Override
                    public void logout() {

                    }

                });
    }

    private void setPTIcons(LinearLayout llPTIcons) {
        if (pIcons != null && pIcons.size() > 0) {
            llPTIcons.setVisibility(View.VISIBLE);
            llPTIcons.removeAllViews();
            for (int i = 0; i < pIcons.size(); i++) {
                String icon = pIcons.get(i);

                ImageView ivIcon = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.dp_15));
                layoutParams.setMargins(0, 0, Tools.dip2px(mContext, 5), 0);
                ivIcon.setLayoutParams(layoutParams);
                if (icon != null && !icon.equals("")) {
                    ivIcon.setImageResource(icon.endsWith("2") ? R.drawable.w_quan : R.drawable.pt7);
                }
                llPTIcons.addView(ivIcon);
            }
        } else {
            llPTIcons.setVisibility(View.GONE);
        }
    }

    private void setTGIcons(LinearLayout llTGIcons) {
        if (tIcons != null && tIcons.size() > 0) {

            llTGIcons.setVisibility(View.VISIBLE);
            llTGIcons.removeAllViews();

            for (int i = 0; i < tIcons.size(); i++) {
                String icon = tIcons.get(i);

                ImageView ivIcon = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_15));
                layoutParams.setMargins(0, 0, Tools.dip2px(mContext, 5), 0);
                ivIcon.setLayoutParams(layoutParams);

                if (icon != null && !icon.equals("")) {
                    ivIcon.setBackgroundResource(icon.endsWith("2") ? R.drawable.yh2 : R.drawable.w_quan);
                }
                llTGIcons.addView(ivIcon);
            }

        } else {
            llTGIcons.setVisibility(View.GONE);

        }
    }

    //查看优惠
    private void showDiscounts() {
        showDiscountsLl.setVisibility(View.VISIBLE);

        //查看优惠 ----卷
        coupons = shopInfo.getCouponList() != null ? shopInfo.getCouponList() : new ArrayList<>();
        if (quanRv.getAdapter() == null) {
            quanRv.setAdapter(new WQuanAdpater(getApplicationContext(), coupons));
        }
        mAdapter = (WQuanAdpater) quanRv.getAdapter();
        mAdapter.refresh(coupons);
        //点击卷的时候,先判断是否登录和是否免费,会员券再判断是否是会员并弹窗.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int i) {
                WaimaiShopInfoResult.Coupon coupon = (WaimaiShopInfoResult.Coupon) o;
                activityId = coupon.getActivityId();
                shopAmount = coupon.getAmount();
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 8);
                } else {
                    if (TextUtils.isEmpty(coupon.getActivityId())) { //判断是否有活动id,没活动id说明是免费
                        getShopCoupon(coupon.getCouponId());
                    } else {
                        if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {  //判断用户是否登陆过
                            showCustomDialog("", "没有会员红包券不能兑换", "", "知道了");
                        } else {
                            if ("1".equals(isMember)) {//登陆过,判断用户是否为会员,如果是会员那么需要判断是否有红包券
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
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int i) {
                return false;
            }
        });


        int textDp = Tools.dip2px(mContext, 3);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        showYouhuiLl.removeAllViews();
        List<WaimaiShopInfoResult.WaimaiShopInfoBean.DiscountIconBean> discountList = shopInfo.getIcons();

        for (int i = 0; i < discountList.size(); i++) {
            View inflate = mInflater.inflate(R.layout.item_w_discount_info, null);
            layoutParams.setMargins(0, textDp, 0, textDp);
            inflate.setLayoutParams(layoutParams);

            TextView textView = (TextView) inflate.findViewById(R.id.textView);
            ImageView img = (ImageView) inflate.findViewById(R.id.img);
            textView.setText(discountList.get(i).getContent());
            Tools.loadImgWithRoundCorners(this, discountList.get(i).getIcon(), img,Tools.dip2px(this,5));
            showYouhuiLl.addView(inflate);
        }

    }

    private void setDiscountIcons(List<WaimaiShopInfoResult.WaimaiShopInfoBean.DiscountIconBean> icons) {
        List<String> discounts = new ArrayList<>();
        for (WaimaiShopInfoResult.WaimaiShopInfoBean.DiscountIconBean bean : icons) {
            String discountDesc = bean.getContent();
            discounts.add(discountDesc);
        }
        ImageView[] discountImgs = expandLayout.addDiscount(discounts);
        for (int i = 0; i < icons.size(); i++) {
            Tools.loadImg(this, icons.get(i).getIcon(), discountImgs[i]);
        }
    }

    private void passShopInfoToGoodsFragment(WaimaiShopInfoResult.WaimaiShopInfoBean shopInfo) {
        if (goodsFragment != null) {
            goodsFragment.setShopInfo(shopInfo);
        }
    }

    private void setShopInfoFragment(WaimaiShopInfoResult.WaimaiShopInfoBean shopInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("shopAddress", shopInfo.getShopAddress());
        bundle.putStringArrayList("shopCertificates", (ArrayList<String>) shopInfo.getBussPics());
        bundle.putStringArrayList("shopEnvironment", (ArrayList<String>) shopInfo.getEnvironmentPics());
        bundle.putString("shopBusinessTime", shopInfo.getBusinessHours());
        bundle.putString("shopBusinessWeek", shopInfo.getBusinessWeek());
        bundle.putString("shopDispatch", shopInfo.getDeliveryType());
        bundle.putString("shopAnnounce", shopInfo.getNotice());
        if (!TextUtils.isEmpty(shopInfo.getServiceTel())) {
            bundle.putString("shopTel", shopInfo.getServiceTel());
        } else {
            bundle.putString("shopTel", shopInfo.getLinkmanTel());
        }

        longitude = shopInfo.getLongitude();
        latitude = shopInfo.getLatitude();
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            bundle.putString("shopPoint", String.format("%s,%s", longitude, latitude));
        }

        if (infoFragment != null) {
            infoFragment.setShopInfo(bundle);
        }
    }

    private void setIsCollect(boolean isCollect) {
        if (isCollect) {
            collectTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ysc, 0, 0);
            collectTv.setText(R.string.already_collect);
        } else {
            collectTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wsc, 0, 0);
            collectTv.setText(R.string.not_collect);
        }
    }

}
