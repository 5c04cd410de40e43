package com.norsalia.qiqi.users.activitys;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.adapters.ShopSearchAdapter;
import com.norsalia.qiqi.users.adapters.ShopTuiJianAdapter;
import com.norsalia.qiqi.users.adapters.WGoodsAppriseAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.base.ShopCarUtils;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.QueryGoodsListResult;
import com.norsalia.qiqi.users.beans.WGoodsDetailBean;
import com.norsalia.qiqi.users.beans.WGoodsEvaluateBean;
import com.norsalia.qiqi.users.beans.WaimaiShopInfoResult;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.event.AddGoodsAnimEvent;
import com.norsalia.qiqi.users.fragments.ShopGoodsFragment;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.interfaces.OnGoodsClickListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.MoneyUtils;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.SharePopupWindow;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;

public class WShopAct extends BaseActivity implements OnGoodsClickListener, ShopGoodsFragment.onTypesAndGoods {
    private String shopId;
    private WaimaiShopInfoResult.WaimaiShopInfoBean shopInfo;
    private WGoodsAppriseAdapter adapter;
    private String goodsId;
    private WGoodsDetailBean.GoodsDetailBean goodsDetailbean;

    SmartRefreshLayout refreshLayout;
    RecyclerView appriseListRv;
    DefineErrorLayout appriseErrorLayout;

    private String longitude;
    private String latitude;
    private void doShare() {
        // An empty or "0" user key sends the user to code login and closes this screen instead of
        // opening the share sheet.
        if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
            showShareActionSheetWithQQ(this, new SharePopupWindow.OnShareClickListener() {
                @Override
                public void onClick(int position) {
                    // Positions map to sharing: 0 a post inside the app, 1 WeChat friend, 2 WeChat
                    // Moments, 3 QQ, 4 QZone. Other positions do nothing.
                    switch (position) {
                        case 0:// 发朋友圈
                            Bundle bundle = new Bundle();
                            bundle.putString("shopLogo", shopInfo.getLogo());
                            bundle.putString("shopName", shopInfo.getShopName());
                            bundle.putString("shopId", shopId);
                            bundle.putBoolean("isShare", true);
                            bundle.putString("shopDesc", shopInfo.getSpecialDesc());
                            bundle.putSerializable("enlosureType", EnlosureType.WAIMAI);
                            startActivity(PublicSayAct.class, bundle);
                            break;
                        case 1:// 微信好友
                        {
                            String appletOriId = (String) SPreUtils.getParam(mContext, "wxPPRimevalId", String.class);
                            // Without a stored applet id, this falls back to a plain web-page
                            // share. With one, it shares the mini-program page carrying shopId and
                            // the user's key as shareCode.
                            if (TextUtils.isEmpty(appletOriId)) {
                                ShareUtils.shareWeb(
                                        WShopAct.this, ContactUtils.getWaimaiShopWapUrl(shopId),
                                        shopInfo.getShopName(), shopInfo.getSpecialDesc(),
                                        shopInfo.getLogo(), R.drawable.share_app_logo,
                                        SHARE_MEDIA.WEIXIN);
                            } else {
                                ShareUtils.shareApplet(
                                        WShopAct.this,
                                        shopInfo.getLogo(),
                                        ContactUtils.getWaimaiShopWapUrl(shopId),
                                        shopInfo.getShopName(),
                                        "/pages/shop/index?shopId="
                                                + shopId
                                                + "&shareCode=" + ContactUtils.baseUserInfoBean.getUserKey(),
                                        appletOriId, SHARE_MEDIA.WEIXIN);
                            }
                            break;
                        }
                        case 2:// 微信朋友圈
                        {
                            ShareUtils.shareWeb(
                                    WShopAct.this, ContactUtils.getWaimaiShopWapUrl(shopId),
                                    shopInfo.getShopName(), shopInfo.getSpecialDesc(),
                                    shopInfo.getLogo(), R.drawable.share_app_logo,
                                    SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        }
                        case 3:
                            ShareUtils.shareWeb(
                                    WShopAct.this, ContactUtils.getWaimaiShopWapUrl(shopId),
                                    shopInfo.getShopName(), shopInfo.getSpecialDesc(),
                                    shopInfo.getLogo(), R.drawable.share_app_logo,
                                    SHARE_MEDIA.QQ);
                            break;
                        case 4:
                            ShareUtils.shareWeb(
                                    WShopAct.this, ContactUtils.getWaimaiShopWapUrl(shopId),
                                    shopInfo.getShopName(), shopInfo.getSpecialDesc(),
                                    shopInfo.getLogo(), R.drawable.share_app_logo,
                                    SHARE_MEDIA.QZONE);
                            break;
                    }
                }
            });
        } else {
            startActivityFinishThis(LoginByCodeAct.class);
        }

    }
    /**
     * Next review page to request. It starts at 1 for each clicked goods.
     */
    private int pageIndex;
    private ViewGroup anim_mask_layout;//动画层
    public void setAnim(final int[] start_location) {
        // The overlay is created once and reused for every later dot.
        if (anim_mask_layout == null) {
            anim_mask_layout = createAnimLayout();
        }
        final View view = addViewToAnimLayout(anim_mask_layout, start_location);
        int[] end_location = new int[2];// 存储动画结束位置的X、Y坐标
        shopcarIconNumberTv.getLocationInWindow(end_location);
        // 计算位移
        int endX = end_location[0] - start_location[0];// 动画位移的X坐标
        int endY = end_location[1] - start_location[1];// 动画位移的y坐标
        TranslateAnimation translateAnimationX = new TranslateAnimation(0,
                endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        // fillAfter keeps the dot at its end point until it is removed, so it does not jump back
        // to the start for a frame.
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationY.setFillAfter(true);

        // Passing false lets each child keep its own interpolator: X moves at constant speed while
        // Y accelerates, so the dot travels in a falling curve instead of a straight line. The 400
        // ms duration set on the set applies to both children.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(true);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(400);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted so it runs after the current animation callback returns
                // instead of changing the view tree inside it.
                anim_mask_layout.post(new Runnable() {
                    @Override
                    public void run() {
                        anim_mask_layout.removeView(view);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }
    private ViewGroup createAnimLayout() {
        // A full-size transparent layer on the decor view lets the dot fly above every other view
        // on the screen.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        FrameLayout animLayout = new FrameLayout(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    private View addViewToAnimLayout(final ViewGroup parent, final int[] location) {
        ImageView view = new ImageView(this);
        view.setImageResource(R.drawable.shape_add_goods_red_point);
        int x = location[0];
        int y = location[1];
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins place the dot at the start coordinates measured from the overlay's top-left
        // corner, which fills the window.
        params.leftMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);
        parent.addView(view);
        return view;
    }

    @Subscribe
    public void onAddGoodsAnimation(AddGoodsAnimEvent event){
        // Events without a start position are ignored.
        if (event.getStartPosition() != null)
            setAnim(event.getStartPosition());
    }

    public void onMinus(QueryGoodsListResult.GoodsBean bean, ShopCar.SkuItem skuItem, boolean fromModel) {
        // The goods count and its parent type's count are changed together so per-type totals stay
        // in step with per-goods totals.
        bean.setCount(ShopCarUtils.minusOne(bean.getCount()));
        QueryGoodsListResult.TypeBean typeBean = bean.getParentType();
        if (typeBean != null) {
            typeBean.setCount(ShopCarUtils.minusOne(typeBean.getCount()));
        }

        // Without a chosen spec, a default item is built from the goods itself, so the cart always
        // receives a non-null SkuItem.
        if (skuItem == null) {
            skuItem = generateDefaultSkuItem(bean);
        }
        getShopcarListWrapper();
        ShopCar.getInstance().minusGoods(skuItem, 1,fromModel);
    }

    public void onAdd(QueryGoodsListResult.GoodsBean bean, ShopCar.SkuItem skuItem, boolean fromModel) {
        // The cached list counts are updated before the cart, in step with the parent type total.
        bean.setCount(bean.getCount() + 1);
        QueryGoodsListResult.TypeBean typeBean = bean.getParentType();
        if (typeBean != null) {
            typeBean.setCount(typeBean.getCount() + 1);
        }

        if (skuItem == null) {
            skuItem = generateDefaultSkuItem(bean);
        }


        ShopCar.getInstance().addGoods(skuItem, 1, fromModel);
    }






    private ShopCar.SkuItem generateDefaultSkuItem(QueryGoodsListResult.GoodsBean bean) {
        ShopCar.SkuItem skuItem = new ShopCar.SkuItem();
        skuItem.key = new ShopCar.SkuKey();
        skuItem.key.shopId = bean.getShopId();
        skuItem.key.goodsId = bean.getGoodsId();
        skuItem.key.goodsName = bean.getName();
        skuItem.key.price = bean.getPrice();
        skuItem.key.discountPrice = bean.getDiscountPrice();
        skuItem.key.discountLimit = bean.getLimitedNumber();
        // Integer.parseInt throws NumberFormatException if the discount stock is null or not a
        // whole-number string.
        skuItem.key.stockLimit = Integer.parseInt(bean.getDiscountStock());
        skuItem.key.boxPrice = bean.getBoxPrice();
        // Shop-level fields are only filled once shopInfo has loaded. Otherwise they keep the
        // SkuItem defaults.
        if (shopInfo != null) {
            skuItem.startPrice = MoneyUtils.getBigDecimal(shopInfo.getStartPrice()).doubleValue();
            skuItem.shopPic = shopInfo.getLogo();
            skuItem.shopName = shopInfo.getShopName();
        }
        skuItem.goodsPic = bean.getPicture();
        skuItem.minCount = MoneyUtils.getBigDecimal(bean.getStartSale()).intValue();
        if (shopInfo != null) {
            skuItem.key.isNewUser = shopInfo.getIsNewUser();
            skuItem.key.newUserActivityRule = shopInfo.getNewUserActivityRule();
            skuItem.key.hasActivityForNewUser = shopInfo.getHasActivityForNewUser();
            skuItem.key.actChance = shopInfo.getActChance();
            skuItem.key.isMultiDiscount = shopInfo.getIsMultiDiscount();
        }
        return skuItem;
    }

    public void notifyDataSetChanged(boolean update) {
        if (null != goodsFragment) {
            goodsFragment.notifyDataSetChanged(update);
        }

        // The search and recommendation lists are re-synced with ultimateSetGoods before being
        // handed back to their adapters, so counts match the cart.
        if(null != searchAdapter){
            ultimateSetGoods(searchGoodsBeans);
            searchAdapter.setTypesAndGoods(typesAndGoods,searchGoodsBeans);
        }
        if (null != tuiJianAdapter) {
            // queryGoodsListResult must already be loaded whenever tuiJianAdapter exists.
            List<QueryGoodsListResult.GoodsBean> beanList = queryGoodsListResult.getResult().getRecommendList();
            ultimateSetGoods(beanList);
            tuiJianAdapter.setTypesAndGoods(beanList, shopInfo);
        }
    }

    TextView shopcarIconNumberTv;

    @Override
    public void onGoodsClick(QueryGoodsListResult.GoodsBean goodsBean, boolean isShowDialog) {
        getDetailInfo(goodsBean);
        // goodsId must be set before getDetailEvaluate, which reads it for the request. Resetting
        // pageIndex to 1 makes that call start a new review list.
        goodsId = goodsBean.getGoodsId();
        pageIndex = 1;
        getDetailEvaluate();
    }

    private void getDetailEvaluate() {
        // Page 1 drops the old adapter so the first non-empty response builds a fresh list instead
        // of appending to the previous goods' reviews.
        if (pageIndex == 1) {
            adapter = null;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("goodsId", goodsId);
        param.put("page", pageIndex);
        OkHttpUtils.getInstance().doPostWithObject("http://service.example/read_interface/cmd/",
                "goods", "queryWGoodsEvaluate", param,
                new OkHttpListener() {

                    @Override
                    public void success(String result) {
                        refreshLayout.finishLoadmore();
                        WGoodsEvaluateBean joinEvaluateBean = JSON.parseObject(result, WGoodsEvaluateBean.class);
                        if (joinEvaluateBean.getResult() != null) {
                            List<WGoodsEvaluateBean.EvaluateBean.Evaluate> evaluateList = joinEvaluateBean.getResult().getList();
                            // The empty state is shown only when nothing has been loaded yet. An
                            // empty later page leaves the existing list visible.
                            if (null == evaluateList || evaluateList.size() <= 0) {
                                if (adapter == null) {
                                    appriseErrorLayout.showEmpty();
                                }
                            } else {
                                appriseErrorLayout.showSuccess();
                                if (adapter == null) {
                                    adapter = new WGoodsAppriseAdapter(mContext, evaluateList);
                                    appriseListRv.setAdapter(adapter);
                                } else {
                                    adapter.loadMore(evaluateList);
                                }
                                // The page only advances when it returned items. After an empty
                                // page, the next load asks for the same page again.
                                pageIndex++;
                            }
                        } else {
                            // A missing result shows the empty state even if earlier pages are
                            // already displayed.
                            appriseErrorLayout.showEmpty();
                        }
                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void fail(String errcode, String message) {
                        toast(message);
                    }

                    @Override
                    public void connectFail(String errcode) {
                        toast(errcode);
                    }

                    @Override
                    public void end() {

                    }

                    @Override
                    public void logout() {

                    }
                });
    }
    private void getDetailInfo(QueryGoodsListResult.GoodsBean clickGoodsBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", clickGoodsBean.getShopId());
        map.put("goodsId", clickGoodsBean.getGoodsId());
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        OkHttpUtils.getInstance().doPost("http://service.example/read_interface/cmd/",
                "goods", "queryGoodsDetailMore", map,
                new OkHttpListener() {

                    @Override
                    public void success(String result) {
                        WGoodsDetailBean wGoodsDetailBean = JSON.parseObject(result, WGoodsDetailBean.class);
                        // Only result code "0" updates the detail. Any other code is dropped
                        // without a message.
                        if ("0".equals(wGoodsDetailBean.getResultcode())) {
                            goodsDetailbean = wGoodsDetailBean.getResult();
                            setDetailInfo(clickGoodsBean);
                        }
                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void fail(String errcode, String message) {
                        toast(message);
                    }

                    @Override
                    public void connectFail(String errcode) {
                        toast(errcode);
                    }

                    @Override
                    public void end() {

                    }

                    @Override
                    public void logout() {

                    }
                });
    }

    QueryGoodsListResult.GoodsBean clickGoodsBean;
    /**
     * Returns the cart's count for the clicked goods over all its specs. It returns 0 when nothing
     * was clicked, the shop has no cart entry, or this goods is not in it.
     */
    private int getNumber() {
        /*goodsBean有缓存数量，如果这个数量和购物车的数量不符，以购物车的数量为准*/
        if (null != clickGoodsBean) {
            ShopCar.ShopStat shopStat = ShopCar.getInstance().shops.get(clickGoodsBean.getShopId());
            if (shopStat == null) {

                // 1-2.购物车内无任何商品
                return 0;
            }

            if (shopStat.goods != null) { // 2.购物车内此商家有商品
                ShopCar.GoodsStat goodsStat = shopStat.goods.get(clickGoodsBean.getGoodsId());
                if (goodsStat != null) { // 2-1.购物车内此商家此商品有各县规格商品
                    return goodsStat.count;
                }
            }
        }

        return 0;
    }

    private ShopTuiJianAdapter tuiJianAdapter;
    private ShopGoodsFragment goodsFragment;
    private ShopSearchAdapter searchAdapter;

    List<QueryGoodsListResult.TypeBean> typesAndGoods;
    /*缓存中的列表类*/
    List<QueryGoodsListResult.GoodsBean> searchGoodsBeans;
    private QueryGoodsListResult queryGoodsListResult;
}
