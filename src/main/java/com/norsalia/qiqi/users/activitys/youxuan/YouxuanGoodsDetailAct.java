/*
 * Shows one group-buy product's detail screen: it loads the product, shop, comments, open groups,
 * coupons and image-text description from the server, and lays them out in the views. The loaded
 * PGoodsDetailBean is kept in goodsDetailBean, which most click handlers read, so loading must
 * succeed before buying, sharing or favouriting works. Buy buttons either go straight to
 * YouxuanOrderSureAct through createOrderInfo, or open a SKU dialog; createOrderInfo is also
 * reached from doEvent when a PinTuanSureOrderEvent is posted. EventBus registration is added in
 * initView and onRestart and removed in onPause, and the detail is reloaded on retry, on restart
 * and when the promotion countdown ends.
 */
package com.norsalia.qiqi.users.activitys.youxuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.PhotoSlideAct;
import com.norsalia.qiqi.users.activitys.PinTuanDetailAct;
import com.norsalia.qiqi.users.activitys.PublicSayAct;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanMainAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanShopDetailAct;
import com.norsalia.qiqi.users.activitys.pintuan.PintuanAllCommentAct;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.adapters.FragmentViewPagerAdapter;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CommentBean;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.EventToMainTab;
import com.norsalia.qiqi.users.beans.PGoodsBean;
import com.norsalia.qiqi.users.beans.PGoodsBeanListResult;
import com.norsalia.qiqi.users.beans.PGoodsDetailResult;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.TabEntity;
import com.norsalia.qiqi.users.beans.enumbeens.PinTuanBuyType;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.event.PinTuanSureOrderEvent;
import com.norsalia.qiqi.users.fragments.pintuan.GoodsDetailRecommendGoodsFragment;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.tools.ZXingUtils;
import com.norsalia.qiqi.users.ui.CenterAlignImageSpan;
import com.norsalia.qiqi.users.ui.CountTimerTextView;
import com.norsalia.qiqi.users.ui.CouponListDialog;
import com.norsalia.qiqi.users.ui.DefineErrorLayout;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.PinTuanChooseSkuDialog;
import com.norsalia.qiqi.users.ui.PinTuanGoodsServiceDialog;
import com.norsalia.qiqi.users.ui.PintuanZzpDialog;
import com.norsalia.qiqi.users.ui.PosterDialog2;
import com.norsalia.qiqi.users.ui.SharePopupWindow;
import com.norsalia.qiqi.users.ui.ViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YouxuanGoodsDetailAct extends BaseActivity {

    /**
     * Tab order must match the order of fragments: index 0 is the recommend list and index 1 the
     * hot-sale list, which setRecommendGoods also assumes through its flag.
     */
    private String[] mTabTitles = {"店铺力荐", "热销排行"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Pages for recommendVp; the position of each fragment here is the tab index it answers to.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Backing list shared with commentAdapter; setCommentList clears and refills it in place so
     * the adapter keeps the same list.
     */
    private List<CommentBean> commentDatas = new ArrayList<>();
    /**
     * Open groups for this product, refilled by setZzpList from the detail's group info.
     */
    private List<PGoodsDetailResult.PGoodsDetailBean.GroupListBean.GroupBean> zzpDatas = new ArrayList<>();
    private CommonAdapter<CommentBean> commentAdapter;
    private CommonAdapter<PGoodsDetailResult.PGoodsDetailBean.GroupListBean.GroupBean> zzpAdapter;

    TextView titleTv, saleNumTv, goodsnameTv, priceTv, qiTv, groupbuyPriceTv, singlePriceTv, goodsTipTv, shopnameTv, goodsnumTv, shopSaleNumTv, shopAddressTv,
            groupNumTv, rewardAmountTv, seeAllCommentTv, seeallGroupTv, tgSalenumTv, wmSalenumTv, commentNumTv, gotoShopTv, groupBuyTipTv, yhTitleTv;
    LinearLayout tgLl, wmLl, tgLl1, wmLl1, tgActIvLl, wmActIvLl, descLl, commentLl,
            rulesLl, shopRecommendLl, zzpLl;
    Banner banner;
    ImageView backIv, shopheadIv, wmActIv, tgActIv, shareCloseIv, operateIv, callIv, collectIv;
    TextView indTv, noCommentTv, openGroupTv, singleBuyTipTv;
    RecyclerView pingjiaRv, zzpRv;
    LinearLayout rewardLl, supportOwnerFree, mostIntegralLl, jdggLl, yqhyptLl, couponLl, ysqLl, entranceLl, shareLl, firsrCouponLl, serviceLl, countdownLl,
            dispatchPriceLl, discountLl, pintuanBuyTv, singleBuyLl;
    View entranceFg, countDownFg, supportOwnerFreeFg;
    CountTimerTextView countdownTimeTv;
    TextView mostIntegralTv, shareTv, couponNumTv, couponNameTv, serviceContentTv, dispatchPriceTv;
    DefineErrorLayout errorLayout;
    NestedScrollView nsc;
    LinearLayout mainLl;

    CommonTabLayout tabLl;
    ViewPager recommendVp;

    /**
     * Two instances of the same fragment class, told apart only by their position in fragments
     * (recommend at 0, hot sale at 1).
     */
    private GoodsDetailRecommendGoodsFragment recommendGoodsFragment, hotSaleGoodsFragment;

    /**
     * Null until the first successful detail request; the call, address, shop, invite, collect and
     * open-group list handlers dereference it without a null check, so they need a load to have
     * happened.
     */
    private PGoodsDetailResult.PGoodsDetailBean goodsDetailBean;
    private PinTuanChooseSkuDialog mPinTuanChooseSkuDialog;
    private PinTuanGoodsServiceDialog pinTuanGoodsServiceDialog;
    private PintuanZzpDialog pintuanZzpDialog;

    /**
     * groupId defaults to an empty string and is passed unchanged to the order screen in
     * createOrderInfo.
     */
    private String goodsId, groupId = "";
    /**
     * Forwarded to the order screen with each order; empty when the screen was not opened from a
     * share.
     */
    private String shareUserId;
    /**
     * Mirrors the server's collect flag on each load and is flipped only after a collect request
     * returns result code "0"; widgetClick uses it to pick add or delete.
     */
    private boolean isCollect = false;

    private String posterUrl;

    /**
     * The one promotion countdown for this screen; setGoodsDetail cancels any old one before
     * making a new one, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Builds the poster dialog from the loaded detail and the given code image. Tag 0 shares to a
     * WeChat chat, 1 to WeChat Moments, 2 saves to the gallery. The share paths draw the view into
     * a new bitmap with view2Bitmap, while saving uses the view's drawing cache from
     * setImageBitmap.
     */
    private void ShowPoster(Drawable drawable) {


        PosterDialog2 dialog = new PosterDialog2(mContext, R.style.dialog_fragment_style, goodsDetailBean, drawable);
        dialog.setOnButtonClick(new PosterDialog2.OnButtonClick() {
            @Override
            public void click(int tag, RelativeLayout view) {
                switch (tag) {
                    case 0:
                        // Sharing is only tried when the WeChat client is installed; otherwise a
                        // toast asks the user to install it.
                        if (Tools.isWeixinAvilible(YouxuanGoodsDetailAct.this)) {
                            ShareUtils.WxBitmapShare(YouxuanGoodsDetailAct.this, view2Bitmap(view), SHARE_MEDIA.WEIXIN);
                        } else {
                            toast("请安装微信客户端");
                        }
                        break;
                    case 1:
                        if (Tools.isWeixinAvilible(YouxuanGoodsDetailAct.this)) {
                            ShareUtils.WxBitmapShare(YouxuanGoodsDetailAct.this, view2Bitmap(view), SHARE_MEDIA.WEIXIN_CIRCLE);
                        } else {
                            toast("请安装微信客户端");
                        }
                        break;
                    case 2:
                        // saveImageToGallery returns -1 on any failure and 2 on success, so only
                        // -1 counts as a failed save here.
                        toast(saveImageToGallery(setImageBitmap(view)) == -1 ? "保存失败" : "保存成功");
                        break;
                }

            }
        });
        dialog.show();

    }

    @Override
    public void initParms(Bundle parms) {
        // shareUserId and groupId fall back to empty strings; goodsId has no default and is null
        // when the caller did not supply it.
        shareUserId = parms.getString("shareUserId", "");
        goodsId = parms.getString("goodsId");
        groupId = parms.getString("groupId", "");
    }

    @Override
    public int getLayout() {
        return R.layout.act_youxuan_goods_detail;
    }

    @Override
    public void initView(final View view) {
        setWhiteBar();

        // Guarded because onRestart also registers this activity, and EventBus throws if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Nested scrolling is off so these lists scroll with the enclosing NestedScrollView
        // instead of scrolling on their own.
        pingjiaRv.setNestedScrollingEnabled(false);
        zzpRv.setNestedScrollingEnabled(false);


        titleTv.setText("商品详情");
        // collectIv is not wired here; setGoodsDetail sets its listener after a detail has loaded.
        singleBuyLl.setOnClickListener(this);
        pintuanBuyTv.setOnClickListener(this);
        openGroupTv.setOnClickListener(this);
        operateIv.setOnClickListener(this);
        jdggLl.setOnClickListener(this);
        callIv.setOnClickListener(this);
        shopAddressTv.setOnClickListener(this);
        yqhyptLl.setOnClickListener(this);
        backIv.setOnClickListener(this);
        seeAllCommentTv.setOnClickListener(this);
        serviceLl.setOnClickListener(this);
        couponLl.setOnClickListener(this);
        seeallGroupTv.setOnClickListener(this);
        rulesLl.setOnClickListener(this);
        ysqLl.setOnClickListener(this);
        wmLl.setOnClickListener(this);
        wmLl1.setOnClickListener(this);
        tgLl1.setOnClickListener(this);
        tgLl.setOnClickListener(this);
        shareCloseIv.setOnClickListener(this);
        shareLl.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context context) {
        // The error layout covers mainLl; its button retries the same detail request, so empty and
        // network-error states both recover by reloading.
        errorLayout.bindView(mainLl);
        errorLayout.setEmptyTextView("一股神秘的力量将商品带走了");
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGoodsDetailById();
            }
        });

        pingjiaRv.setLayoutManager(new LinearLayoutManager(this));
        pingjiaRv.setNestedScrollingEnabled(false);
        pingjiaRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL,
                ContextCompat.getColor(this, R.color.color_ededed), 1));
        // Comment rows: the photo strip and shop reply are hidden on every bind, the body is cut
        // to two lines with an ellipsis, and the member badge is loaded only when isMember is "1".
        commentAdapter = new CommonAdapter<CommentBean>(this, R.layout.item_pingtuan_comment, commentDatas) {
            @Override
            public void convert(ViewHolder holder, CommentBean bean) {
                LinearLayout zpLl = holder.getView(R.id.zp_ll);
                TextView shopReplyTv = holder.getView(R.id.shop_reply_tv);
                ImageView officalIv = holder.getView(R.id.offical_tv);
                zpLl.setVisibility(View.GONE);
                shopReplyTv.setVisibility(View.GONE);
                //这里要自己设置headportrait
                RoundedImageView uheadIv = holder.getView(R.id.uhead_iv);
                Tools.loadRoundImg(YouxuanGoodsDetailAct.this, bean.getHeadPortrait(), uheadIv);

                TextView commentContentTv = holder.getView(R.id.comment_content_tv);
                commentContentTv.setMaxLines(2);
                commentContentTv.setEllipsize(TextUtils.TruncateAt.END);
                commentContentTv.setText(bean.getContent());

                holder.setTextColor(R.id.uname_tv, ContextCompat.getColor(YouxuanGoodsDetailAct.this, R.color.color_333333));
                holder.setText(R.id.uname_tv, bean.getNickname());
                holder.setText(R.id.time_tv, bean.getAddTime());
                holder.setText(R.id.comment_sku_tv, bean.getConcatSpecs());
                // equals is called on getIsMember(), so each comment must carry a non-null
                // isMember value.
                if (bean.getIsMember().equals("1")) {
                    Tools.loadGifDrawable(mContext, R.drawable.chaojihuiyuan, officalIv);
                }
            }
        };
        pingjiaRv.setAdapter(commentAdapter);

        // Both selected and unselected icons are the launcher icon; the titles carry the meaning.
        for (String title : mTabTitles) {
            mTabEntities.add(new TabEntity(title, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }

        // Adding order sets the page positions: recommend becomes 0 and hot sale 1.
        hotSaleGoodsFragment = new GoodsDetailRecommendGoodsFragment();
        recommendGoodsFragment = new GoodsDetailRecommendGoodsFragment();
        fragments.add(recommendGoodsFragment);
        fragments.add(hotSaleGoodsFragment);

        tabLl.setTabData(mTabEntities);
        FragmentViewPagerAdapter vpAdapter = new FragmentViewPagerAdapter(
                getSupportFragmentManager());
        vpAdapter.setFragments(fragments);
        recommendVp.setAdapter(vpAdapter);
        // A limit equal to the page count keeps both fragments alive when off screen, so
        // setRecommendGoods can hand data to either one at any time.
        recommendVp.setOffscreenPageLimit(fragments.size());

        // Pager and tabs update each other: a swipe selects the tab, and a tab tap moves the
        // pager.
        recommendVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                recommendVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        zzpRv.setNestedScrollingEnabled(false);
        zzpRv.setLayoutManager(new LinearLayoutManager(this));
        // Transparent 5dp dividers give spacing between group rows without a visible line.
        zzpRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.transparent), Tools.dip2px(this, 5)));

        // The banner is a square whose side is the screen width in pixels.
        banner.setLayoutParams(new FrameLayout.LayoutParams(
                Tools.getScreenWidth(context), Tools.getScreenWidth(context)
        ));

        // First load; the same request runs again on retry, on countdown finish and in onRestart.
        getGoodsDetailById();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Clears every activity except the main one and opens the group-buy home, finishing
            // this screen.
            case R.id.hdsy_ll:
                removeALLActivityWithoutMain();
                startActivityFinishThis(PinTuanMainAct.class);
                break;
            case R.id.tg_ll:
            case R.id.tg_ll1:
                // Both group-buy shop entries open the same shop page, and only when the detail
                // has loaded and carries a shop id.
                if (goodsDetailBean != null && !TextUtils.isEmpty(goodsDetailBean.getShopInfo().getShopId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", goodsDetailBean.getShopInfo().getShopId());
                    startActivity(TShopDetailAct.class, bundle);
                }
                break;
            case R.id.wm_ll:
            case R.id.wm_ll1:
                if (goodsDetailBean != null && !TextUtils.isEmpty(goodsDetailBean.getShopInfo().getShopId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", goodsDetailBean.getShopInfo().getShopId());
                    startActivity(WShopAct.class, bundle);
                }
                break;
            case R.id.call_iv:
                // The shop phone may hold several numbers separated by commas; "a,b" becomes a
                // two-choice call sheet and a single number a one-item sheet.
                String linkmanTel = goodsDetailBean.getShopInfo().getLinkmanTel();
                if (linkmanTel == null || linkmanTel.length() <= 0) {
                    toast("错误的商家联系电话");
                } else {
                    if (linkmanTel.contains(",")) {
                        String[] split = linkmanTel.split(",");
                        Tools.showCallActionSheet(YouxuanGoodsDetailAct.this, split);
                    } else {
                        String[] arr = new String[1];
                        arr[0] = linkmanTel;
                        Tools.showCallActionSheet(YouxuanGoodsDetailAct.this, arr);
                    }
                }
                break;
            case R.id.shop_address_tv:
                // Navigation needs the app-wide cached location; both points are formatted
                // longitude first, for example "120.1,30.2".
                if (ContactUtils.baseLocation != null) {
                    String myLng = String.valueOf(ContactUtils.baseLocation.getLongitude());
                    String myLat = String.valueOf(ContactUtils.baseLocation.getLatitude());
                    String myLonLat = "";
                    if (!TextUtils.isEmpty(myLng) && !TextUtils.isEmpty(myLat)) {
                        myLonLat = String.format("%s,%s", myLng, myLat);
                    }

                    String mdLonLat = "";
                    // The shop point is sent only when both shop coordinates are present;
                    // otherwise it is an empty string.
                    if (!TextUtils.isEmpty(goodsDetailBean.getShopInfo().getLatitude()) && !TextUtils.isEmpty(goodsDetailBean.getShopInfo().getLongitude())) {
                        mdLonLat = String.format("%s,%s",
                                goodsDetailBean.getShopInfo().getLongitude(),
                                goodsDetailBean.getShopInfo().getLatitude());
                    }
                    Tools.wapNavigation(ContextUtil.getContext(), myLonLat, "我的位置", mdLonLat, shopAddressTv.getText().toString());
                } else {
                    toast("位置信息获取错误");
                }

                break;
            case R.id.jdgg_ll:
            case R.id.shop_ll:

                // Opens the shop page with the loaded shop id; there is no null check on
                // goodsDetailBean here.
                Bundle bundle = new Bundle();
                bundle.putString("shopId", goodsDetailBean.getShopInfo().getShopId());
                startActivity(PinTuanShopDetailAct.class, bundle);
                break;
            case R.id.share_close_iv:
                shareLl.setVisibility(View.GONE);
                break;
            case R.id.share_ll:
                shareGoods();
                break;
            case R.id.rules_ll:
                // The rules page opens in the web view with sharing and the title turned off.
                Bundle ruleBundle = new Bundle();
                ruleBundle.putBoolean("isShowShare", false);
                ruleBundle.putBoolean("isTitle", false);
                ruleBundle.putString("url", ContactUtils.getYXRulesUrl());
                startActivity(WebViewAct.class, ruleBundle);
                break;
            case R.id.ysq_ll:
                toast("商品已售罄");
                break;
            case R.id.pintuan_buy_tv:
                // An empty user key or "0" means the user is not logged in; the same test guards
                // each buy button and sharing.
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    toast("请先登录");
                    startActivity(LoginByCodeAct.class);
                } else {
                    if (goodsDetailBean == null) {
                        return;
                    }
                    // isSingle 0 means the product needs a spec choice, so the SKU dialog takes
                    // over and the order is made later in doEvent.
                    if (goodsDetailBean.getGoodsInfo().getIsSingle() == 0) {
                        showSkuDialog(PinTuanBuyType.PINTUANGOU, false, false);
                        return;
                    }
                    // Stock must be strictly above the start-sale number: qty 5 with start-sale 5
                    // gives the out-of-stock toast, qty 6 goes on to the order.
                    int startSaleNumber = Integer.parseInt(goodsDetailBean.getGoodsInfo().getStartSaleNumber());
                    //库存是否足够
                    if (Integer.parseInt(goodsDetailBean.getGoodsInfo().getQty()) > startSaleNumber) {
                        // With a single spec, the first value of the first spec group stands for
                        // the chosen SKU, and the quantity ordered is the start-sale number.
                        String goodsSkuStr = goodsDetailBean.getGoodsInfo().getSpecList().get(0).getSpecs().get(0);
                        createOrderInfo("", goodsSkuStr, goodsDetailBean.getGoodsInfo().getGroupPrice(), false, false, Integer.parseInt(goodsDetailBean.getGoodsInfo().getStartSaleNumber()));
                    } else {
                        toast("库存不足");
                    }
                }
                break;
            case R.id.open_group_tv:
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    toast("请先登录");
                    startActivity(LoginByCodeAct.class);
                } else {
                    if (goodsDetailBean == null) {
                        return;
                    }
                    if (goodsDetailBean.getGoodsInfo().getIsSingle() == 0) {
                        // Same as the group-buy button, except the SKU dialog is told the user is
                        // opening a new group.
                        showSkuDialog(PinTuanBuyType.PINTUANGOU, true, false);
                        return;
                    }
                    // limitedNumber is parsed here, and stock is then compared against the start-sale
                    // number.
                    // A value of -1 or 0 skips the stock check and goes straight to the order.
                    int limitedNum = Integer.parseInt(goodsDetailBean.getGoodsInfo().getLimitedNumber());
                    // -1表示不限购
                    if (limitedNum > 0) {
                        if (Integer.parseInt(goodsDetailBean.getGoodsInfo().getQty()) > Integer.parseInt(goodsDetailBean.getGoodsInfo().getStartSaleNumber())) {
                            String goodsSkuStr = goodsDetailBean.getGoodsInfo().getSpecList().get(0).getSpecs().get(0);
                            // The fourth argument, sent on as isGroupOpen, is true here only when
                            // the product's isFree flag is 1.
                            createOrderInfo("", goodsSkuStr, goodsDetailBean.getGoodsInfo().getGroupPrice(), goodsDetailBean.getGoodsInfo().getIsFree() == 1, false, Integer.parseInt(goodsDetailBean.getGoodsInfo().getStartSaleNumber()));

                        } else {
                            toast("库存不足");
                        }

                    } else {
                        String goodsSkuStr = goodsDetailBean.getGoodsInfo().getSpecList().get(0).getSpecs().get(0);
                        createOrderInfo("", goodsSkuStr, goodsDetailBean.getGoodsInfo().getGroupPrice(), goodsDetailBean.getGoodsInfo().getIsFree() == 1, false, Integer.parseInt(goodsDetailBean.getGoodsInfo().getStartSaleNumber()));
                    }
                }
                break;
            case R.id.single_buy_ll:
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    toast("请先登录");
                    startActivity(LoginByCodeAct.class);
                } else {
                    if (goodsDetailBean == null) {
                        return;
                    }
                    // A one-person group passes isSingleBuy false to the dialog, since buying
                    // alone is then the group purchase itself.
                    if (goodsDetailBean.getGoodsInfo().getIsSingle() == 0) {
                        if (goodsDetailBean.getGoodsInfo().getGroupNumber() == 1) {
                            showSkuDialog(PinTuanBuyType.DANDUGOU, false, false);
                        } else {
                            showSkuDialog(PinTuanBuyType.DANDUGOU, false, true);
                        }
                        return;
                    }
                    int limitedNum = Integer.parseInt(goodsDetailBean.getGoodsInfo().getLimitedNumber());
                    int startSaleNumber = Integer.parseInt(goodsDetailBean.getGoodsInfo().getStartSaleNumber());
                    //库存是否足够
                    if (Integer.parseInt(goodsDetailBean.getGoodsInfo().getQty()) > startSaleNumber) {
                        String groupServiceName = goodsDetailBean.getGoodsInfo().getSpecList().get(0).getSpecs().get(0);
                        //一人团直接购买
                        if (goodsDetailBean.getGoodsInfo().getGroupNumber() == 1) {
                            createOrderInfo("", groupServiceName, goodsDetailBean.getGoodsInfo().getGroupPrice(), false, false, Integer.parseInt(goodsDetailBean.getGoodsInfo().getStartSaleNumber()));
                        } else {
                            //单独购买
                            createOrderInfo("", groupServiceName, goodsDetailBean.getGoodsInfo().getSinglePrice(), false, true, Integer.parseInt(goodsDetailBean.getGoodsInfo().getStartSaleNumber()));
                        }

                    } else {
                        toast("库存不足");
                    }
                }
                break;
            case R.id.yqhypt_ll:

                Bundle inviteBundle = new Bundle();
                // queryType "3" with the user's own group id opens that group so the user can
                // invite friends to it.
                inviteBundle.putString("queryType", "3");
                inviteBundle.putString("groupId", goodsDetailBean.getGroupInfo().getGroupId());
                startActivity(PinTuanDetailAct.class, inviteBundle);
                break;
            case R.id.see_all_comment_tv:
                Bundle seeAllBundle = new Bundle();
                seeAllBundle.putString("goodsId", goodsId);
                startActivity(PintuanAllCommentAct.class, seeAllBundle);
                break;
            case R.id.operate_iv:
                showPopWindow(operateIv);
                break;
            case R.id.collect_iv:
                // Type 1 adds the favourite and type 0 removes it, chosen from the current
                // isCollect.
                addOrdelCollectShop(isCollect ? 0 : 1);
                break;
            case R.id.coupon_ll:
                showCouponList();
                break;
            case R.id.seeall_group_tv:
                getZzpList();
                break;
            case R.id.service_ll:
                // The service dialog is made once and reused; its data is reset from the current
                // detail on each open, and it opens only when the declare list has entries.
                if (goodsDetailBean != null && goodsDetailBean.getGoodsInfo().getDeclareList() != null && goodsDetailBean.getGoodsInfo().getDeclareList().size() > 0) {
                    if (pinTuanGoodsServiceDialog == null) {
                        pinTuanGoodsServiceDialog = new PinTuanGoodsServiceDialog(YouxuanGoodsDetailAct.this, R.style.my_dialog);
                    }
                    pinTuanGoodsServiceDialog.setDatas(goodsDetailBean.getGoodsInfo().getDeclareList());
                    pinTuanGoodsServiceDialog.show();
                }

                break;
        }
    }

    /**
     * A new SKU dialog is built on every call with the product info, buy type, open-group flag and
     * single-buy flag; the order is created in doEvent when a PinTuanSureOrderEvent arrives.
     */
    private void showSkuDialog(PinTuanBuyType buyType, boolean isOpen, boolean isSingleBuy) {
        Bundle parms = new Bundle();
        parms.putSerializable("goodsInfoBean", goodsDetailBean.getGoodsInfo());
        parms.putSerializable("buyType", buyType);
        parms.putBoolean("isOpne", isOpen);
        parms.putBoolean("isSingleBuy", isSingleBuy);
        mPinTuanChooseSkuDialog = new PinTuanChooseSkuDialog(this, R.style.dialog_fragment_style);
        mPinTuanChooseSkuDialog.setDatas(parms);
        mPinTuanChooseSkuDialog.show();
    }

    /**
     * Shows the open-group list when group info has at least one group; "see all" appears only
     * when the total count is above 2, so a count of 5 with 2 rows listed shows the link.
     */
    private void setZzpList(PGoodsDetailResult.PGoodsDetailBean.GroupListBean groupInfo) {
        if (groupInfo != null && groupInfo.getList().size() > 0) {
            if (groupInfo.getCount() > 2) {
                seeallGroupTv.setVisibility(View.VISIBLE);
            } else {
                seeallGroupTv.setVisibility(View.GONE);
            }
            zzpDatas.clear();
            zzpLl.setVisibility(View.VISIBLE);
            zzpDatas.addAll(groupInfo.getList());
            // A new adapter is made on each call, so reloading the detail rebinds every row from
            // the refreshed zzpDatas.
            zzpAdapter = new CommonAdapter<PGoodsDetailResult.PGoodsDetailBean.GroupListBean.GroupBean>(this, R.layout.item_pingtuan_zzp, zzpDatas) {
                @Override
                public void convert(ViewHolder holder, PGoodsDetailResult.PGoodsDetailBean.GroupListBean.GroupBean groupBean) {
                    ImageView uheadIv = holder.getView(R.id.uhead_iv);
                    Tools.loadCircelImage(YouxuanGoodsDetailAct.this, groupBean.getHeadPortrait(), uheadIv);
                    holder.setText(R.id.name_tv, groupBean.getNickName());
                    holder.setText(R.id.less_num_tv, String.valueOf(groupBean.getLackNumber()));
                    final TextView countTimerTextView = holder.getView(R.id.zzp_countdown_timer_tv);
                    // The row's timer is stored in the TextView tag, and a row whose tag is
                    // already set does not start a second timer when it is bound again.
                    if (groupBean.getCountdown() > 0 && countTimerTextView.getTag() == null) {
                        CountDownTimer timer = new CountDownTimer((groupBean.getCountdown() * 1000), 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Milliseconds are split into zero-padded hours, minutes and
                                // seconds: 3725000 ms gives 1 h, 2 min, 5 s and shows "01:02:05".
                                // Hours above 99 print in full.
                                long hour = millisUntilFinished / (60 * 60 * 1000);
                                long minute = (millisUntilFinished - hour * (60 * 60 * 1000)) / (60 * 1000);
                                long second = (millisUntilFinished - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;

                                String hourStr = String.valueOf(hour);
                                String minuteStr = String.valueOf(minute);
                                String secondStr = String.valueOf(second);

                                if (("" + hour).length() == 1) {
                                    hourStr = "0" + hour;
                                }
                                if (("" + minute).length() == 1) {
                                    minuteStr = "0" + minute;
                                }
                                if (("" + second).length() == 1) {
                                    secondStr = "0" + second;
                                }
                                countTimerTextView.setText(hourStr + ":" + minuteStr + ":" + secondStr);
                            }

                            @Override
                            public void onFinish() {
                                countTimerTextView.setText("00:00:00");
                            }

                        };
                        timer.start();
                        countTimerTextView.setTag(timer);
                    }
                    holder.setOnClickListener(R.id.join_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Joining opens the group detail for this group, with isYouxuan
                            // telling that screen which product line it belongs to.
                            Bundle bundle = new Bundle();
                            bundle.putString("queryType", "3");
                            bundle.putString("groupId", groupBean.getGroupId());
                            bundle.putBoolean("isYouxuan", true);
                            startActivity(PinTuanDetailAct.class, bundle);
                        }
                    });
                }
            };
            zzpRv.setAdapter(zzpAdapter);
        } else {
            zzpLl.setVisibility(View.GONE);
        }
    }

    /**
     * The count is shown in brackets even when zero; the list is shown only when the count is
     * above 0, and a null comment info shows the no-comment text.
     */
    private void setCommentList(PGoodsDetailResult.PGoodsDetailBean.CommentListBean commentInfo) {
        if (commentInfo != null) {
            commentNumTv.setText("(" + commentInfo.getCount() + ")");
            if (commentInfo.getCount() > 0) {
                commentLl.setVisibility(View.VISIBLE);
                noCommentTv.setVisibility(View.GONE);
                commentDatas.clear();
                commentDatas.addAll(commentInfo.getList());
                commentAdapter.setDatas(commentDatas);
                commentAdapter.notifyDataSetChanged();
            } else {
                commentLl.setVisibility(View.GONE);
                noCommentTv.setVisibility(View.VISIBLE);
            }
        } else {
            commentLl.setVisibility(View.GONE);
            noCommentTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flag 0 feeds the recommend fragment and any other value the hot-sale one; a null or empty
     * list is ignored, so the fragment keeps what it had.
     */
    private void setRecommendGoods(int flag, List<PGoodsDetailResult.PGoodsDetailBean.ShopInfoBean.RecommendListBean> datas) {
        if (datas != null && datas.size() > 0) {
            if (flag == 0) {
                recommendGoodsFragment.setData(datas);
            } else {
                hotSaleGoodsFragment.setData(datas);
            }
        }
    }

    private void getGoodsDetailById() {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        // Reads the product by goodsId; start and end show and hide the loading view around the
        // request.
        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/", "rpgoods", "queryPTGoodsDetailForClient", map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String jsonStr) {
                // The content is shown before parsing, and setGoodsDetail then fills each section
                // from the result object.
                errorLayout.showSuccess();
                PGoodsDetailResult bean = JSON.parseObject(jsonStr, PGoodsDetailResult.class);
                setGoodsDetail(bean.getResult());
            }

            @Override
            public void fail(String resultCode, String resultdesc) {
                toast(resultdesc);
                // A server-side failure shows the empty state with its message, while a connection
                // failure shows the error state; both have the retry button.
                errorLayout.showEmpty();
            }

            @Override
            public void logout() {
            }


            @Override
            public void connectFail(String error) {
                toast(error);
                errorLayout.showError();
            }


            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    private void setGoodsDetail(final PGoodsDetailResult.PGoodsDetailBean bean) {
        // Must be stored first, because initOperateView and oodsTitle read goodsDetailBean rather
        // than the parameter.
        goodsDetailBean = bean;
        initOperateView();
        //是否有分享佣金
        if (TextUtils.isEmpty(bean.getGoodsInfo().getShareAmount()) || "0".equals(bean.getGoodsInfo().getShareAmount())) {
            operateIv.setImageResource(R.drawable.xq3);
        } else {
            operateIv.setImageResource(R.drawable.pin_more);
        }


        // Both fields are parsed with Integer.parseInt, so a missing or non-numeric value throws
        // here.
        final int startSaleNum = Integer.parseInt(bean.getGoodsInfo().getStartSaleNumber());//起售
        final int limitedNum = Integer.parseInt(bean.getGoodsInfo().getLimitedNumber());//限售
        // Start 3 with limit -1 shows the start-sale note, start 1 with limit 5 the purchase
        // limit, start 3 with limit 5 both, and start 1 with limit -1 hides the tip.
        if (startSaleNum > 1 && limitedNum == -1) {
            goodsTipTv.setVisibility(View.VISIBLE);
            goodsTipTv.setText("此商品正在促销,需【" + startSaleNum + "件起售】");
        } else if (startSaleNum == 1 && limitedNum != -1) {
            goodsTipTv.setVisibility(View.VISIBLE);
            goodsTipTv.setText("此商品正在促销,【限购" + limitedNum + "件】");
        } else if (startSaleNum > 1 && limitedNum != -1) {
            goodsTipTv.setVisibility(View.VISIBLE);
            goodsTipTv.setText("此商品正在促销,需【" + startSaleNum + "件起售】,【限购" + limitedNum + "件】");
        } else {
            goodsTipTv.setVisibility(View.GONE);
        }
        // qiTv is set again from isSamePrice further down, and that later value is the one that
        // stays.
        if (bean.getGoodsInfo().getIsSingle() == 1) {
            qiTv.setVisibility(View.GONE);
        } else {
            qiTv.setVisibility(View.VISIBLE);
        }
        oodsImages(bean.getGoodsInfo().getPictureList());
        priceTv.setText(bean.getGoodsInfo().getGroupPrice());
        groupNumTv.setText(bean.getGoodsInfo().getGroupNumber() + "人团");
        // A one-person group has no group rules to show, so the rules row is hidden.
        if (bean.getGoodsInfo().getGroupNumber() == 1) {
            rulesLl.setVisibility(View.GONE);
        } else {
            rulesLl.setVisibility(View.VISIBLE);
        }
        if (bean.getGoodsInfo().getSaleNumber() > 0) {
            saleNumTv.setVisibility(View.VISIBLE);
        } else {
            saleNumTv.setVisibility(View.GONE);
        }

        saleNumTv.setText(" · 已拼" + bean.getGoodsInfo().getSaleNumber() + "件");
        oodsTitle();
        //显示是否有店长包邮
        if (bean.getGroupInfo().getIsSelfLeadGroup() != 1 && bean.getGoodsInfo().getIsFree() == 1) {
            supportOwnerFree.setVisibility(View.VISIBLE);
            supportOwnerFreeFg.setVisibility(View.GONE);
        } else {
            supportOwnerFree.setVisibility(View.GONE);
            supportOwnerFreeFg.setVisibility(View.GONE);
        }
        //倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (!TextUtils.isEmpty(bean.getGoodsInfo().getCountdown())) {
            // The countdown is in seconds; it is shown only under 7 days, so 600000 s (day 6)
            // shows and 604800 s (day 7) hides the row.
            final long time = Long.parseLong(bean.getGoodsInfo().getCountdown());
            int day = (int) (time / (60 * 60 * 24));
            if (day < 7) {
                countdownLl.setVisibility(View.VISIBLE);
                countDownFg.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getGoodsInfo().getCountdown())) {
                    countDownTimer = new CountDownTimer((time * 1000), 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                            // With days left the text is "N天HH:MM:SS": 90061000 ms gives 1 day, 1
                            // h, 1 min, 1 s and shows "1天01:01:01". Because only counts under 7
                            // days start a timer, m * 24 * 3600000 stays within int range.
                            int m = (int) (millisUntilFinished / (60 * 60 * 24 * 1000));//天
                            if (m == 0) {
                                long hour = millisUntilFinished / (60 * 60 * 1000);
                                long minute = (millisUntilFinished - hour * (60 * 60 * 1000)) / (60 * 1000);
                                long second = (millisUntilFinished - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
                                String hourStr = String.valueOf(hour);
                                String minuteStr = String.valueOf(minute);
                                String secondStr = String.valueOf(second);


                                if (("" + hour).length() == 1) {
                                    hourStr = "0" + hour;
                                }
                                if (("" + minute).length() == 1) {
                                    minuteStr = "0" + minute;
                                }
                                if (("" + second).length() == 1) {
                                    secondStr = "0" + second;
                                }
                                countdownTimeTv.setText(hourStr + ":" + minuteStr + ":" + secondStr);
                            } else {
                                long hour = (millisUntilFinished - m * 24 * (60 * 60 * 1000)) / (60 * 60 * 1000);

                                long minute = (millisUntilFinished - m * 24 * (60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
                                long second = (millisUntilFinished - m * 24 * (60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;

                                String hourStr = String.valueOf(hour);
                                String minuteStr = String.valueOf(minute);
                                String secondStr = String.valueOf(second);


                                if (("" + hour).length() == 1) {
                                    hourStr = "0" + hour;
                                }
                                if (("" + minute).length() == 1) {
                                    minuteStr = "0" + minute;
                                }
                                if (("" + second).length() == 1) {
                                    secondStr = "0" + second;
                                }
                                countdownTimeTv.setText(m + "天" + hourStr + ":" + minuteStr + ":" + secondStr);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // When the promotion ends the detail is loaded again so prices and
                            // buttons match the server's new state.
                            getGoodsDetailById();
                        }

                    };
                    countDownTimer.start();
                }
            } else {
                countdownLl.setVisibility(View.GONE);
                countDownFg.setVisibility(View.GONE);
            }
        } else {
            countdownLl.setVisibility(View.GONE);
            countDownFg.setVisibility(View.GONE);
        }
        // Shop card: the logo with 30-unit rounded corners, then name, goods count, sales and
        // address.
        Tools.loadImgWithRoundCorners(this, bean.getShopInfo().getLogo(), shopheadIv, 30);
        shopnameTv.setText(bean.getShopInfo().getShopName());
        goodsnumTv.setText(String.valueOf(bean.getShopInfo().getGoodsCount()));
        shopSaleNumTv.setText(String.valueOf(bean.getShopInfo().getSaleNumber()));
        shopAddressTv.setText(bean.getShopInfo().getAddress());

        singlePriceTv.setText(bean.getGoodsInfo().getSinglePrice());
        groupbuyPriceTv.setText(bean.getGoodsInfo().getGroupPrice());

        //店铺入口
        if (bean.getShopInfo().getIsShowW() == 1 && bean.getShopInfo().getIsShowT() == 1) {
            //显示两个入口
            entranceFg.setVisibility(View.VISIBLE);
            entranceLl.setVisibility(View.VISIBLE);
            wmLl.setVisibility(View.VISIBLE);
            tgLl.setVisibility(View.VISIBLE);
            wmLl1.setVisibility(View.GONE);
            tgLl1.setVisibility(View.GONE);


        } else if (bean.getShopInfo().getIsShowW() == 1 && bean.getShopInfo().getIsShowT() == 0) {
            //显示外卖
            entranceFg.setVisibility(View.VISIBLE);
            entranceLl.setVisibility(View.VISIBLE);
            wmLl.setVisibility(View.GONE);
            tgLl.setVisibility(View.GONE);
            wmLl1.setVisibility(View.VISIBLE);
            tgLl1.setVisibility(View.GONE);
            wmSalenumTv.setText("已售" + bean.getShopInfo().getwOrderCount() + "单");
        } else if (bean.getShopInfo().getIsShowW() == 0 && bean.getShopInfo().getIsShowT() == 1) {
            //显示团购
            entranceFg.setVisibility(View.VISIBLE);
            entranceLl.setVisibility(View.VISIBLE);
            wmLl.setVisibility(View.GONE);
            tgLl.setVisibility(View.GONE);
            wmLl1.setVisibility(View.GONE);
            tgLl1.setVisibility(View.VISIBLE);
            tgSalenumTv.setText("已售" + bean.getShopInfo().gettOrderCount() + "单");
        } else {
            entranceFg.setVisibility(View.GONE);
            entranceLl.setVisibility(View.GONE);
            wmLl.setVisibility(View.GONE);
            tgLl.setVisibility(View.GONE);
        }

        //外卖入口图标
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dip2px(mContext, 15), Tools.dip2px(mContext, 15));
        wmActIvLl.removeAllViews();
        // The first delivery icon goes to wmActIv, and every icon, the first included, is added
        // again to wmActIvLl.
        if (bean.getShopInfo().getwIcons() != null && bean.getShopInfo().getwIcons().size() > 0) {
            Tools.loadImgWithRoundCorners(this, bean.getShopInfo().getwIcons().get(0), wmActIv, 15);
            layoutParams.setMargins(0, 0, Tools.dip2px(mContext, 5), 0);
            for (int i = 0; i < bean.getShopInfo().getwIcons().size(); i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(layoutParams);
                Tools.loadImgWithRoundCorners(mContext, bean.getShopInfo().getwIcons().get(i), imageView, 15);
                wmActIvLl.addView(imageView);
            }

        }

        //团购入口图标
        tgActIvLl.removeAllViews();
        if (bean.getShopInfo().gettIcons() != null && bean.getShopInfo().gettIcons().size() > 0) {
            // Only the first group-buy icon code is read: "1" and "2" each pick a built-in
            // drawable, and any other code adds nothing.
            if (bean.getShopInfo().gettIcons().get(0).equals("1")) {
                tgActIv.setImageResource(R.drawable.w_quan);
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.drawable.w_quan);
                tgActIvLl.addView(imageView);
            } else if (bean.getShopInfo().gettIcons().get(0).equals("2")) {
                tgActIv.setImageResource(R.drawable.yh2);
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.drawable.yh2);
                tgActIvLl.addView(imageView);
            }
        }

        //已售罄
        if (!TextUtils.isEmpty(bean.getGoodsInfo().getQty()) && !bean.getGoodsInfo().getQty().equals("0")) {
            ysqLl.setVisibility(View.GONE);
            singleBuyLl.setVisibility(View.VISIBLE);
            // A user who already leads a group here gets the invite button instead of the
            // group-buy button.
            if (bean.getGroupInfo().getIsSelfLeadGroup() == 1) {//是拼团者，可邀请好友拼团
                yqhyptLl.setVisibility(View.VISIBLE);
                pintuanBuyTv.setVisibility(View.GONE);
            } else {
                yqhyptLl.setVisibility(View.GONE);
                pintuanBuyTv.setVisibility(View.VISIBLE);
                // For a one-person group the single button becomes the only button: it shows the
                // group price, a stronger colour and a different label.
                if (bean.getGoodsInfo().getGroupNumber() == 1) {//一人团，显示去购买
                    pintuanBuyTv.setVisibility(View.GONE);//一起买不显示
                    singleBuyLl.setVisibility(View.VISIBLE);
                    singlePriceTv.setText(bean.getGoodsInfo().getGroupPrice());
                    singleBuyLl.setBackgroundColor(ContextCompat.getColor(YouxuanGoodsDetailAct.this, R.color.color_ff314a));
                    singleBuyTipTv.setText("去购买");
                } else {
                    pintuanBuyTv.setVisibility(View.VISIBLE);
                    singleBuyLl.setVisibility(View.VISIBLE);
                    singleBuyLl.setBackgroundColor(ContextCompat.getColor(YouxuanGoodsDetailAct.this, R.color.color_ff7e8d));
                    singleBuyTipTv.setText("单独买");
                }
            }
        } else {
            ysqLl.setVisibility(View.VISIBLE);
            yqhyptLl.setVisibility(View.GONE);
            singleBuyLl.setVisibility(View.GONE);
            pintuanBuyTv.setVisibility(View.GONE);
        }

        //评论

        setCommentList(bean.getCommentInfo());
        //推荐商品
        if (bean.getShopInfo().getRecommendList() != null && bean.getShopInfo().getRecommendList().size() > 0 && bean.getShopInfo().getHotList() != null && bean.getShopInfo().getHotList().size() > 0) {
            shopRecommendLl.setVisibility(View.GONE);
            setRecommendGoods(0, bean.getShopInfo().getRecommendList());
            setRecommendGoods(1, bean.getShopInfo().getHotList());
        } else {
            shopRecommendLl.setVisibility(View.GONE);
        }

        setZzpList(bean.getGroupInfo());
        setImgTxtContext(bean.getGoodsInfo().getImgTxtContent());

        isCollect = bean.getGoodsInfo().getIsCollect() == 1 ? true : false;
        if (isCollect) {
            collectIv.setImageResource(R.drawable.sc_yes);
        } else {
            collectIv.setImageResource(R.drawable.sc);
        }
        collectIv.setOnClickListener(this);

        if (bean.getGoodsInfo().getDeclareList() != null && bean.getGoodsInfo().getDeclareList().size() > 0) {
            serviceLl.setVisibility(View.GONE);
            // Declaration titles are joined with " · " between them, so three titles read "a · b ·
            // c" with no trailing separator.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bean.getGoodsInfo().getDeclareList().size(); i++) {
                builder.append(bean.getGoodsInfo().getDeclareList().get(i).getTitle());
                if (i != bean.getGoodsInfo().getDeclareList().size() - 1) {
                    builder.append(" · ");
                }
            }
            serviceContentTv.setText(builder);
        } else {
            serviceLl.setVisibility(View.GONE);
        }

        // Same-price products hide qiTv; this overrides the isSingle choice made above.
        if (bean.getGoodsInfo().getIsSamePrice() == 1) {
            qiTv.setVisibility(View.GONE);
        } else {
            qiTv.setVisibility(View.VISIBLE);
        }

        // With a commission the share bar shows the amount in both texts; without one both rows
        // hide.
        if (TextUtils.isEmpty(bean.getGoodsInfo().getShareAmount()) || "0".equals(bean.getGoodsInfo().getShareAmount())) {
            rewardLl.setVisibility(View.GONE);
            shareLl.setVisibility(View.GONE);
        } else {
            rewardLl.setVisibility(View.GONE);
            shareLl.setVisibility(View.VISIBLE);
            shareTv.setText("分享商品，可赚" + bean.getGoodsInfo().getShareAmount() + "元佣金");
            rewardAmountTv.setText("分享赚" + bean.getGoodsInfo().getShareAmount() + "元");
        }

        // Three coupons show "3张可用" and the first coupon's name; with no coupons the first-coupon
        // row hides and the count text is cleared.
        if (bean.getDiscountInfo().getList() != null && bean.getDiscountInfo().getList().size() > 0) {
            couponNumTv.setText(bean.getDiscountInfo().getList().size() + "张可用");
            firsrCouponLl.setVisibility(View.VISIBLE);
            couponNameTv.setText(bean.getDiscountInfo().getList().get(0).getCouponName());
        } else {
            firsrCouponLl.setVisibility(View.GONE);
            couponNumTv.setText("");
        }
        //最高积分
        if (!TextUtils.isEmpty(bean.getDiscountInfo().getMostIntegral()) && !"0".equals(bean.getDiscountInfo().getMostIntegral())) {
            mostIntegralLl.setVisibility(View.VISIBLE);
            mostIntegralTv.setText("最高可获得" + bean.getDiscountInfo().getMostIntegral() + "积分");
        } else {
            mostIntegralLl.setVisibility(View.GONE);
        }

        //是否显示优惠券栏
        if (firsrCouponLl.getVisibility() == View.GONE && mostIntegralLl.getVisibility() == View.GONE && rewardLl.getVisibility() == View.GONE) {
            couponLl.setVisibility(View.GONE);
        } else {
            couponLl.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Renders the badge layout into a bitmap and appends it to the product name as an inline
     * image. Its width adds 95dp for the share-reward badge and 65dp for the pickup badge, so both
     * give 160dp; the height is 18dp.
     */
    private void oodsTitle() {
        View view = mInflater.inflate(R.layout.pin_title_flag, null);
        TextView ddzqTv = (TextView) view.findViewById(R.id.ddzq_tv);
        TextView rewardTv = (TextView) view.findViewById(R.id.reward_tv);
        String goodsName = goodsDetailBean.getGoodsInfo().getName();

        int w = 0;
        if (TextUtils.isEmpty(goodsDetailBean.getGoodsInfo().getShareAmount()) || "0".equals(goodsDetailBean.getGoodsInfo().getShareAmount())) {
            rewardTv.setVisibility(View.GONE);
        } else {
            String reward = "分享赚" + goodsDetailBean.getGoodsInfo().getShareAmount() + "元";
            rewardTv.setVisibility(View.VISIBLE);
            rewardTv.setText(reward);
            w += Tools.dip2px(mContext, 95);
        }
        // 到店自取
        if ("1".equals(goodsDetailBean.getGoodsInfo().getIsPickup() + "") && goodsDetailBean.getGoodsInfo().getDeliveryType() == 0) {
            ddzqTv.setText("到店自取");
            w += Tools.dip2px(mContext, 65);
            ddzqTv.setVisibility(View.VISIBLE);
        } else if ("2".equals(goodsDetailBean.getGoodsInfo().getIsPickup() + "") && goodsDetailBean.getGoodsInfo().getDeliveryType() == 0) {
            ddzqTv.setText("到店消费");
            w += Tools.dip2px(mContext, 65);
            ddzqTv.setVisibility(View.VISIBLE);
        } else {
            ddzqTv.setVisibility(View.GONE);
        }

        int width = w;//图片总长度
        int height = Tools.dip2px(mContext, 18);

        Bitmap convertViewToBitmap = convertViewToBitmap(view, width, height);

        Drawable drawable = new BitmapDrawable(getResources(), convertViewToBitmap);

        // Two spaces follow the name, and the image span replaces the last one, leaving one space
        // between the name and the badge.
        SpannableString spannable = new SpannableString(goodsName + "  ");
        int li = spannable.length();

        //这里需要设置Drawable的边界，否则无法显示
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannable.setSpan(new CenterAlignImageSpan(drawable), li - 1, li, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        goodsnameTv.setText(spannable);

    }

    //这个是整个view动态生成后的图片
    public static Bitmap convertViewToBitmap(View view, int bitmapWidth, int bitmapHeight) {
        // The view is measured with no limits, then laid out at the given size, and the returned
        // bitmap is the view's own drawing cache.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, bitmapWidth, bitmapHeight);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * 遍历图片的加载
     *
     * @param urls
     */
    private void oodsImages(final ArrayList<String> urls) {
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indTv.setText(position + 1 + "/" + urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("urls", urls);
                bundle.putInt("position", position);
                startActivity(PhotoSlideAct.class, bundle);
            }
        });
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(urls);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
    }

    /**
     * Banner paths are cast to String, so the image list must hold only strings; each is loaded
     * fit-centre with bounds adjusted to the image.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Tools.loadImg(context, (String) path, imageView);
        }
    }

    /**
     * Type "1" adds an image with the URL in content, type "2" adds a text block, and other types
     * are skipped; clearing first keeps reloads from adding the description twice.
     */
    private void setImgTxtContext(List<PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean.ImageTxtBean> imgTxtContent) {
        descLl.removeAllViews();
        for (PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean.ImageTxtBean bean : imgTxtContent) {
            if (bean.getType().equals("1")) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(true);
                Tools.loadImg(this, bean.getContent(), imageView);
                descLl.addView(imageView);
            } else if (bean.getType().equals("2")) {
                TextView textView = new TextView(this);
                textView.setPadding(0, 10, 0, 10);
                textView.setText(bean.getContent());
                textView.setLineSpacing(0, 1.3f);
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                descLl.addView(textView);
            }
        }
    }

    @Subscribe
    public void doEvent(Object obj) {
        if (obj instanceof PinTuanSureOrderEvent) {
            PinTuanSureOrderEvent event = (PinTuanSureOrderEvent) obj;
            String choosedSkuPrice = event.getSkuPrice();
            String choosedSkuStrs = event.getChoosedSkuStrs();
            boolean isOpen = event.isOpen();
            int num = event.getGoodsNumber();
            // Matches the direct path in widgetClick: buying alone counts as a single buy only
            // when the group needs more than one person.
            boolean isSingleBuy = (event.getBuyType() == PinTuanBuyType.DANDUGOU) && goodsDetailBean.getGoodsInfo().getGroupNumber() != 1;
            createOrderInfo(event.getSkuId(), choosedSkuStrs, choosedSkuPrice, isOpen, isSingleBuy, num);
        }
    }

    /**
     * Packs the chosen SKU, price, quantity, group flags and the whole detail bean for the order
     * confirmation screen; goodsDetailBean must already be loaded.
     */
    private void createOrderInfo(String skuId, String choosedSkuStrs, String choosedSkuPrice, boolean isOpen, boolean isSingleBuy, int num) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsPrice", choosedSkuPrice);
        bundle.putBoolean("isGroupOpen", isOpen);
        bundle.putBoolean("isSingleBuy", isSingleBuy);
        bundle.putString("choosedSkuStrs", choosedSkuStrs);
        bundle.putString("groupId", groupId);
        bundle.putString("skuId", skuId);
        bundle.putInt("goodsNumber", num);

        bundle.putString("shareUserId", shareUserId);
        bundle.putSerializable("goodsDetailBean", goodsDetailBean);
        bundle.putInt("isShopAddress", goodsDetailBean.getGoodsInfo().getIsShopAddress());
        bundle.putString("pickAddress", goodsDetailBean.getGoodsInfo().getPickAddress());
        startActivity(YouxuanOrderSureAct.class, bundle);
    }

    @Override
    protected void onDestroy() {
        // Stops the promotion timer so its onFinish cannot start another detail request after the
        // screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }


    /**
     * Built once by initOperateView on the first load; its icons are chosen from that first detail
     * and kept after later reloads.
     */
    private View customView;
    private PopupWindow popupwindow;

    /**
     * Toggles the menu under the operate icon, shifted 32dp left and 1dp up; it needs a loaded
     * detail.
     */
    private void showPopWindow(ImageView operateLl) {
        if (goodsDetailBean == null) {
            toast("商品都没有，操作什么？");
            return;
        }

        if (popupwindow == null) {
            popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside touch, focus and a background drawable together let a tap outside the menu
            // close it.
            popupwindow.setOutsideTouchable(true);
            popupwindow.setFocusable(true);
            popupwindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.transparent));
        }

        if (!popupwindow.isShowing()) {
            popupwindow.showAsDropDown(operateLl, -Tools.dip2px(this, 32), -Tools.dip2px(this, 1));
        } else {
            popupwindow.dismiss();
        }
    }

    /**
     * Builds the popup menu once: share, poster, main tab and customer service items. Each item
     * first closes the popup if it is showing. The search row and its divider are hidden.
     */
    private void initOperateView() {
        if (customView == null) {
            if (popupwindow != null && popupwindow.isShowing()) {
                popupwindow.dismiss();
            }
            customView = getLayoutInflater().inflate(R.layout.share_menu_with_poster, null, false);

            TextView shareTv = (TextView) customView.findViewById(R.id.share_good_tv);
            ImageView img = (ImageView) customView.findViewById(R.id.share_iv);
            ImageView posterImg = (ImageView) customView.findViewById(R.id.share_poster_iv);
            if (!TextUtils.isEmpty(goodsDetailBean.getGoodsInfo().getShareAmount()) && !"0".equals(goodsDetailBean.getGoodsInfo().getShareAmount())) {
                Tools.loadGifDrawable(mContext, R.drawable.pin_share_goods, img);
                posterImg.setImageResource(R.drawable.pin_share_hb);
            } else {
                img.setImageResource(R.drawable.ic_share_white);
                posterImg.setImageResource(R.drawable.share_arrow);
            }

            TextView posterTv = (TextView) customView.findViewById(R.id.share_poster_tv);

            shareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                    }
                    shareGoods();
                }
            });
            posterTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                    }

                    // Poster generation needs a logged-in user, so a logged-out user goes to login
                    // with request code 6.
                    if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                        startActivityForResult(LoginByCodeAct.class, 6);
                    } else {
                        getPKGoodsPoster();
                    }

                }
            });

            TextView mainTv = (TextView) customView.findViewById(R.id.main_tab_tv);
            mainTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                    }
                    // EventToMainTab is posted before the other activities are cleared so the main
                    // screen can switch tabs.
                    EventBus.getDefault().post(new EventToMainTab());
                    removeALLActivityWithoutMain();

                }
            });
            customView.findViewById(R.id.lin_search).setVisibility(View.GONE);
            customView.findViewById(R.id.v_search).setVisibility(View.GONE);
            TextView contactTv = (TextView) customView.findViewById(R.id.contact_tv);
            contactTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                    }
                    if (!TextUtils.isEmpty(ContactUtils.SERVICE_TEL)) {
                        Tools.callPhone(YouxuanGoodsDetailAct.this, ContactUtils.SERVICE_TEL);
                    } else {
                        toast("客服电话错误");
                    }

                }
            });
        }
    }

    /**
     * A logged-out user is sent to login and this screen finishes. Otherwise a share sheet opens:
     * flag 0 posts inside the app, 1 shares to a WeChat chat, 2 to Moments, 3 to QQ and 4 to
     * Qzone.
     */
    private void shareGoods() {
        if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
            startActivityFinishThis(LoginByCodeAct.class);
            return;
        }

        showShareActionSheetWithQQ(this, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int flag) {
                String shareTitle = "一起来拼吧，" + goodsDetailBean.getGoodsInfo().getGroupPrice() + "元就能买" + goodsDetailBean.getGoodsInfo().getName() + "的机会分享给你";
                final String linkUrl = goodsDetailBean.getGoodsInfo().getId();
                String shareUrl = ContactUtils.getPinGoodsDetailUrl(linkUrl);
                // The share image is the first product picture, or an empty string when there is
                // no picture list.
                final String imgUrl = goodsDetailBean.getGoodsInfo().getPictureList() != null ? goodsDetailBean.getGoodsInfo().getPictureList().get(0) : "";
                String shareDesc = goodsDetailBean.getGoodsInfo().getGroupNumber() + "人成团" + "  " + "¥" + goodsDetailBean.getGoodsInfo().getGroupPrice();

                switch (flag) {
                    case 0:
                        if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("shopLogo", imgUrl);
                            bundle.putString("shopName", shareTitle);
                            bundle.putString("shopDesc", shareDesc);
                            bundle.putString("shopId", linkUrl);
                            bundle.putBoolean("isShare", true);
                            bundle.putSerializable("enlosureType", EnlosureType.PINGOOD);
                            startActivity(PublicSayAct.class, bundle);

                        } else {
                            startActivityForResult(LoginByCodeAct.class, 6);
                        }

                        break;
                    case 1:
                        //抽出一个变量 去判断要不要用关联小程序模式
                        String wxPPRimevalId = (String) SPreUtils.getParam(mContext, "wxPPRimevalId", String.class);
                        //为空时分享普通链接，不为空时分享小程序
                        if (TextUtils.isEmpty(wxPPRimevalId)) {
                            ShareUtils.shareWeb(YouxuanGoodsDetailAct.this, shareUrl, shareTitle, shareDesc, imgUrl, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                        } else {
                            String appletPath = "select/pages/goodsDetail/goodsDetail?id=" + linkUrl + "&shareCode=" + ContactUtils.baseUserInfoBean.getInviteCode();
                            ShareUtils.shareApplet(YouxuanGoodsDetailAct.this, imgUrl, shareUrl, shareTitle, appletPath, wxPPRimevalId, SHARE_MEDIA.WEIXIN);
                        }
                        break;
                    case 2:
                        ShareUtils.shareWeb(YouxuanGoodsDetailAct.this, shareUrl, shareTitle, shareDesc, imgUrl, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3:
                        ShareUtils.shareWeb(YouxuanGoodsDetailAct.this, shareUrl, shareTitle, shareDesc, imgUrl, R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                        break;
                    case 4:
                        ShareUtils.shareWeb(YouxuanGoodsDetailAct.this, shareUrl, shareTitle, shareDesc, imgUrl, R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                        break;
                }
            }
        });
    }

    //获取商品海报的小程序码，没有时用二维码代替
    public void getPKGoodsPoster() {

        final HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);

        OkHttpUtils.getInstance().doPost("https://write.shop.example/write_interface/cmd/", "pgoods", "queryPGoodsMiniAppLogo", map, new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {

                toast(e.getMessage());

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // This callback runs off the main thread, so the dialog is shown through
                // runOnUiThread; the response is closed on every branch.
                if (response.code() == 200) {
                    final Drawable drawable = Drawable.createFromStream(response.body().byteStream(), null);
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            ShowPoster(drawable);

                        }
                    });

                } else if (response.code() == 204) {//当二维码没有的时候生成
                    response.close();
                    final Bitmap bitmap = ZXingUtils.createQRImage(ContactUtils.getPinGoodsDetailUrl(goodsId), 200, 200);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowPoster(new BitmapDrawable(mContext.getResources(), bitmap));

                        }
                    });

                } else {
                    response.close();
                    toast("生成海报失败");
                }
            }
        });


    }



    @Override
    protected void onRestart() {
        super.onRestart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reloading on return picks up changes made on other screens, such as a login or a
        // finished order.
        getGoodsDetailById();//设置回来重新刷新一下页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registration is removed on every pause and added back in onRestart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sends the shop and goods ids with fixed shopType, goodsType and type codes; type 1 calls the
     * add command and any other value the delete command.
     */
    private void addOrdelCollectShop(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", goodsDetailBean.getShopInfo().getShopId());
        map.put("shopType", "4");
        map.put("goodsId", goodsDetailBean.getGoodsInfo().getId());
        map.put("goodsType", "4");
        map.put("type", "2");
        String interfaceUrl = type == 1 ? "addShopCollect" : "delShopCollect";
        OkHttpUtils.getInstance().doPost("https://write.shop.example/write_interface/cmd/", "collect", interfaceUrl, map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String jsonStr) {
                ResultBean bean = JSON.parseObject(jsonStr, ResultBean.class);
                // The icon and isCollect change only when the server returns result code "0";
                // other codes leave the current state.
                if ("0".equals(bean.getResultcode())) {
                    if (type == 1) {
                        isCollect = true;
                        collectIv.setImageResource(R.drawable.sc_yes);
                        toast("收藏成功");
                    } else {
                        isCollect = false;
                        collectIv.setImageResource(R.drawable.sc);
                        toast("取消收藏");
                    }
                }
            }

            @Override
            public void fail(String resultCode, String resultdesc) {
                toast(resultdesc);
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String error) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    private CouponListDialog couponListDialog;

    /**
     * Returns silently when there are no coupons; the dialog is made once and gets the current
     * integral value and coupon list on each open.
     */
    private void showCouponList() {
        if (goodsDetailBean == null || goodsDetailBean.getDiscountInfo() == null || goodsDetailBean.getDiscountInfo().getList() == null || goodsDetailBean.getDiscountInfo().getList().size() <= 0) {
            return;
        }
        if (couponListDialog == null) {
            couponListDialog = new CouponListDialog(YouxuanGoodsDetailAct.this, R.style.ActionSheetDialogStyle);
        }
        couponListDialog.setDatas(goodsDetailBean.getDiscountInfo().getMostIntegral(), goodsDetailBean.getDiscountInfo().getList());
        couponListDialog.show();
    }

    /**
     * Shop id and goods id are sent only when non-empty; the full open-group list is shown in a
     * dialog that is made once and reused.
     */
    private void getZzpList() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(goodsDetailBean.getShopInfo().getShopId())) {
            map.put("shopId", goodsDetailBean.getShopInfo().getShopId());
        }
        if (!TextUtils.isEmpty(goodsId)) {
            map.put("goodId", goodsId);
        }

        OkHttpUtils.getInstance().doPost("https://read.shop.example/read_interface/cmd/", "readShop", "queryPGatheringGoods", map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String jsonStr) {
                PGoodsBeanListResult bean = JSON.parseObject(jsonStr, PGoodsBeanListResult.class);
                // Nothing opens when the reply has no result or no list.
                if (bean != null && bean.getResult() != null && bean.getResult().getList() != null) {
                    List<PGoodsBean> zzpAllData = bean.getResult().getList();
                    if (pintuanZzpDialog == null) {
                        pintuanZzpDialog = new PintuanZzpDialog(mContext, R.style.ActionSheetDialogStyle);
                    }
                    pintuanZzpDialog.setDatas(zzpAllData);
                    pintuanZzpDialog.show();
                }
            }

            @Override
            public void fail(String resultCode, String resultdesc) {
                toast(resultdesc);
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String error) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    /**
     * 将控件保存为图片、view--->bitmap
     *
     * @param v
     * @return
     */
    public static Bitmap view2Bitmap(View v) {
        if (null == v) {
            return null;
        }
        Bitmap screenshot;

        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(screenshot);
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        v.draw(canvas);
        return screenshot;
    }

    /**
     * Unlike view2Bitmap, this returns the view's drawing cache instead of a new bitmap.
     */
    private Bitmap setImageBitmap(RelativeLayout fl) {
        //开启控件允许进行代码缓存
        fl.setDrawingCacheEnabled(true);
        //调用系统刷新该控件制图方法
        fl.buildDrawingCache(true);
        //获取该控件通过代码存储的“位图”对象
        Bitmap bitmap = fl.getDrawingCache();
        return bitmap;
    }

    /**
     * 把图片插入到相册
     *
     * @param bitmap 要保存的图片
     */
    public int saveImageToGallery(Bitmap bitmap) {


        // Images go to the "erweima16" folder at the root of external storage, which is created
        // when missing.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        // 存放照片的文件夹
        File file = new File(path, "erweima16");

        // 判断文件是否存在
        if (!file.exists()) {
            // 不存在则创建该文件夹
            file.mkdirs();
        }
        long currentTime = System.currentTimeMillis(); // 以时间命名，避免覆盖之前的图片
        // File names use the time to the second, so two saves within the same second write to the
        // same file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String str = sdf.format(new Date(currentTime));
        str += ".jpg";
        final File jFile = new File(file, str);

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(jFile); // 文件输出流
            /**
             * 第一个参数：压缩格式（可以是jpg、png等）
             * 第二个参数：压缩率 （0-100）
             * 第三个参数：输出流
             */
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            // 创建媒体文件之后，调用以下方法把图片添加到媒体数据库
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(jFile.getPath()))));
            // 2 means success and -1 failure; callers only check for -1.
            return 2;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            // The stream is closed on both the success and failure paths; a failed close is only
            // logged.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Replacement span that draws its text on a rounded colour block and restores the paint colour
     * afterwards.
     */
    public class RoundBackGroundColorSpan extends ReplacementSpan {

        private int bgColor;
        private int textColor;

        public RoundBackGroundColorSpan(int bgColor, int textColor) {
            super();
            this.bgColor = bgColor;
            this.textColor = textColor;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The reserved width is the text width plus 60px: 100px of text takes 160px, of which
            // the block fills 140px.
            return ((int) paint.measureText(text, start, end)) + 60;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            int color1 = paint.getColor();
            paint.setColor(bgColor);
            // The block spans from 12px below the line top to 1px above its bottom, with corner
            // radius 15, and the text starts 20px inside it.
            canvas.drawRoundRect(new RectF(x, top + 12, x + ((int) paint.measureText(text, start, end)) + 40, bottom - 1), 15, 15, paint);
            paint.setColor(textColor);
            canvas.drawText(text, start, end, x + 20, y, paint);
            paint.setColor(color1);
        }
    }


}
