/*
 * Builds a scrollable home page from a module list the server returns, then pages a recommendation
 * list beneath it, and turns every tap on a module into navigation through one link-type switch.
 * refresh() starts the module request and the new-user gift request; the OkHttp callbacks parse
 * JSON on their own thread and hand the result to mHandler, which on home success cancels running
 * countdowns, restarts recommendation paging and rebuilds contentLl. Recommendation pages
 * accumulate in recommednDatas and are drawn by whichever of three row adapters matches the
 * server's selectType, with page, lastCount and nextIndex carried from one request to the next.
 * The tapped title, a pending type-28 link and a scheme URL are kept in fields so that later
 * callbacks (the gotoPdd result, the authorization event, the delayed scheme dispatch) can finish
 * the action. initView must have run before any response arrives, because the builders use
 * mInflater and the refresh layout it configures.
 */
package com.norsalia.qiqi.users.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.AreaModularMainAct;
import com.norsalia.qiqi.users.activitys.BargainGroupInfoAct;
import com.norsalia.qiqi.users.activitys.BargainGroupMainAct;
import com.norsalia.qiqi.users.activitys.BargainGroupShopInfoAct;
import com.norsalia.qiqi.users.activitys.BbsUserDetailAct;
import com.norsalia.qiqi.users.activitys.BmhyAct;
import com.norsalia.qiqi.users.activitys.CitySameKInfoAct;
import com.norsalia.qiqi.users.activitys.DoorRecycleMainAct;
import com.norsalia.qiqi.users.activitys.HouseAct;
import com.norsalia.qiqi.users.activitys.JobAct;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.MainTabAct;
import com.norsalia.qiqi.users.activitys.MemberOpenAct;
import com.norsalia.qiqi.users.activitys.MySayListAct;
import com.norsalia.qiqi.users.activitys.QqYouXuanAct;
import com.norsalia.qiqi.users.activitys.RunHomePageAct;
import com.norsalia.qiqi.users.activitys.SayDetailAct;
import com.norsalia.qiqi.users.activitys.ShunFengCheAct;
import com.norsalia.qiqi.users.activitys.SingleAreaModularMainAct;
import com.norsalia.qiqi.users.activitys.TCKJMainTabAct;
import com.norsalia.qiqi.users.activitys.TCashDetailAct;
import com.norsalia.qiqi.users.activitys.TGoodDetailAct;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.activitys.TShopListAct;
import com.norsalia.qiqi.users.activitys.TaoBaoAct;
import com.norsalia.qiqi.users.activitys.TaoBaoH5Act;
import com.norsalia.qiqi.users.activitys.TaoBaoSecondAct;
import com.norsalia.qiqi.users.activitys.TbGoodsDetailAct;
import com.norsalia.qiqi.users.activitys.TbShopWebViewAct;
import com.norsalia.qiqi.users.activitys.TbkAuthWebViewAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.activitys.WShopListAct;
import com.norsalia.qiqi.users.activitys.WaimaiMainTabAct;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.activitys.WebViewPayAct;
import com.norsalia.qiqi.users.activitys.YouXuanAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanMainAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanShopDetailAct;
import com.norsalia.qiqi.users.activitys.tuangou.TMainAct;
import com.norsalia.qiqi.users.activitys.wxapi.ErShouMainAct;
import com.norsalia.qiqi.users.activitys.youxuan.YouxuanGoodsDetailAct;
import com.norsalia.qiqi.users.adapters.CagegoryViewPagerAdapter;
import com.norsalia.qiqi.users.adapters.CommonAdapter;
import com.norsalia.qiqi.users.adapters.EntranceAdapter;
import com.norsalia.qiqi.users.adapters.GoodsAdapter;
import com.norsalia.qiqi.users.adapters.NavEntranceAdapter;
import com.norsalia.qiqi.users.adapters.TuiJianAdapter;
import com.norsalia.qiqi.users.base.BaseFragment;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.beans.ChangeTabEvent;
import com.norsalia.qiqi.users.beans.GoodsBean;
import com.norsalia.qiqi.users.beans.HomeDataBean1;
import com.norsalia.qiqi.users.beans.HomeRecommendShopBean;
import com.norsalia.qiqi.users.beans.HomeRecommendShopListResult;
import com.norsalia.qiqi.users.beans.LinkBean;
import com.norsalia.qiqi.users.beans.ModelHomeEntrance;
import com.norsalia.qiqi.users.beans.MyCouponBean;
import com.norsalia.qiqi.users.beans.MyCouponListResult;
import com.norsalia.qiqi.users.beans.NewCouponBean;
import com.norsalia.qiqi.users.beans.NewCouponResultBean;
import com.norsalia.qiqi.users.beans.PddShareUrlBean;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.TaoBaoBean;
import com.norsalia.qiqi.users.event.DialogEvent;
import com.norsalia.qiqi.users.event.GetTbkCodeEvent;
import com.norsalia.qiqi.users.event.NewClickEvent;
import com.norsalia.qiqi.users.fragments.pintuan.PintuanGoodsDetailAct;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.CenterAlignImageSpan;
import com.norsalia.qiqi.users.ui.GetCouponDialog;
import com.norsalia.qiqi.users.ui.GetNewCouponDialog;
import com.norsalia.qiqi.users.ui.GridSpacingItemDecoration;
import com.norsalia.qiqi.users.ui.ItemDecoration;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.RectIndicatorView;
import com.norsalia.qiqi.users.ui.ViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home fragment whose views are bound with ButterKnife in onCreateView and released in
 * onDestroyView, and which stays registered on the default EventBus from initView until onDestroy
 * so it can receive authorization codes, coupon prompts and gift-page clicks.
 */
public class TaoBaoFirstFragment extends BaseFragment {
    /**
     * Hosts the recommendation rows; its adapter is replaced by whichever CommonAdapter
     * setHomeRecommendShopData creates for the current selectType, and all three candidates read
     * the same recommednDatas list.
     */
    RecyclerView recommendShopRv;
    /**
     * Pull-to-refresh reloads everything through refresh(), while load-more only fetches the next
     * recommendation page; the handler and the network callbacks check this field for null before
     * finishing its animations, so a response that arrives when it is unset returns early.
     */
    SmartRefreshLayout refreshView;
    //推荐商家布局
    LinearLayout recommendLl;
    /**
     * The fragment itself is registered as this view's click listener in initView.
     */
    TextView seemoreTv;

    /**
     * Container that loadModules empties and refills with one child view per module, in the order
     * the server lists the modules.
     */
    LinearLayout contentLl;
    /**
     * Returned by ButterKnife.bind in onCreateView and released with unbind() in onDestroyView.
     */
    Unbinder unbinder;
    //入口每行显示个数
    private static final int GRID_ROW_NUM = 5;
    /**
     * Message.what codes understood by mHandler; the network callbacks below send the success and
     * failure codes, while gotoPdd uses the literal 10000 for its link result and 10001 for its
     * failure.
     */
    private final static int HOME_DATA_SUCCESS = 0;
    private final static int HOME_DATA_FAIL = 1;
    private final static int GET_RECOMMEDN_SHOP_SUCCESS = 2;
    private final static int GET_RECOMMEDN_SHOP_FAIL = 3;
    private static final int GET_COUPON_SUCCESS = 6;
    private static final int GET_NEW_COUPON_SUCCESS = 7;
    /**
     * Cleared at the start of every getMainData call.
     */
    private List<TaoBaoBean> recommendDatas = new ArrayList<>();
    /**
     * Set by setSchemeUrl and dispatched through doScheme one second after the next successful
     * recommendation response; it is nulled before dispatch so each URL is handled once.
     */
    private String schemeUrl;
    /**
     * Row adapters for selectType 4, 1 and 3 respectively; getRecommendShop(true) nulls all three
     * so that the first page after a refresh builds a fresh adapter and clears rows left over from
     * another style.
     */
    private CommonAdapter<HomeRecommendShopBean> taoCommonAdapters, wCommonAdapter, pCommonAdapter;

    /**
     * One-based page number sent to the recommendation request; reset to 1 by getMainData and by a
     * refreshing getRecommendShop, and advanced only after a response whose count is above zero.
     */
    private int page = 1;
    /**
     * Accumulated recommendation rows shared by all three adapters; a page-1 response clears it,
     * and setHomeRecommendShopData clears it again whenever it has to create the adapter for a
     * style.
     */
    private List<HomeRecommendShopBean> recommednDatas = new ArrayList<>();
    //布局填充器
    private LayoutInflater mInflater;
    //首页入口每页显示个数
    private final static int HOME_ENTRANCE_PAGE_SIZE = 10;

    /**
     * Authorization page opened in TbkAuthWebViewAct after the AlibcLogin step in permitDialog
     * succeeds; it travels with the act extra "TaoBaoFirstFragment", the same value
     * onEventMainThread checks on a GetTbkCodeEvent before forwarding its words to addPermit.
     */
    private String permitUrl = "https://oauth.taobao.com/authorize?response_type=code&client_id=" + ContactUtils.CLIENT_ID + "&redirect_uri=https://m.shop.example&state=1212&view=wap";
    /**
     * Title of the most recently tapped link; click and the headline ticker set it so the
     * handler's 10000 case can title the WebViewAct it opens once the asynchronous gotoPdd
     * response arrives.
     */
    private String title;
    /**
     * Last auto-coupon result whose resultcode was "0", stored even when its coupon list turns out
     * to be empty.
     */
    private MyCouponListResult baseCouponListResult = null;
    /**
     * Popup flag copied from the new-user gift response; only the value "1" lets the gift dialog
     * open.
     */
    private String isPop = "0";
    /**
     * lastCount and nextIndex are paging cursor values copied from each recommendation response's
     * info block and sent back unchanged with the next request; the client never computes them
     * itself.
     */
    private int lastCount = 0;
    private int nextIndex = 0;
    /**
     * Every countdown started by the group-buy rows and the recommend-module cells is added here,
     * so cancelCountDownTimers can stop all of them when the modules are rebuilt or the view is
     * destroyed.
     */
    private List<CountDownTimer> countDownTimers = new ArrayList<>();

    //主页handler
    private Handler mHandler = new Handler() {
        // Receives the results posted by the OkHttp callbacks, so all view work happens on the
        // handler's looper thread rather than on the network thread; every message first ends any
        // running load-more and refresh animation.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 收起上拉加载控件
            if (refreshView == null) {
                // Without the refresh layout the message is dropped and no view is touched.
                return;
            }
            // Both animations are ended for every message type, so a coupon or link result also
            // stops a pull-to-refresh that is still showing.
            refreshView.finishLoadmore();
            refreshView.finishRefresh();
            switch (msg.what) {
                case HOME_DATA_SUCCESS:
                    HomeDataBean1 homeDataBean = (HomeDataBean1) msg.obj;
                    // Resultcode "0" marks success; any other code only shows the server's
                    // description and leaves the modules already on screen untouched.
                    if (homeDataBean.getResultcode().equals("0")) {
                        List<HomeDataBean1.ResultBean.ListBean> datas = homeDataBean.getResult().getList();

                        // Order matters: old countdowns are cancelled before loadModules rebuilds
                        // the views whose adapters start new ones, and getRecommendShop(true)
                        // resets paging and adapters so the list beneath is reloaded from page one
                        // alongside the new modules.
                        cancelCountDownTimers();
                        getRecommendShop(true);
                        loadModules(datas);
                    } else {
                        // The server's description text is shown as a toast.
                        toast(homeDataBean.getResultdesc());
                    }
                    break;
                case HOME_DATA_FAIL:
                    break;
                case GET_RECOMMEDN_SHOP_SUCCESS:

                    break;
                case GET_RECOMMEDN_SHOP_FAIL:
                    // A recommendation failure hides the whole recommendation section, header and
                    // list together.
                    recommendLl.setVisibility(View.GONE);
                    break;
                case GET_COUPON_SUCCESS:
                    MyCouponListResult baseCouponListResult3 = (MyCouponListResult) msg.obj;
                    // A successful response is remembered, but the dialog appears only when the
                    // result carries at least one coupon, e.g. a list of 3 opens it and an empty
                    // list does nothing.
                    if (baseCouponListResult3.getResultcode().equals("0")) {
                        baseCouponListResult = baseCouponListResult3;
                        if (baseCouponListResult3.getResult() != null) {
                            List<MyCouponBean> baseCoupons = baseCouponListResult3.getResult().getList();
                            if (baseCoupons != null && baseCoupons.size() > 0) {
                                showCouponDialog(baseCoupons, baseCouponListResult3.getResult().getInfo());
                            }
                        }
                    }
                    break;
                // The new-user gift dialog opens when the coupon list is non-empty and isPopup is
                // "1"; a non-empty list with any other flag shows nothing, while an empty list or
                // a missing result falls through to getAutoCoupon. Example: 2 coupons, isPopup
                // "1", openOne 0, so the dialog opens and openOne becomes 1.
                case GET_NEW_COUPON_SUCCESS:
                    NewCouponResultBean newCouponResultBean = (NewCouponResultBean) msg.obj;
                    if (newCouponResultBean.getResultcode().equals("0")) {
                        if (newCouponResultBean.getResult() != null){
                            List<NewCouponBean> couponBeans = newCouponResultBean.getResult().getCouponList();
                            if (couponBeans != null && couponBeans.size() > 0){
                                isPop = newCouponResultBean.getResult().getIsPopup();
                                if (TextUtils.equals("1", isPop)){
                                    // openOne is static, so once it is set the dialog is skipped
                                    // on later refreshes and by any other instance of this
                                    // fragment.
                                    if (openOne == 0){
                                        openOne = 1;
                                        showNewCouponDialog(newCouponResultBean.getResult());
                                    }
                                }
                            }else {
                                // With no gift coupons in the list the auto-coupon request runs
                                // instead, and a null result below does the same.
                                getAutoCoupon();
                            }
                        }else {
                            getAutoCoupon();
                        }
                    }
                    break;
                // Result of gotoPdd: getMobileUrl() is used when Tools.isPddAvilible(mContext)
                // returns true, otherwise getUrl(), and the chosen URL opens in WebViewAct without
                // sharing, titled with the link the user last tapped.
                case 10000:
                    PddShareUrlBean pddShareUrlBean = (PddShareUrlBean) msg.obj;
                    if ("0".equals(pddShareUrlBean.getResultcode())) {
                        if (pddShareUrlBean.getResult() != null) {
                            String url = "";
                            if (Tools.isPddAvilible(mContext)) {
                                url = pddShareUrlBean.getResult().getMobileUrl();
                            }else {
                                url = pddShareUrlBean.getResult().getUrl();
                            }

                            // An empty URL opens nothing and leaves the user where they are.
                            if (!TextUtils.isEmpty(url)){
                                Bundle bundle = new Bundle();
                                bundle.putString("title", title);
                                bundle.putString("url", url);
                                bundle.putBoolean("isShowShare", false);
                                Intent intent = new Intent(mContext, WebViewAct.class);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                    break;
                // Sent by gotoPdd for a transport failure or a non-2xx response; in both cases the
                // user only sees the login prompt toast.
                case 10001:
                    toast("请先登录");
                    break;
            }
        }
    };

    /**
     * Flag set when the new-user gift dialog is shown; being static and public, it is shared by
     * every instance of this fragment.
     */
    public static int openOne = 0;

    /**
     * 添加模块
     */
    private void loadModules(List<HomeDataBean1.ResultBean.ListBean> datas) {
        // Each module's workspaceType picks its builder: "13" ticker, "14" picks grid and "4"
        // topic images receive the module's whole line list, while "1" banner, "7" nav menu, "3"
        // paged type menu and "8" or "17" recommend grid are built once per line from that line's
        // columns. Other types add nothing, and a null or empty module list leaves the current
        // views in place.
        if (datas != null && datas.size() > 0) {
            // Clearing first keeps a refresh from stacking a second copy of every module under the
            // first.
            if (contentLl.getChildCount() > 0) {
                contentLl.removeAllViews();
            }
            for (HomeDataBean1.ResultBean.ListBean bean : datas) {
                List<HomeDataBean1.ResultBean.ListBean.LinelistBean> linelistBeans = bean.getLinelist();
                // The three whole-module types are tested first, so the per-line loop below only
                // runs for the remaining types.
                if ("13".equals(bean.getInfo().getWorkspaceType())){//公告
                    addTouTiao(bean.getInfo(), linelistBeans);
                }else if ("14".equals(bean.getInfo().getWorkspaceType())){//精选
                    addTuiJian(linelistBeans);
                }else if ("4".equals(bean.getInfo().getWorkspaceType())){//专题栏
                    addModuleTopics(linelistBeans);
                }else {
                    // Per-line building means a type "1" module with two lines produces two
                    // stacked banners, one for each line.
                    for (HomeDataBean1.ResultBean.ListBean.LinelistBean bean1 : linelistBeans) {
                        List<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeens = bean1.getColumnlist();
                        if ("1".equals(bean.getInfo().getWorkspaceType())) {//轮播图
                            addBanner(columnlistBeens);
                        } else if ("7".equals(bean.getInfo().getWorkspaceType())) {//导航入口
                            addNavMenu(columnlistBeens);
                        } else if ("3".equals(bean.getInfo().getWorkspaceType())) {//类型导航
                            addTypeMenu(columnlistBeens);
                        } else if("8".equals(bean.getInfo().getWorkspaceType()) || "17".equals(bean.getInfo().getWorkspaceType())){
                            // Types "8" and "17" share the same recommend grid builder.
                            addRecommendMould(columnlistBeens);
                        }
                    }
                }
            }
        }
    }

    /**
     * 精选
     * @param linelistBeans
     */
    private void addTuiJian( List<HomeDataBean1.ResultBean.ListBean.LinelistBean> linelistBeans){

        // Wraps a two-column grid in a vertical full-width container; TuiJianAdapter receives the
        // line list itself and reports taps with a column bean, whose picture is passed to click
        // as the share image.
        LinearLayout layoutType = new LinearLayout(mContext);
        layoutType.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams typeLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typeLayoutParams.setMargins(0, 0, 0, 0);
        layoutType.setLayoutParams(typeLayoutParams);
        // Inflated without a parent, so the root's own layout attributes are dropped; the explicit
        // full-width params given in addView below replace them.
        View typeview = mInflater.inflate(R.layout.include_homemouldselect, null);
        RecyclerView selectRv = typeview.findViewById(R.id.select_rv);
        // Nested scrolling is turned off so the grid moves as part of the outer page instead of
        // scrolling on its own.
        selectRv.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager1 = new GridLayoutManager(mContext, 2);
        selectRv.setLayoutManager(layoutManager1);

        selectRv.addItemDecoration(
                new GridSpacingItemDecoration(2, Tools.dip2px(mContext, 1), true));

        TuiJianAdapter tuiJianAdapter = new TuiJianAdapter(mContext, linelistBeans);
        // Taps carry the column's link type, id, title, content, picture and content id straight
        // into click.
        tuiJianAdapter.setShopItemClickListener(new TuiJianAdapter.ShopItemClickListener() {
            @Override
            public void onClick(HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean bean) {
                click(bean.getLinkType(), bean.getLinkId(), bean.getTitle(), bean.getLinkContent(), bean.getPicture(),bean.getContentId());
            }
        });
        selectRv.setAdapter(tuiJianAdapter);

        // The wrapper is appended after any modules already built, keeping the server's module
        // order.
        layoutType.addView(typeview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLl.addView(layoutType, typeLayoutParams);
    }

    /**
     * 自定义公告
     */
    private void addTouTiao(HomeDataBean1.ResultBean.ListBean.InfoBean infoBean, List<HomeDataBean1.ResultBean.ListBean.LinelistBean> linelistBeans) {
        // Builds the headline ticker: the module icon from infoBean sits beside a ViewFlipper with
        // one row per column of the first line, so linelistBeans must hold at least one line; a
        // null column list yields an empty flipper.
        LinearLayout layoutType = new LinearLayout(mContext);
        layoutType.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams typeLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typeLayoutParams.setMargins(0,Tools.dp2px(mContext, 0),0, 0);
        layoutType.setLayoutParams(typeLayoutParams);
        // A white background separates the ticker from the surrounding page colour.
        layoutType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffffff));

        // text and linkBeans are filled in step, so index i of one matches index i of the other
        // when the rows are built below.
        List<String> text = new ArrayList<>();
        List<LinkBean> linkBeans = new ArrayList<>();
        // Only the first line is read; any further lines of this module are ignored.
        HomeDataBean1.ResultBean.ListBean.LinelistBean bean = linelistBeans.get(0);
        if (bean.getColumnlist() != null){
            List<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeans = bean.getColumnlist();
            for (int i = 0; i < columnlistBeans.size();i++){
                text.add(columnlistBeans.get(i).getTitle());
                LinkBean linkBean = new LinkBean();
                linkBean.setTitle(columnlistBeans.get(i).getTitle());
                linkBean.setLinkType(columnlistBeans.get(i).getLinkType());
                linkBean.setLinkId(columnlistBeans.get(i).getLinkId());
                linkBean.setContentId(columnlistBeans.get(i).getContentId());
                linkBean.setContentType(columnlistBeans.get(i).getContentType());
                linkBean.setLinkContent(columnlistBeans.get(i).getLinkContent());
                linkBeans.add(linkBean);
            }
        }

        View view = mInflater.inflate(R.layout.tou_tiao_tip, null);
        ImageView img = view.findViewById(R.id.img_iv);
        // The ticker icon comes from the module's info picture rather than from any column.
        Tools.loadImg(mContext, infoBean.getPicture(), img);
        ViewFlipper mViewFlipper = view.findViewById(R.id.flipper);
        for (int i = 0; i < text.size(); i++) {
            View move = View.inflate(mContext, R.layout.item_tou_tiao, null);
            TextView textView = move.findViewById(R.id.typename_tv);
            ImageView goruImg = move.findViewById(R.id.gou_iv);
            textView.setText(text.get(i));
            LinkBean bean1 = linkBeans.get(i);
            // The small arrow icon is shown only for rows that carry a link type, matching the
            // click handler below, which ignores rows without one.
            if (!TextUtils.isEmpty(bean1.getLinkType())){
                goruImg.setVisibility(View.VISIBLE);
            }else {
                goruImg.setVisibility(View.GONE);
            }

            // The title is recorded before the link check so a gotoPdd result opens under it; link
            // types 25 to 27 are gated on login here and mapped to gotoPdd types "1" to "3", and
            // everything else goes through click with no share picture. Example: type "26" while
            // logged out shows the login toast and opens LoginByCodeAct.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    title = bean1.getTitle();
                    if (TextUtils.isEmpty(bean1.getLinkType())) {
                        return;
                    }
                    if (bean1.getLinkType().equals("25") || bean1.getLinkType().equals("26") || bean1.getLinkType().equals("27")){
                        if (Tools.isUserLogined()){
                            if (bean1.getLinkType().equals("25")){
                                gotoPdd("1");
                            }else if (bean1.getLinkType().equals("26")){
                                gotoPdd("2");
                            }else if (bean1.getLinkType().equals("27")){
                                gotoPdd("3");
                            }
                        }else {
                            toast("请先登录");
                            startActivity(LoginByCodeAct.class);
                        }
                    }else {
                        click(bean1.getLinkType(), bean1.getLinkId(), bean1.getTitle(), bean1.getLinkContent(), "", bean1.getContentId());
                    }
                }
            });

            mViewFlipper.addView(move);
        }

        layoutType.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLl.addView(layoutType, typeLayoutParams);
    }

    /**
     * 添加专题模块
     * @param linelistBeens
     */
    private void addModuleTopics(List<HomeDataBean1.ResultBean.ListBean.LinelistBean> linelistBeens){
        // Lays each line out as one, two or three images according to its column count, inserts
        // include_white_moudle spacers between rows, and adds the whole block as one child with
        // 12dp side margins and an 8dp top margin. Example with column counts 3, 1, 2: no spacer
        // before the first row, a spacer before the single image because the previous line had 3
        // columns, a spacer before the pair, and a closing spacer because the pair is the last
        // line.
        LinearLayout layoutType = new LinearLayout(mContext);
        layoutType.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams typeLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typeLayoutParams.setMargins(Tools.dp2px(mContext, 12),Tools.dp2px(mContext, 8), Tools.dp2px(mContext, 12),0);
        layoutType.setLayoutParams(typeLayoutParams);
        layoutType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f2f2f2));
        for (int i = 0; i < linelistBeens.size(); i++) {
            HomeDataBean1.ResultBean.ListBean.LinelistBean linelistBean = linelistBeens.get(i);
            // Lines with a null column list, or with a count other than 1, 2 or 3, add nothing,
            // and the remaining lines still render.
            if (linelistBean.getColumnlist() != null) {
                int columnSize = linelistBean.getColumnlist().size();
                View typeview = null;
                switch (columnSize) {
                    case 1: {//一拖一
                        // A single image directly after another single image gets no spacer, so
                        // consecutive one-image lines stack flush.
                        if (i != 0 && linelistBeens.get(i - 1).getColumnlist().size() > 1){
                            typeview = mInflater.inflate(R.layout.include_white_moudle, null);
                            layoutType.addView(typeview);
                        }
                        HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean = linelistBean.getColumnlist().get(0);
                        // Link type "36" picks the alternative single-image layout; for either
                        // layout both module_img and module_img1 are looked up and given the same
                        // picture URL.
                        if (TextUtils.equals("36", columnlistBean.getLinkType())){
                            typeview = mInflater.inflate(R.layout.include_homesingle_image_moudle1, null);
                        }else {
                            typeview = mInflater.inflate(R.layout.include_homesingle_image_moudle, null);
                        }

                        ImageView module_img = typeview.findViewById(R.id.module_img);
                        Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean.getPicture()), module_img);

                        RoundedImageView module_img1 = typeview.findViewById(R.id.module_img1);
                        Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean.getPicture()), module_img1);
                        // The whole row is clickable rather than only the image.
                        typeview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(columnlistBean.getLinkType(), columnlistBean.getLinkId(), columnlistBean.getTitle(), columnlistBean.getLinkContent(), columnlistBean.getPicture(),columnlistBean.getContentId());
                            }
                        });
                        layoutType.addView(typeview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    break;
                    case 2: {//一拖二
                        // Unlike the single case, a pair always gets a spacer above it, even when
                        // it is the first line.
                        typeview = mInflater.inflate(R.layout.include_white_moudle, null);
                        layoutType.addView(typeview);
                        HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean0 = linelistBean.getColumnlist().get(0);
                        HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean1 = linelistBean.getColumnlist().get(1);
                        typeview = mInflater.inflate(R.layout.include_homedouble_image_moudle, null);
                        ImageView double_left_img = typeview.findViewById(R.id.double_left_img);
                        ImageView double_right_img = typeview.findViewById(R.id.double_right_img);
                        Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean0.getPicture()), double_left_img);
                        Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean1.getPicture()), double_right_img);
                        double_left_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(columnlistBean0.getLinkType(), columnlistBean0.getLinkId(), columnlistBean0.getTitle(), columnlistBean0.getLinkContent(), columnlistBean0.getPicture(),columnlistBean0.getContentId());
                            }
                        });
                        double_right_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(columnlistBean1.getLinkType(), columnlistBean1.getLinkId(), columnlistBean1.getTitle(), columnlistBean1.getLinkContent(), columnlistBean1.getPicture(),columnlistBean1.getContentId());
                            }
                        });

                        layoutType.addView(typeview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        //最后一个(底部添加白色)
                        if (i == linelistBeens.size() - 1) {
                            typeview = mInflater.inflate(R.layout.include_white_moudle, null);
                            layoutType.addView(typeview);
                        }
                    }
                    break;
                    case 3: {//一拖三
                        //不是第一个(顶部添加白色)
                        if (i != 0) {
                            typeview = mInflater.inflate(R.layout.include_white_moudle, null);
                            layoutType.addView(typeview);
                        }
                        View threeView1;
                        ImageView three_left_img;
                        ImageView three_center_img;
                        ImageView three_right_img;

                        HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean2 = linelistBean.getColumnlist().get(0);
                        HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean3 = linelistBean.getColumnlist().get(1);
                        HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean4 = linelistBean.getColumnlist().get(2);
                        // Content type "6" on the first column selects the layout with captions
                        // under each image and fills them from the three titles; any other value
                        // uses the image-only layout. Both layouts expose the same three image
                        // ids, so the loading and click wiring below are shared.
                        if (columnlistBean2.getContentType().equals("6")){
                            threeView1 = mInflater.inflate(R.layout.include_homethree_imagetxt_moudle, null);
                            three_left_img = threeView1.findViewById(R.id.three_left_img);
                            three_center_img = threeView1.findViewById(R.id.three_center_img);
                            three_right_img = threeView1.findViewById(R.id.three_right_img);
                            TextView three_left_txt = threeView1.findViewById(R.id.three_left_txt);
                            TextView three_center_txt = threeView1.findViewById(R.id.three_center_txt);
                            TextView three_right_txt = threeView1.findViewById(R.id.three_right_txt);
                            three_left_txt.setText(columnlistBean2.getTitle());
                            three_center_txt.setText(columnlistBean3.getTitle());
                            three_right_txt.setText(columnlistBean4.getTitle());
                        }else {
                            threeView1 = mInflater.inflate(R.layout.include_homethree_image_moudle, null);
                            three_left_img = threeView1.findViewById(R.id.three_left_img);
                            three_center_img = threeView1.findViewById(R.id.three_center_img);
                            three_right_img = threeView1.findViewById(R.id.three_right_img);
                        }
                        Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean2.getPicture()), three_left_img);
                        Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean3.getPicture()), three_center_img);
                        Tools.loadImg(mContext, Tools.getPngUrl(columnlistBean4.getPicture()), three_right_img);
                        three_left_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(columnlistBean2.getLinkType(), columnlistBean2.getLinkId(), columnlistBean2.getTitle(), columnlistBean2.getLinkContent(), columnlistBean2.getPicture(),columnlistBean2.getContentId());
                            }
                        });
                        three_center_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(columnlistBean3.getLinkType(), columnlistBean3.getLinkId(), columnlistBean3.getTitle(), columnlistBean3.getLinkContent(), columnlistBean3.getPicture(),columnlistBean3.getContentId());
                            }
                        });
                        three_right_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                click(columnlistBean4.getLinkType(), columnlistBean4.getLinkId(), columnlistBean4.getTitle(), columnlistBean4.getLinkContent(), columnlistBean4.getPicture(),columnlistBean4.getContentId());
                            }
                        });

                        layoutType.addView(threeView1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        //最后一个(底部添加白色)
                        if (i == linelistBeens.size() - 1) {
                            typeview = mInflater.inflate(R.layout.include_white_moudle, null);
                            layoutType.addView(typeview);
                        }
                    }
                    break;
                }
            }
        }
        // The block is attached to contentLl only after every line has been processed.
        contentLl.addView(layoutType, typeLayoutParams);
    }

    /**
     * 添加轮播图
     * @param columnlistBeens
     */
    private void addBanner(List<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeens){
        // Picture URLs and titles are collected in column order, so banner position n maps back to
        // columnlistBeens.get(n) in the click listener.
        List<String> img = new ArrayList<>();
        List<String> title = new ArrayList<>();
        for (HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean : columnlistBeens){
           img.add(columnlistBean.getPicture());
           title.add(columnlistBean.getTitle());
        }

        LinearLayout layoutType = new LinearLayout(mContext);
        layoutType.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams typeLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typeLayoutParams.setMargins(0,Tools.dp2px(mContext, 10),0, 0);
        layoutType.setLayoutParams(typeLayoutParams);
        View view = mInflater.inflate(R.layout.include_banner_modular_layout, null);
        // The banner gets a fixed 170dp height, and the container is attached to contentLl before
        // the banner is configured and started.
        layoutType.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dp2px(mContext, 170)));
        contentLl.addView(layoutType, typeLayoutParams);

        Banner banner = (Banner) view.findViewById(R.id.home_banner);
        // The clicked position indexes the same column list the images came from, so the tap opens
        // that slide's link.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean = columnlistBeens.get(position);
                click(columnlistBean.getLinkType(), columnlistBean.getLinkId(), columnlistBean.getTitle(), columnlistBean.getLinkContent(), columnlistBean.getPicture(),columnlistBean.getContentId());
            }
        });
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(img);
        banner.setBannerTitles(title);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobao_first;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // The check keeps a second initView call, from a view recreated while this fragment
        // instance lives on, from registering twice, which EventBus rejects with an exception;
        // unregistration waits until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Rows are separated by a 20-unit decoration in the page background colour, and nested
        // scrolling is off so the list moves with the outer refresh layout.
        recommendShopRv.setLayoutManager(new LinearLayoutManager(mContext));
        recommendShopRv.addItemDecoration(new ItemDecoration(LinearLayout.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), 20));
        recommendShopRv.setNestedScrollingEnabled(false);
        seemoreTv.setOnClickListener(this);

        // mInflater must be ready before any module builder runs, since every builder inflates its
        // views through it.
        mInflater = LayoutInflater.from(mContext);
        refreshView.setEnableLoadmore(true);
        // Auto load-more fetches the next recommendation page when the list reaches its end
        // instead of waiting for a pull.
        refreshView.setEnableAutoLoadmore(true);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                // Loads the next page without resetting page or the adapters.
                getRecommendShop(false);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses the same path as pull-to-refresh.
        refresh();
    }

    /**
     * Starts the module request and the new-user gift request side by side; the recommendation
     * list is not requested here but from the handler once module data succeeds.
     */
    public void refresh() {
        getMainData();
        getNewCoupon();
    }

    private void initTaoCommonAdapter() {
        // Builds the goods row adapter only when none exists, then attaches it and redraws, so
        // repeated calls reuse one adapter over recommednDatas.
        if (taoCommonAdapters == null) {
            taoCommonAdapters = new CommonAdapter<HomeRecommendShopBean>(mContext, R.layout.item_taobao_goods_list, recommednDatas) {
                @Override
                public void convert(ViewHolder holder, final HomeRecommendShopBean taoBaoBean) {
                    ImageView goodsIv = holder.getView(R.id.goods_iv);
                    Tools.loadImgWithRoundCorners(mContext, taoBaoBean.getPict_url(), goodsIv, 6);
                    TextView goodsnameTv = holder.getView(R.id.goodsname_tv);
                    String titlestr = taoBaoBean.getTitle();
                    String user_type = taoBaoBean.getUser_type(); // user_type 1 是天猫
                    // The title is padded so that, with one more space prepended, the first
                    // character can be covered by the badge span: "Bag" becomes "   Bag" with the
                    // image over index 0.
                    titlestr = "  " + titlestr;
                    SpannableString sp = new SpannableString(" " + titlestr);
                    Drawable drawable;
                    // User type "1" selects the tianmao drawable; any other value, including an
                    // empty string, selects the taobao drawable.
                    if (user_type.equals("1")) {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.tianmao);
                    } else {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.taobao);
                    }
                    // A drawable inside a span needs explicit bounds to take up space; its minimum
                    // width and height are used.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    sp.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);
                    goodsnameTv.setText(sp);
                    goodsnameTv.setCompoundDrawablePadding(4);
                    // Text is set first and the view is then hidden when the source string is
                    // empty, so a recycled row never shows a stale label.
                    holder.setText(R.id.youhui_tv, "预计收益" + taoBaoBean.getReturnPrice() + "元");
                    holder.setVisible(R.id.youhui_tv, !TextUtils.isEmpty(taoBaoBean.getReturnPrice()));
                    holder.setVisible(R.id.quan_iv, !TextUtils.isEmpty(taoBaoBean.getCoupon_info()));
                    holder.setVisible(R.id.quan_tv, !TextUtils.isEmpty(taoBaoBean.getCouponPrice()));
                    holder.setText(R.id.quan_tv, taoBaoBean.getCouponPrice());
                    holder.setText(R.id.new_price_tv, taoBaoBean.getZk_final_price());
                    holder.setText(R.id.shop_name_tv, taoBaoBean.getShop_title());

                    TextView old_price_tv = holder.getView(R.id.old_price_tv);
                    // The original price is struck through; setFlags replaces every paint flag,
                    // which is why anti-aliasing is turned back on right after.
                    old_price_tv.setText("￥" + taoBaoBean.getReserve_price());
                    old_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    old_price_tv.getPaint().setAntiAlias(true);//抗锯齿
                    // An empty volume shows as "月销0件" rather than a blank count.
                    holder.setText(R.id.sale_num_tv, "月销" + (!TextUtils.isEmpty(taoBaoBean.getVolume()) ? taoBaoBean.getVolume() : "0") + "件");

                    // A row tap opens TbGoodsDetailAct with the row's num_iid, shop_dsr and
                    // shop_title values.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("num_iid", taoBaoBean.getNum_iid());
                            bundle.putString("shop_dsr", taoBaoBean.getShop_dsr());
                            bundle.putString("shop_title", taoBaoBean.getShop_title());
                            startActivity(TbGoodsDetailAct.class, bundle);
                        }
                    });
                }
            };
        }
        recommendShopRv.setAdapter(taoCommonAdapters);
        taoCommonAdapters.notifyDataSetChanged();
    }

    private void initWCommonAdapter() {
        // Always creates a new shop row adapter and attaches it; setHomeRecommendShopData only
        // calls this when wCommonAdapter is null, so one instance serves every page until the next
        // refresh.
        wCommonAdapter = new CommonAdapter<HomeRecommendShopBean>(mContext, R.layout.item_recommend_shop_list1, recommednDatas) {
            @Override
            public void convert(ViewHolder holder, final HomeRecommendShopBean shopListBean) {
                // The cart badge caps at 99 and is hidden at 0, e.g. 150 items of this shop in the
                // cart shows "99".
                int cartNum = ShopCar.getInstance().getGoodsCountInShop(shopListBean.getShopId()) > 99 ? 99 : ShopCar.getInstance().getGoodsCountInShop(shopListBean.getShopId());
                holder.setVisible(R.id.shopcart_num_tv, (cartNum > 0 ? true : false));
                holder.setText(R.id.shopcart_num_tv, String.valueOf(cartNum));
                ImageView shopLogoIv = holder.getView(R.id.roundedImageView);
                TextView oldfreightTv = holder.getView(R.id.oldfeight_tv);
                LinearLayout recommendGoodsLl = holder.getView(R.id.recommend_goods_ll);
                RecyclerView recommendGoodsRv = holder.getView(R.id.recommend_goods_rv);
                if (!TextUtils.isEmpty(shopListBean.getOldFreight())) {
                    oldfreightTv.setText(mContext.getString(R.string.rmb_str) + shopListBean.getOldFreight());
                    oldfreightTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
                Tools.loadImgWithRoundCorners(mContext, shopListBean.getShopLogo(), shopLogoIv, Tools.dip2px(mContext, 5));
                holder.setText(R.id.shoptype_name, shopListBean.getShopTypeName());
                holder.setText(R.id.name_tv, shopListBean.getShopName());
                holder.setVisible(R.id.ptps_tv, "1".equals(shopListBean.getDeliveryType()) ? true : false);
                String sendStr;
                // An empty freight or "0" reads as free delivery; otherwise the fee follows the
                // currency symbol, and both join the minimum order amount, e.g. "起送¥20 | 配送¥3".
                if (!TextUtils.isEmpty(shopListBean.getFreight()) && !"0".equals(shopListBean.getFreight())) {
                    sendStr = "配送" + mContext.getString(R.string.rmb_str) + shopListBean.getFreight();
                } else {
                    sendStr = "免配送费";
                }
                holder.setText(R.id.service_desc_tv, "起送" + mContext.getString(R.string.rmb_str) + shopListBean.getStartPrice() + " | " + sendStr);
                holder.setText(R.id.sale_num_tv, "销售" + shopListBean.getSellCount() + "单");
                holder.setText(R.id.rating_tv, shopListBean.getAvgShopScore());
                // A new shop shows the new badge; the brand slogan is only considered for shops
                // that are not new.
                if (shopListBean.getIsNew().equals("1")) {
                    holder.setVisible(R.id.newshop_tv, true);
                } else {
                    holder.setVisible(R.id.newshop_tv, false);
                    holder.setVisible(R.id.slogan_tv, "1".equals(shopListBean.getIsBrand()) ? true : false);
                }

                String dispatchTime = shopListBean.getDispatchTime();
                if (!TextUtils.isEmpty(shopListBean.getDistince())) {
                    holder.setVisible(R.id.distance_tv, true);
                    // Distance arrives in metres: up to 1000 prints whole metres, above that
                    // kilometres with one decimal, the ".0" dropped and anything over 9.9 km
                    // capped. Examples: 850 gives "850m", 1234 gives "1.2km", 2000 formats as
                    // "2.0" and prints "2km", 12000 prints "9.9+km".
                    Double juli = Double.parseDouble(shopListBean.getDistince());
                    String juliStr;
                    if (juli > 1000) {
                        DecimalFormat df = new DecimalFormat("0.0");
                        double dou = juli / 1000;
                        if (dou > 9.9) {
                            juliStr = "9.9+km";
                        } else {
                            String juliKm = df.format(dou);
                            String arry[] = juliKm.split("\\.");
                            if ("0".equals(arry[1])) {
                                juliStr = arry[0] + "km";
                            } else {
                                juliStr = juliKm + "km";
                            }
                        }
                    } else {
                        juliStr = juli.intValue() + "m";
                    }
                    // A dispatch time other than "0" is prefixed in minutes, e.g. "30分钟 | 1.2km".
                    if(!TextUtils.isEmpty(dispatchTime) && !dispatchTime.equals("0")){
                        holder.setText(R.id.distance_tv, dispatchTime + "分钟" + " | " + juliStr);
                    }else{
                        holder.setText(R.id.distance_tv, juliStr);
                    }
                } else {
                    // Without a distance the label falls back to the raw dispatch time, or is
                    // passed to holder.setInVisible when that is empty too.
                    if(TextUtils.isEmpty(dispatchTime)){
                        holder.setInVisible(R.id.distance_tv, false);
                    }else{
                        holder.setVisible(R.id.distance_tv, true);
                        holder.setText(R.id.distance_tv, dispatchTime);
                    }
                }
                // The rating bar is only updated when a score exists; the score text itself was
                // set above regardless.
                if (!TextUtils.isEmpty(shopListBean.getAvgShopScore())) {
                    RatingBar ratingBar = holder.getView(R.id.score_rb);
                    ratingBar.setRating(Float.parseFloat(shopListBean.getAvgShopScore()));
                }
                //状态:0表示未营业
                final TextView businessStateTv = holder.getView(R.id.business_state_tv);
                final TextView tvSecondTitle = holder.getView(R.id.second_title_tv);
                final LinearLayout yudingLinearLayout = holder.getView(R.id.yuding_ll);
                final LinearLayout rootLayout = holder.getView(R.id.root_ll);
                final TextView tvStartSendNotice = holder.getView(R.id.start_send_tv);

                // Status checks run in priority order: business status "0" greys the row as not
                // open; otherwise, inside the delivery area, isInBusiness "0" shows the pre-order
                // strip when pre-delivery is allowed or a resting notice when not, and any other
                // value shows the open state with the optional second title; outside the area the
                // row is greyed with an out-of-range notice.
                if ("0".equals(shopListBean.getBusinessStatus())) {  //未营业
                    businessStateTv.setVisibility(View.VISIBLE);
                    businessStateTv.setText(R.string.noopen_str);
                    yudingLinearLayout.setVisibility(View.GONE);
                    tvSecondTitle.setVisibility(View.GONE);
                    rootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ededed));
                } else if("1".equals(shopListBean.getIsInArea())){
                    if(shopListBean.getIsInBusiness().equals("0")){
                        tvSecondTitle.setVisibility(View.GONE);
                        if ("1".equals(shopListBean.getIsPreDelivery())) { // 是否允许提前购买
                            tvSecondTitle.setVisibility(View.GONE);
                            yudingLinearLayout.setVisibility(View.VISIBLE);
                            businessStateTv.setVisibility(View.GONE);
                            tvStartSendNotice.setText(shopListBean.getStartSend());
                            rootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                        } else {
                            yudingLinearLayout.setVisibility(View.GONE);
                            tvSecondTitle.setVisibility(View.GONE);
                            rootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ededed));
                            businessStateTv.setText("商家休息");
                            businessStateTv.setVisibility(View.VISIBLE);
                        }
                    }else{ //营业中
                        businessStateTv.setVisibility(View.GONE);
                        yudingLinearLayout.setVisibility(View.GONE);
                        rootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                        if (!TextUtils.isEmpty(shopListBean.getSecondTitle())) {
                            tvSecondTitle.setVisibility(View.VISIBLE);
                            tvSecondTitle.setText(shopListBean.getSecondTitle());
                        } else {
                            tvSecondTitle.setVisibility(View.GONE);
                        }
                    }
                }else { //不在配送范围内
                    businessStateTv.setVisibility(View.VISIBLE);
                    yudingLinearLayout.setVisibility(View.GONE);
                    tvSecondTitle.setVisibility(View.GONE);
                    businessStateTv.setText("不在配送范围内");
                    tvSecondTitle.setVisibility(View.GONE);
                    rootLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ededed));
                }

                // Recommended goods get their own horizontal list, and a new layout manager and
                // GoodsAdapter are created on every bind.
                if (shopListBean.getRecommendGoodsList() == null || shopListBean.getRecommendGoodsList().size() == 0) {
                    recommendGoodsLl.setVisibility(View.GONE);
                } else {
                    recommendGoodsLl.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
                    layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recommendGoodsRv.setLayoutManager(layoutManager1);
                    recommendGoodsRv.setHasFixedSize(false);
                    final GoodsAdapter goodsAdapter = new GoodsAdapter(mContext, shopListBean.getRecommendGoodsList(), false);
                    recommendGoodsRv.setAdapter(goodsAdapter);
                    // A goods tap opens the shop with that goods item passed as "recommendGoods";
                    // a tap on the shop entry in the same strip opens the shop alone.
                    goodsAdapter.setListener(new GoodsAdapter.OnGoodsClickListener() {
                        @Override
                        public void onClick(GoodsBean data) {
                            Bundle bundle = new Bundle();
                            bundle.putString("shopId", shopListBean.getShopId());
                            bundle.putSerializable("recommendGoods", data);
                            startActivity(WShopAct.class, bundle);
                        }

                        @Override
                        public void onShopClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("shopId", shopListBean.getShopId());
                            startActivity(WShopAct.class, bundle);
                        }
                    });
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // The activity tags are rebuilt from scratch each bind: removeAllViews first, then
                // an optional rebate tag, one tag per icon entry and an optional pickup tag, in
                // that order.
                List<HomeRecommendShopBean.IconListBean> iconListBeanList = shopListBean.getIconList();
                FlexboxLayout flexboxLayout = holder.getView(R.id.activity_fbl);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                int margin_right = Tools.dip2px(mContext, 5);
                int margin_bottom = Tools.dip2px(mContext, 5);
                flexboxLayout.removeAllViews();

                ImageView fanyong_im = holder.getView(R.id.fanyong_iv);
                // A rebate rate other than empty or "0" shows the animated rebate badge and a
                // brown-bordered tag, e.g. rate "5" reads "下单返5%".
                if (!TextUtils.isEmpty(shopListBean.getRebateRate()) && !"0".equals(shopListBean.getRebateRate())) {
                    fanyong_im.setVisibility(View.VISIBLE);
                    Tools.loadGifDrawable(mContext, R.drawable.wm_fanyong, fanyong_im);

                    View activityView = mInflater.inflate(R.layout.item_grid_activity, null);
                    layoutParams.setMargins(0, margin_bottom, margin_right, 0);
                    LinearLayout ll = activityView.findViewById(R.id.ll);
                    ll.setBackgroundResource(R.drawable.shape_round3_a35725_stoke_bg);
                    activityView.setLayoutParams(layoutParams);
                    TextView nameTv = activityView.findViewById(R.id.activity_name_tv);
                    nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_a35725));
                    if (!TextUtils.isEmpty(shopListBean.getRebateRate())) {
                        nameTv.setText("下单返" + shopListBean.getRebateRate() + "%");
                    } else {
                        nameTv.setVisibility(View.GONE);
                    }
                    flexboxLayout.addView(activityView);
                } else {
                    fanyong_im.setVisibility(View.GONE);
                }

                // Each icon entry becomes a tag with the default tag styling and its content as
                // text.
                for (int i = 0; i < iconListBeanList.size(); i++) {
                    HomeRecommendShopBean.IconListBean iconListBean = iconListBeanList.get(i);
                    View activityView = mInflater.inflate(R.layout.item_grid_activity, null);
                    layoutParams.setMargins(0, margin_bottom, margin_right, 0);
                    activityView.setLayoutParams(layoutParams);

                    TextView nameTv = activityView.findViewById(R.id.activity_name_tv);
                    nameTv.setText(iconListBean.getContent());
                    flexboxLayout.addView(activityView);
                }

                // Pickup "1" adds a grey-bordered "支持自取" tag at the end of the row.
                if (shopListBean.getIsPickup().equals("1")){
                    View activityView = mInflater.inflate(R.layout.item_grid_activity, null);
                    layoutParams.setMargins(0, margin_bottom, margin_right, 0);
                    LinearLayout ll = activityView.findViewById(R.id.ll);
                    ll.setBackgroundResource(R.drawable.shape_round3_606060_stoke_bg);
                    activityView.setLayoutParams(layoutParams);
                    TextView nameTv = activityView.findViewById(R.id.activity_name_tv);
                    nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                    nameTv.setText("支持自取");
                    flexboxLayout.addView(activityView);
                }

                if ("1".equals(shopListBean.getIsTShop())) { //支持团购
                    holder.setVisible(R.id.tuangou_support_tv, true);
                } else {
                    holder.setVisible(R.id.tuangou_support_tv, false);
                }

                if ("1".equals(shopListBean.getIsShowPT())) { //支持拼团
                    holder.setVisible(R.id.pintuan_support_tv, true);
                } else {
                    holder.setVisible(R.id.pintuan_support_tv, false);
                }

                // The bargain tag is hidden for every shop row.
                holder.setVisible(R.id.kanjia_support_tv, false);

                // This listener, set last, is the one that stays on the row: it opens the shop and
                // passes WaimaiMainFragment.mChoosedAddressBean as the chosen address.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("shopId", shopListBean.getShopId());
                        bundle.putSerializable("choosedAddress", WaimaiMainFragment.mChoosedAddressBean);
                        startActivity(WShopAct.class, bundle);
                    }
                });
            }
        };
        recommendShopRv.setAdapter(wCommonAdapter);
    }

    private void initPCommonAdapter() {
        // Always creates the group-buy goods row adapter, attaches it and redraws; each row can
        // start a countdown tracked through view tags and countDownTimers.
        pCommonAdapter = new CommonAdapter<HomeRecommendShopBean>(mContext, R.layout.item_pintuan_recommend, recommednDatas) {
            @Override
            public void convert(ViewHolder holder, final HomeRecommendShopBean pintuanGoodsBean) {
                holder.setText(R.id.status_tv, "不在配送范围");
                // The out-of-range label shows only when isInArea is "0".
                holder.setVisible(R.id.status_tv, pintuanGoodsBean.getIsInArea().equals("0"));
                ImageView goodImg = holder.getView(R.id.goods_iv);
                // The image is as wide as the screen less 30dp and keeps a 35:15 ratio with
                // integer division: a 990px width gives 990/35 = 28, then 28*15 = 420px high
                // rather than 424.
                int screenWidth = Tools.getScreenWidth(mContext) - Tools.dip2px(mContext, 30);
                int screenHeight = screenWidth / 35 * 15;

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        screenWidth, screenHeight);
                goodImg.setLayoutParams(layoutParams);

                // Corners are rounded by 10dp.
                int round = Tools.dip2px(mContext, 10);

                String url = pintuanGoodsBean.getGoodPicture();
                // The "?w=350&h=150" suffix is removed so the image is requested without those
                // size parameters.
                if (url.contains("?w=350&h=150")) {
                    url = url.replaceAll("\\?w=350&h=150", "");
                }
                Tools.loadImgWithRoundCorners(mContext, url, goodImg, round);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", pintuanGoodsBean.getGoodId());
                        startActivity(PintuanGoodsDetailAct.class, bundle);
                    }
                });

                holder.setText(R.id.goodsname_tv, pintuanGoodsBean.getGoodName());

                // Quantity is parsed as an integer, and the sold label shows only when it is above
                // zero.
                holder.setVisible(R.id.sale_num_tv, Integer.parseInt(pintuanGoodsBean.getQuantity()) > 0 ? true : false);
                // A group size of "1" is treated as an ordinary sale, with no group tag and
                // "已售N件"; a larger size shows "N人拼" and "· 已拼N件".
                holder.setVisible(R.id.pintuan_num_tv, !pintuanGoodsBean.getGroupNumber().equals("1"));

                if (TextUtils.isEmpty(pintuanGoodsBean.getGroupNumber()) || pintuanGoodsBean.getGroupNumber().equals("1")) {
                    holder.setText(R.id.sale_num_tv, "已售" + pintuanGoodsBean.getQuantity() + "件");
                } else {
                    holder.setText(R.id.pintuan_num_tv, pintuanGoodsBean.getGroupNumber() + "人拼");
                    holder.setText(R.id.sale_num_tv, " · 已拼" + pintuanGoodsBean.getQuantity() + "件");
                }

                // The share-earnings label and its icon appear only for an amount other than empty
                // or "0".
                holder.setText(R.id.fy_tv, " 分享赚" + pintuanGoodsBean.getShareAmount() + "元");
                holder.setVisible(R.id.fy_tv, (!TextUtils.isEmpty(pintuanGoodsBean.getShareAmount()) && !"0".equals(pintuanGoodsBean.getShareAmount())));
                holder.setVisible(R.id.fy_iv, (!TextUtils.isEmpty(pintuanGoodsBean.getShareAmount()) && !"0".equals(pintuanGoodsBean.getShareAmount())));

                TextView text = holder.getView(R.id.distance_tv);
                if (TextUtils.isEmpty(pintuanGoodsBean.getDistince())) {
                    text.setVisibility(View.GONE);
                } else {
                    text.setVisibility(View.VISIBLE);
                    text.setVisibility(View.VISIBLE);
                    // Same distance rules as the shop rows: above 1000 m one-decimal kilometres
                    // without a trailing ".0", capped at "9.9+km", otherwise whole metres.
                    Double juli = Double.parseDouble(pintuanGoodsBean.getDistince());
                    String juliStr = "";
                    if (juli > 1000) {
                        DecimalFormat df = new DecimalFormat("0.0");
                        double dou = juli / 1000;
                        if (dou > 9.9) {
                            juliStr = "9.9+km";
                        } else {
                            String juliKm = df.format(dou);
                            String arry[] = juliKm.split("\\.");
                            if ("0".equals(arry[1])) {
                                juliStr = arry[0] + "km";
                            } else {
                                juliStr = juliKm + "km";
                            }
                        }
                    } else {
                        juliStr = juli.intValue() + "m";
                    }
                    text.setText(juliStr);
                }

                holder.setText(R.id.price_tv, pintuanGoodsBean.getGroupPrice());
                TextView oldPriceTv = holder.getView(R.id.old_Price_tv);
                oldPriceTv.setText("￥" + pintuanGoodsBean.getSinglePrice());
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceTv.getPaint().setAntiAlias(true);//抗锯齿

                holder.setVisible(R.id.jf_flag_tv, "1".equals(pintuanGoodsBean.getIsIntegral()));
                holder.setVisible(R.id.jingxuan_tv, "1".equals(pintuanGoodsBean.getIsSelect()));
                holder.setVisible(R.id.quan_flag_tv, "1".equals(pintuanGoodsBean.getIsCoupon()));

                // Self-pickup ("1") and in-store use ("2") are labelled only when the delivery
                // type is "0"; every other combination hides the label.
                if ("1".equals(pintuanGoodsBean.getIsPickup()) && "0".equals(pintuanGoodsBean.getDeliveryType())){
                    holder.setVisible(R.id.zq_tv, true);
                    holder.setText(R.id.zq_tv, "到店自取");
                }else if ("2".equals(pintuanGoodsBean.getIsPickup()) && "0".equals(pintuanGoodsBean.getDeliveryType())){
                    holder.setVisible(R.id.zq_tv, true);
                    holder.setText(R.id.zq_tv, "到店消费");
                }else{
                    holder.setVisible(R.id.zq_tv, false);
                }

                // The countdown views are captured as finals so the timer's callbacks write into
                // this row's views.
                final LinearLayout countDownLl = holder.getView(R.id.countdown_ll);

                final TextView dayTv = holder.getView(R.id.day_tv);
                final TextView hourTv = holder.getView(R.id.hour_tv);
                final TextView minuteTv = holder.getView(R.id.minute_tv);
                final TextView secondTv = holder.getView(R.id.second_tv);

                // A recycled view carries its timer as the plain tag and the goods object it was
                // started for under the countdown_ll key; when the holder is now bound to a
                // different object, compared by reference, the old timer is cancelled, dropped
                // from countDownTimers and the tag cleared so a new one can start.
                if (countDownLl.getTag() != null && countDownLl.getTag(R.id.countdown_ll) != pintuanGoodsBean) {
                    ((CountDownTimer) countDownLl.getTag()).cancel();
                    countDownTimers.remove(countDownLl.getTag());
                    countDownLl.setTag(null);
                }
                // Remaining time is in seconds, and the countdown shows only under seven whole
                // days: 200000 s is 2 days and shown, 700000 s is 8 days and hidden.
                if (!TextUtils.isEmpty(pintuanGoodsBean.getRemainTime())) {
                    int day = (int) (Long.parseLong(pintuanGoodsBean.getRemainTime()) / (60 * 60 * 24));
                    if (day < 7) {
                        countDownLl.setVisibility(View.VISIBLE);
                        // Rebinding the same goods object keeps its running timer instead of
                        // starting a second one.
                        if (countDownLl.getTag() == null) {
                            // The timer runs for remainTime*1000 ms and ticks every second.
                            CountDownTimer countDownTimer = new CountDownTimer(Long.valueOf(pintuanGoodsBean.getRemainTime()) * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                    // 计算差多少天
                                    long day = (int) (millisUntilFinished / (24 * 60 * 60 * 1000));

                                    // A zero day count hides the day label. Each tick splits the
                                    // remaining milliseconds into parts: 90061000 ms gives 1 day,
                                    // then 3661000 left gives 1 hour, 61000 gives 1 minute and
                                    // 1000 gives 1 second, shown as "1天" 01:01:01.
                                    if (day == 0){
                                        dayTv.setVisibility(View.GONE);
                                    }else {
                                        dayTv.setVisibility(View.VISIBLE);
                                    }
                                    // Subtracting whole days first keeps the hour value below 24.
                                    millisUntilFinished -= (day>0) ? day*(24 * 60 * 60 * 1000):0;
                                    // 计算差多少小时
                                    long hour = millisUntilFinished / (60 * 60 * 1000);
                                    millisUntilFinished -= hour * (60 * 60 * 1000);
                                    String hourStr = String.valueOf(hour);

                                    // 计算差多少分钟
                                    long minute = millisUntilFinished / (60 * 1000);
                                    millisUntilFinished -= minute * (60 * 1000);
                                    String minuteStr = String.valueOf(minute);
                                    // 计算差多少秒
                                    long second = millisUntilFinished / 1000;
                                    String secondStr = String.valueOf(second);

                                    //时分秒都补0
                                    if (("" + hour).length() == 1) {
                                        hourStr = "0" + hour;
                                    }
                                    if (("" + minute).length() == 1) {
                                        minuteStr = "0" + minute;
                                    }
                                    if (("" + second).length() == 1) {
                                        secondStr = "0" + second;
                                    }
                                    // Hours, minutes and seconds were zero-padded to two digits
                                    // above, so 5 seconds shows as "05".
                                    hourTv.setText(hourStr);
                                    minuteTv.setText(minuteStr);
                                    secondTv.setText(secondStr);
                                    dayTv.setText(day+"天");
                                }

                                @Override
                                public void onFinish() {
                                    // At zero the clock reads 00:00:00.
                                    hourTv.setText("00");
                                    minuteTv.setText("00");
                                    secondTv.setText("00");
                                }
                            };
                            countDownTimer.start();
                            // Registering the timer and tagging the view with both the timer and
                            // its goods object is what lets the recycle check above and
                            // cancelCountDownTimers find it later.
                            countDownTimers.add(countDownTimer);
                            countDownLl.setTag(countDownTimer);
                            countDownLl.setTag(R.id.countdown_ll, pintuanGoodsBean);
                        }
                    } else {
                        countDownLl.setVisibility(View.GONE);
                    }
                }
            }
        };
        recommendShopRv.setAdapter(pCommonAdapter);
        pCommonAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * 处理外部链接传递进来的参数
     */
    public void setSchemeUrl(String schemeUrl) {
        // The URL is not opened here: getMainData leads to a recommendation request, and one
        // second after that request succeeds doScheme runs on the stored URL.
        this.schemeUrl = schemeUrl;
        getMainData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class creates the view; ButterKnife then binds this fragment to it and keeps
        // the Unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound, then every countdown is cancelled so no tick writes into a destroyed
        // view, then Glide's memory cache is cleared, which Glide only allows on the main thread,
        // hence the check.
        unbinder.unbind();
        cancelCountDownTimers();
        // 清理图片内存缓存
        if (Util.isOnMainThread()) {
            Glide.get(mContext).clearMemory();
        }
    }

    /**
     * 获取首页栏目，并模块化
     */
    private void getMainData() {
        // Resets paging and re-enables load-more, which finishLoadmore(0, true, true) may have
        // switched off once the previous list was complete, before asking for the module list.
        page = 1;
        recommendDatas.clear();
        refreshView.setLoadmoreFinished(false);

        Map<String,String> params = new HashMap<String, String>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("isNew", "1");

        // Posted as module "home", command "queryHomeApp"; the OkHttp callback runs off the main
        // thread, so it only parses and forwards to mHandler.
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "home", "queryHomeApp", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(HOME_DATA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is parsed into HomeDataBean1 on the callback thread, and only the
                    // parsed object crosses to the handler.
                    HomeDataBean1 homeDataBeans = JSON.parseObject(response.body().string(), HomeDataBean1.class);

                    Message message = mHandler.obtainMessage();
                    message.obj = homeDataBeans;
                    message.what = HOME_DATA_SUCCESS;
                    message.sendToTarget();
                } else {
                    // The unsuccessful response is closed to release its connection before the
                    // failure message is sent.
                    response.close();
                    mHandler.sendEmptyMessage(HOME_DATA_FAIL);
                }
            }
        });
    }

    /**
     * 类型导航，分页显示入口
     *
     * @param columnlistBeans
     */
    private void addTypeMenu(List<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeans) {
        // Splits the entries into ViewPager pages of HOME_ENTRANCE_PAGE_SIZE, each page a
        // five-column grid; 23 entries give ceil(2.3) = 3 pages, and every EntranceAdapter gets
        // the full list plus its page index and the page size.
        List<ModelHomeEntrance> typesList = new ArrayList<>();
        for (HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean : columnlistBeans) {
            typesList.add(new ModelHomeEntrance(columnlistBean.getTitle(), columnlistBean.getPicture(), columnlistBean.getLinkType(), columnlistBean.getLinkContent(), columnlistBean.getLinkId(), columnlistBean.getContentType(),columnlistBean.getContentId()));
        }
        LinearLayout layoutType = new LinearLayout(mContext);
        layoutType.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams typeLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typeLayoutParams.setMargins(0, Tools.dp2px(mContext, 10), 0, 0);
        layoutType.setLayoutParams(typeLayoutParams);

        View typeview = mInflater.inflate(R.layout.include_typemenu_layout, null);
        layoutType.addView(typeview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLl.addView(layoutType, typeLayoutParams);

        ViewPager homeEntrancePager = typeview.findViewById(R.id.main_home_entrance_vp);
        final RectIndicatorView entranceIndicatorView = (RectIndicatorView) typeview.findViewById(R.id.entrance_indicator1);
        LinearLayout indicatorLl = typeview.findViewById(R.id.indicator_ll);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        //导航入口的分页数目（每页最多显示10个）
        int pageCount = (int) Math.ceil(typesList.size() * 1.0 / HOME_ENTRANCE_PAGE_SIZE);
        // The indicator view shows only when there is more than one page.
        if (pageCount > 1) {
            //配置图片导航指示器
            entranceIndicatorView.setVisibility(View.VISIBLE);
        } else {
            entranceIndicatorView.setVisibility(View.GONE);
        }
        // Fixed heights: 185dp for the whole menu and 165dp for the pager and each page grid.
        typeview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(mContext, 185)));
        homeEntrancePager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(mContext, 165)));

        List<View> pagerViews = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            RecyclerView homeEntranceRv = (RecyclerView) inflater.inflate(R.layout.item_home_entrance_vp, homeEntrancePager, false);
            homeEntranceRv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(mContext, 165)));
            homeEntranceRv.setNestedScrollingEnabled(false);
            homeEntranceRv.setLayoutManager(new GridLayoutManager(mContext, GRID_ROW_NUM));
            // Every page shares typesList; the page index i and page size tell its adapter which
            // part it belongs to.
            final EntranceAdapter entranceAdapter = new EntranceAdapter(mContext, typesList, i, HOME_ENTRANCE_PAGE_SIZE);
            entranceAdapter.setOnItemClickListener(new EntranceAdapter.OnItemClickListener() {
                @Override
                public void onClick(ModelHomeEntrance entrance, int position) {
                    click(entrance.getLinkType(), entrance.getLinkId(), entrance.getTitle(), entrance.getLinkContent(), entrance.getPicture(),entrance.getContentId());
                }
            });
            homeEntranceRv.setAdapter(entranceAdapter);
            pagerViews.add(homeEntranceRv);
        }
        // The indicator row is hidden when exactly one page exists.
        if (pagerViews.size() == 1) {
            indicatorLl.setVisibility(View.GONE);
        } else {
            indicatorLl.setVisibility(View.VISIBLE);
        }

        // The indicator is sized to the pager's page count, starts on the current page and then
        // follows page changes through the listener.
        homeEntrancePager.setAdapter(new CagegoryViewPagerAdapter(pagerViews));
        entranceIndicatorView.setIndicatorCount(homeEntrancePager.getAdapter().getCount());
        entranceIndicatorView.setCurrentIndicator(homeEntrancePager.getCurrentItem());
        homeEntrancePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                entranceIndicatorView.setCurrentIndicator(position);
            }
        });
    }

    private void addNavMenu(List<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeens){
        // Unlike the type menu, all entries go into one five-column grid with page index 0, and
        // the view is added straight to contentLl without a wrapper or top margin.
        List<ModelHomeEntrance> typesList = new ArrayList<>();
        for (HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean : columnlistBeens) {
            typesList.add(new ModelHomeEntrance(columnlistBean.getTitle(), columnlistBean.getPicture(), columnlistBean.getLinkType(), columnlistBean.getLinkContent(), columnlistBean.getLinkId(), columnlistBean.getContentType(),columnlistBean.getContentId()));
        }
        View typeview = mInflater.inflate(R.layout.include_nav_menu, null);
        RecyclerView navRv = typeview.findViewById(R.id.nav_menu_rv);
        navRv.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, GRID_ROW_NUM);
        navRv.setLayoutManager(layoutManager);
        // Page index 0 and the page size are passed the same way the type menu passes them for its
        // first page.
        NavEntranceAdapter navEntranceAdapter = new NavEntranceAdapter(mContext, typesList, 0, HOME_ENTRANCE_PAGE_SIZE);
        navEntranceAdapter.setOnItemClickListener(new NavEntranceAdapter.OnItemClickListener() {
            @Override
            public void onClick(ModelHomeEntrance entrance, int position) {
                click(entrance.getLinkType(), entrance.getLinkId(), entrance.getTitle(), entrance.getLinkContent(), entrance.getPicture(),entrance.getContentId());
            }
        });
        navRv.setAdapter(navEntranceAdapter);
        contentLl.addView(typeview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 添加推荐入口
     *
     * @param columnlistBeens
     */
    private void addRecommendMould(List<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean> columnlistBeens) {
        // Two-column grid with 8dp spacing whose cells show a flag, a round picture, the link
        // content as name, prices and an optional hour countdown.
        View typeview = mInflater.inflate(R.layout.include_homemouldselect, null);
        RecyclerView selectRv = typeview.findViewById(R.id.select_rv);
        selectRv.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager1 = new GridLayoutManager(mContext, 2);
        selectRv.setLayoutManager(layoutManager1);

        selectRv.addItemDecoration(
                new GridSpacingItemDecoration(2, Tools.dip2px(mContext, 8), false));

        // The adapter works directly on the column list, one cell per column, with no copy into
        // another model.
        CommonAdapter<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean> selectCommonAdapter = new CommonAdapter<HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean>(mContext, R.layout.item_homemouldselect_moudle, columnlistBeens) {
            @Override
            public void convert(ViewHolder holder, final HomeDataBean1.ResultBean.ListBean.LinelistBean.ColumnlistBean columnlistBean) {
                TextView flagTv = holder.getView(R.id.flag_tv);
                FrameLayout bgFl = holder.getView(R.id.bg_fl);
                // The numeric link type picks the flag drawable and cell colour: 16 and 14 share
                // one style, 11 and 17 or 34 use the pin flag with different colours, 3 and 5 have
                // their own, and other values keep the layout default.
                if (!TextUtils.isEmpty(columnlistBean.getLinkType())){
                    int linkType = Integer.parseInt(columnlistBean.getLinkType());
                    if(linkType == 16){
                        flagTv.setBackgroundResource(R.drawable.kan_bg);
                        bgFl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fff2e5));
                    }else if (linkType == 11){
                        flagTv.setBackgroundResource(R.drawable.pin_bg);
                        bgFl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffecec));
                    }else if (linkType == 14){
                        flagTv.setBackgroundResource(R.drawable.kan_bg);
                        bgFl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fff2e5));
                    }else if (linkType == 3){
                        flagTv.setBackgroundResource(R.drawable.wai_bg);
                        bgFl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f0eeff));
                    }else if (linkType == 17 || linkType == 34){
                        flagTv.setBackgroundResource(R.drawable.pin_bg);
                        bgFl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f0eeff));
                    }else if (linkType == 5){
                        flagTv.setBackgroundResource(R.drawable.tuan_bg);
                        bgFl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f3eedf));
                    }
                }

                // The title goes on the flag while the name line comes from linkContent.
                flagTv.setText(columnlistBean.getTitle());
                ImageView selectIv = holder.getView(R.id.background_iv);

                // The picture is drawn as a circle.
                Tools.loadCircelImage(mContext, columnlistBean.getPicture(), selectIv);
                holder.setText(R.id.name_tv, columnlistBean.getLinkContent());

                holder.setVisible(R.id.second_title_tv, !TextUtils.isEmpty(columnlistBean.getSecondTitle()));
                holder.setText(R.id.second_title_tv, columnlistBean.getSecondTitle());

                // Prices are prefixed with "¥" and then hidden when empty, so an empty price never
                // shows a bare symbol.
                holder.setText(R.id.price_tv, "¥" + columnlistBean.getGroupPrice());
                holder.setText(R.id.origin_price_tv, "¥" + columnlistBean.getSinglePrice());
                holder.setVisible(R.id.price_tv, !TextUtils.isEmpty(columnlistBean.getGroupPrice()));
                TextView oldpriceTv = holder.getView(R.id.origin_price_tv);
                // The original price is drawn with a line through it.
                Tools.setCenterLine(oldpriceTv);
                holder.setVisible(R.id.origin_price_tv, !TextUtils.isEmpty(columnlistBean.getSinglePrice()));
                holder.setVisible(R.id.daojishi_ll, !TextUtils.isEmpty(columnlistBean.getRemainTime()));
                final LinearLayout timeLl = holder.getView(R.id.daojishi_ll);
                final TextView hourTv = holder.getView(R.id.hour_tv);
                final TextView minuteTv = holder.getView(R.id.minute_tv);
                final TextView secondTv = holder.getView(R.id.second_tv);
                if (!TextUtils.isEmpty(columnlistBean.getRemainTime())) {
                    // A view that already holds a timer keeps it; otherwise a new timer is
                    // started, registered in countDownTimers and stored as the view's tag.
                    if (timeLl.getTag() == null) {
                        CountDownTimer countDownTimer = new CountDownTimer(Long.valueOf(columnlistBean.getRemainTime()) * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // 计算差多少小时
                                long hour = millisUntilFinished / (60 * 60 * 1000);
                                millisUntilFinished -= hour * (60 * 60 * 1000);
                                String hourStr = String.valueOf(hour);

                                // 计算差多少分钟
                                long minute = millisUntilFinished / (60 * 1000);
                                millisUntilFinished -= minute * (60 * 1000);
                                String minuteStr = String.valueOf(minute);
                                // 计算差多少秒
                                long second = millisUntilFinished / 1000;
                                String secondStr = String.valueOf(second);

                                //时分秒都补0
                                if (("" + hour).length() == 1) {
                                    hourStr = "0" + hour;
                                }
                                if (("" + minute).length() == 1) {
                                    minuteStr = "0" + minute;
                                }
                                if (("" + second).length() == 1) {
                                    secondStr = "0" + second;
                                }
                                // Hours are not split into days here, so 90061000 ms reads
                                // 25:01:01, and values above 99 keep every digit.
                                hourTv.setText(hourStr);
                                minuteTv.setText(minuteStr);
                                secondTv.setText(secondStr);
                            }

                            @Override
                            public void onFinish() {
                                hourTv.setText("00");
                                minuteTv.setText("00");
                                secondTv.setText("00");
                            }
                        };
                        countDownTimer.start();
                        countDownTimers.add(countDownTimer);
                        timeLl.setTag(countDownTimer);
                    }
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(columnlistBean.getLinkType(), columnlistBean.getLinkId(), columnlistBean.getTitle(), columnlistBean.getLinkContent(), columnlistBean.getPicture(),columnlistBean.getContentId());
                    }
                });
            }
        };
        selectRv.setAdapter(selectCommonAdapter);
        contentLl.addView(typeview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Link content and title of the last type-28 tap, kept so addPermit can open that page once
     * authorization succeeds.
     */
    private String h5LinkContent;
    private String h5Title;

    /**
     * Central tap dispatcher for every module: the link type string selects the destination,
     * linkId carries an id, linkContent a URL or payload, packageName the picture passed on as
     * share image, and contentId an id for web pages. Types without a case do nothing, and several
     * cases also do nothing when their id or content is empty.
     */
    private void click(String linkType, String linkId, String titleTxt, String linkContent, String packageName,String contentId) {
       String firstContent = linkContent;
       String secondContent = "";
       title = titleTxt; // the Pinduoduo page (gotoPdd) opens under this title
       switch (linkType) {
           case "99": {
               //打开微信小程序，linkContent 格式为 userName,path
               if (linkContent.contains(",")) {
                   // Only the first two comma-separated parts are used, e.g. "abc,pages/home"
                   // gives userName "abc" and path "pages/home"; without a comma the whole content
                   // is the userName and no path is set.
                   String[] arry = linkContent.split(",");
                   firstContent = arry[0];
                   secondContent = arry[1];
               }
               // A WeChat API object is created from the activity for each tap.
               IWXAPI api = WXAPIFactory.createWXAPI(_mActivity, "YOUR_WECHAT_APP_ID");
               WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
               req.userName = firstContent;
               if (!TextUtils.isEmpty(secondContent)) {
                   req.path = secondContent;
               }
               // 0 is the SDK's release mini-program type.
               req.miniprogramType = 0;
               // sendReq hands the launch request to the WeChat client.
               api.sendReq(req);
               break;
           }
           case "98": {
               //linkContent 格式为 url,referer
               if (linkContent.contains(",")) {
                   String[] arry = linkContent.split(",");
                   firstContent = arry[0];
                   secondContent = arry[1];
               }
               // Same comma split as type 99, but the parts are a page URL and a referer for
               // WebViewPayAct; without a comma the referer is an empty string.
               Bundle bundle = new Bundle();
               bundle.putBoolean("isShowShare", false);
               bundle.putString("title", titleTxt);
               bundle.putString("url", firstContent);
               bundle.putString("referer", secondContent);
               startActivity(WebViewPayAct.class, bundle);
               break;
           }
           case "18":
               startActivity(YouXuanAct.class);
               break;
           case "19":
               startActivity(TaoBaoAct.class);
               break;
           case "8":
               // Opens the new-user gift page only once ContactUtils.AREA_CODE is known, appending
               // the device id and area code to the wrapped URL.
               if (!TextUtils.isEmpty(ContactUtils.AREA_CODE)) {
                   Bundle bundle = new Bundle();
                   bundle.putString("url", ContactUtils.getWebViewWapUrl(linkContent) + "&deviceNumber=" + Tools.getDeviceId(mContext) + "&adCode=" + ContactUtils.AREA_CODE);
                   bundle.putString("title", "新人大礼包");
                   bundle.putBoolean("isShowShare", false);
                   startActivity(WebViewAct.class, bundle);
               }
               break;
           case "1":
               // Type "1" wraps linkContent with ContactUtils.getWebViewWapUrl while "2" opens it
               // unchanged; both pass the picture as share image and the content id.
               if (!TextUtils.isEmpty(linkContent)) {
                   Bundle bundle = new Bundle();
                   bundle.putString("title", titleTxt);
                   bundle.putString("sharePic", packageName);
                   bundle.putString("url", ContactUtils.getWebViewWapUrl(linkContent));
                   bundle.putString("contentId", contentId);
                   startActivity(WebViewAct.class, bundle);
               }
               break;
           case "2":
               if (!TextUtils.isEmpty(linkContent)) {
                   Bundle bundle = new Bundle();
                   bundle.putString("title", titleTxt);
                   bundle.putString("sharePic", packageName);
                   bundle.putString("url", linkContent);
                   bundle.putString("contentId", contentId);
                   startActivity(WebViewAct.class, bundle);
               }
               break;
           case "3":
               // Opens the takeout shop whose id is linkId.
               if (!TextUtils.isEmpty(linkId)){
                   Bundle bundle = new Bundle();
                   bundle.putString("shopId", linkId);
                   startActivity(WShopAct.class, bundle);
               }
               break;
           case "4":
               // With a category id the shop list opens at the current location or, when none is
               // known, at the default coordinates; without one the main takeout tab opens.
               if (!TextUtils.isEmpty(linkId)) {
                   Bundle bundle = new Bundle();
                   if (ContactUtils.baseLocation != null) {
                       bundle.putString("lat", String.valueOf(ContactUtils.baseLocation.getLatitude()));
                       bundle.putString("lng", String.valueOf(ContactUtils.baseLocation.getLongitude()));
                   } else {
                       bundle.putString("lat", String.valueOf(ContactUtils.DEFAULT_LAT));
                       bundle.putString("lng", String.valueOf(ContactUtils.DEFAULT_LNG));
                   }
                   bundle.putString("typeid", linkId);
                   bundle.putString("typename", titleTxt);
                   startActivity(WShopListAct.class, bundle);
               } else {
                   startActivity(WaimaiMainTabAct.class);
               }
               break;
           case "5":
               if (!TextUtils.isEmpty(linkId)) {
                   Bundle bundle = new Bundle();
                   bundle.putString("shopId", linkId);
                   bundle.putString("shopName", titleTxt);
                   startActivity(TShopDetailAct.class, bundle);
               }
               break;
           case "7":
               // Login here means USERKEY is non-empty and not "0", whereas most other cases ask
               // Tools.isUserLogined.
               if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !TextUtils.equals("0", ContactUtils.USERKEY)) {
                   startActivity(RunHomePageAct.class);
               } else {
                   startActivity(LoginByCodeAct.class);
               }
               break;
           case "6":
               if (!TextUtils.isEmpty(linkId)) {
                   Bundle bundle = new Bundle();
                   bundle.putString("typeid", linkId);
                   bundle.putString("typename", titleTxt);
                   startActivity(TShopListAct.class, bundle);
               } else {
                   startActivity(TMainAct.class);
               }
               break;
           case "10":
               startActivity(PinTuanMainAct.class);
               break;
           case "13":
               startActivity(BargainGroupMainAct.class);
               break;
           case "11":
               if (!TextUtils.isEmpty(linkId)) {
                   Bundle bundle = new Bundle();
                   bundle.putString("goodsId", linkId);
                   startActivity(PintuanGoodsDetailAct.class, bundle);
               }
               break;
           case "9":
               if (!TextUtils.isEmpty(linkId)) {
                   Bundle bundle = new Bundle();
                   bundle.putString("shopId", linkId);
                   startActivity(PinTuanShopDetailAct.class, bundle);
               }
               break;
           case "12":
               if (!TextUtils.isEmpty(linkId)) {
                   Bundle bundle = new Bundle();
                   bundle.putString("shopId", linkId);
                   startActivity(BargainGroupShopInfoAct.class, bundle);
               }
               break;
           case "14":
               if (!TextUtils.isEmpty(linkId)) {
                   Bundle bundle = new Bundle();
                   bundle.putString("goodsId", linkId);
                   startActivity(BargainGroupInfoAct.class, bundle);
               }
               break;
           case "15":
               // An area id opens a single area page, with linkContent as the area name; without
               // an id the area list opens.
               if (!TextUtils.isEmpty(linkId)){
                   Bundle bundle = new Bundle();
                   bundle.putString("areaId", linkId);
                   bundle.putString("areaName", linkContent);
                   Intent intent = new Intent(mContext,SingleAreaModularMainAct.class);
                   intent.putExtras(bundle);
                   mContext.startActivity(intent);
               }else {
                   startActivity(AreaModularMainAct.class);
               }
               break;
           case "17":
               startActivity(TCKJMainTabAct.class);
               break;
           case "16": {
               Bundle bundle = new Bundle();
               bundle.putString("goodsId", linkId);
               startActivity(CitySameKInfoAct.class, bundle);
               break;
           }
           case "20":
               startActivity(JobAct.class);
               break;
           case "21":
               startActivity(ErShouMainAct.class);
               break;
           case "22":
               startActivity(HouseAct.class);
               break;
           case "23":
               startActivity(ShunFengCheAct.class);
               break;
           case "24":
               startActivity(BmhyAct.class);
               break;
           // Types 25, 26 and 27 request gotoPdd types "1", "2" and "3" once logged in; logged-out
           // users get a toast and the login screen.
           case "25":
               if (Tools.isUserLogined()){
                   gotoPdd("1");
               }else {
                   toast("请先登录");
                   startActivity(LoginByCodeAct.class);
               }
               break;
           case "26":
               if (Tools.isUserLogined()){
                   gotoPdd("2");
               }else {
                   toast("请先登录");
                   startActivity(LoginByCodeAct.class);
               }
               break;
           case "27":
               if (Tools.isUserLogined()){
                   gotoPdd("3");
               }else {
                   toast("请先登录");
                   startActivity(LoginByCodeAct.class);
               }
               break;
           case "28":
               // The link is remembered before any check so an authorization started below can
               // resume it. Authorized users (IsOpenTbk "1") open "s.click" or "uland" links
               // through openByUrl when Tools.isTbkAvilible reports true, and every other link in
               // TaoBaoH5Act; users without authorization get permitDialog.
               this.h5LinkContent = linkContent;
               this.h5Title = titleTxt;
               if (Tools.isUserLogined()) {
                   if (ContactUtils.baseUserInfoBean != null && ContactUtils.baseUserInfoBean.getIsOpenTbk().equals("1")) { //已授权
                       if (linkContent.contains("s.click") || linkContent.contains("uland")) {
                           //已安装淘宝则用淘宝打开，否则在本地页面打开
                           if (Tools.isTbkAvilible(mContext)) {
                               // No WebView is passed, so the trade SDK decides how to show the
                               // page.
                               openByUrl(linkContent,null);
                           } else {
                               Bundle bundle1 = new Bundle();
                               bundle1.putString("h5Url", linkContent);
                               bundle1.putString("title", titleTxt);
                               bundle1.putString("linkType", "28");
                               startActivity(TaoBaoH5Act.class, bundle1);
                           }
                       } else {
                           Bundle bundle1 = new Bundle();
                           bundle1.putString("h5Url", linkContent);
                           bundle1.putString("title", titleTxt);
                           bundle1.putString("linkType", "28");
                           startActivity(TaoBaoH5Act.class, bundle1);
                       }
                   } else {
                       permitDialog();
                   }
               } else {
                   toast("请先登录");
                   startActivity(LoginByCodeAct.class);
               }
               break;
           case "29":
               if (!TextUtils.isEmpty(linkContent)) {
                   Bundle bundle = new Bundle();
                   bundle.putBoolean("isShowShare", false);
                   bundle.putString("title", titleTxt);
                   bundle.putString("url", linkContent);
                   startActivity(TbShopWebViewAct.class, bundle);
               }
               break;
           case "30": {
               // Types 30 and 31 open the same category screen and differ only in the flag extra,
               // 1 or 0.
               Bundle bundle = new Bundle();
               bundle.putString("cat", linkId);
               bundle.putString("name", titleTxt);
               bundle.putInt("flag", 1);
               startActivity(TaoBaoSecondAct.class, bundle);
               break;
           }
           case "31": {
               Bundle bundle = new Bundle();
               bundle.putString("cat", linkId);
               bundle.putString("name", titleTxt);
               bundle.putInt("flag", 0);
               startActivity(TaoBaoSecondAct.class, bundle);
               break;
           }
           case "32":
               if (Tools.isUserLogined()){
                   startActivity(DoorRecycleMainAct.class);
               }else {
                   toast("请先登录");
                   startActivity(LoginByCodeAct.class);
               }
               break;
           case "34": {
               Bundle bundle = new Bundle();
               bundle.putString("goodsId", linkId);
               startActivity(YouxuanGoodsDetailAct.class, bundle);
               break;
           }
           case "35":
                startActivity(QqYouXuanAct.class);
               break;
           case "36": {
               // A logged-in user with a loaded profile opens MemberOpenAct, with the member
               // fields added only for members; with no profile loaded nothing opens.
               Bundle bundle = new Bundle();
               if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")){
                   if (ContactUtils.baseUserInfoBean != null){
                       bundle.putString("headPortrait", ContactUtils.baseUserInfoBean.getHeadPortrait());
                       bundle.putString("name", ContactUtils.baseUserInfoBean.getName());
                       if (TextUtils.equals(ContactUtils.baseUserInfoBean.getIsMember(), "1")){
                           bundle.putString("isMember", ContactUtils.baseUserInfoBean.getIsMember());
                           bundle.putString("memberEndTime", ContactUtils.baseUserInfoBean.getMemberEndTime());
                       }
                       startActivity(MemberOpenAct.class, bundle);
                   }
               }else {
                   // A logged-out user goes to login with request code 6.
                   startActivityForResult(LoginByCodeAct.class, 6);
               }
               break;
           }
           default:
               break;
       }
    }

    private void permitDialog() {
        // Confirming runs the AlibcLogin step; its success opens the authorization page in
        // TbkAuthWebViewAct tagged with act "TaoBaoFirstFragment", failure toasts the SDK message,
        // and cancel does nothing.
        NoticeDialog mNoticeDialog = new NoticeDialog(mContext, R.style.MyDialogStyle);
        mNoticeDialog.setTitleContent("请完成淘宝授权", 0, "淘宝授权后才可获得收益哦", 0);
        mNoticeDialog.setBtnTv(R.string.cancel_str, 0, R.string.go_permit, 0);
        mNoticeDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                AlibcLogin alibcLogin = AlibcLogin.getInstance();
                alibcLogin.showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i, String s, String s1) {
                        String topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;

                        Bundle bundle = new Bundle();
                        bundle.putString("title", "淘宝授权");
                        bundle.putString("sharePic", "");
                        bundle.putBoolean("isShowShare", false);
                        bundle.putString("url", permitUrl);
                        bundle.putString("act", "TaoBaoFirstFragment");
                        Intent intent = new Intent(mContext, TbkAuthWebViewAct.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // The SDK's failure message is shown as is.
                        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void cancelBtn() {

            }
        });
        mNoticeDialog.show();
    }

    private void cancelCountDownTimers() {
        // Stops every registered timer, then empties the list so it only holds timers started
        // afterwards.
        for (CountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
        countDownTimers.clear();
    }

    //推荐商家
    private void getRecommendShop(boolean isRefresh) {
        // A refresh drops all three adapters and resets page to 1, so setHomeRecommendShopData
        // builds a new adapter for the first page; load-more calls keep both and request the
        // current page.
        if (isRefresh) {
            wCommonAdapter = null;
            pCommonAdapter = null;
            taoCommonAdapters = null;
            page = 1;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("custId", ContactUtils.CUSTOMER_ID);
        params.put("ver", "1");

        // Coordinates come from MainTabAct.mWaimaiChoosedAddress when set, otherwise from the
        // current location, otherwise from the defaults.
        if (MainTabAct.mWaimaiChoosedAddress == null) {
            if (ContactUtils.baseLocation != null) {
                params.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
                params.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
            } else {
                params.put("userLongitude", String.valueOf(ContactUtils.DEFAULT_LNG));
                params.put("userLatitude", String.valueOf(ContactUtils.DEFAULT_LAT));
            }
        } else {
            params.put("userLongitude", String.valueOf(MainTabAct.mWaimaiChoosedAddress.getLongitude()));
            params.put("userLatitude", String.valueOf(MainTabAct.mWaimaiChoosedAddress.getLatitude()));
        }
        // The page number and both cursor values from the previous response travel with every
        // request.
        params.put("page", String.valueOf(page));
        params.put("lastCount", String.valueOf(lastCount));
        params.put("nextIndex", String.valueOf(nextIndex));

        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "home", "queryHomeSelectBusiness", params, new OkHttpListener() {
            @Override
            public void logout() {
            }

            @Override
            public void start() {
            }

            @Override
            public void success(String result) {
                // A response arriving when the refresh layout is unset is dropped without parsing.
                if (refreshView == null) {
                    return;
                }
                HomeRecommendShopListResult homeRecommendShopListResult = JSON.parseObject(result, HomeRecommendShopListResult.class);
                if (homeRecommendShopListResult != null && "0".equals(homeRecommendShopListResult.getResultcode())) {
                    // The cursor is updated before the result is checked further, so the next
                    // request sends the values from this response.
                    if (homeRecommendShopListResult.getResult().getInfo() != null) {
                        lastCount = homeRecommendShopListResult.getResult().getInfo().getLastCount();
                        nextIndex = homeRecommendShopListResult.getResult().getInfo().getNextIndex();
                    }

                    if (homeRecommendShopListResult.getResult() != null) {
                        // Rows are only applied when the count is above zero: page 1 clears old
                        // rows, page advances, and the info's selectType picks the row style, "1"
                        // shops, "3" group-buy goods and "4" goods; "2" is passed on, but
                        // setHomeRecommendShopData has no branch for it.
                        if (homeRecommendShopListResult.getResult().getCount() > 0) {
                            if (page == 1) {
                                recommednDatas.clear();
                            }
                            page++;
                            if (homeRecommendShopListResult.getResult().getInfo().getSelectType().equals("1")) {
                                setHomeRecommendShopData(1, homeRecommendShopListResult.getResult().getList());
                            } else if (homeRecommendShopListResult.getResult().getInfo().getSelectType().equals("2")) {
                                setHomeRecommendShopData(2, homeRecommendShopListResult.getResult().getList());
                            } else if (homeRecommendShopListResult.getResult().getInfo().getSelectType().equals("3")) {
                                setHomeRecommendShopData(3, homeRecommendShopListResult.getResult().getList());
                            } else if (homeRecommendShopListResult.getResult().getInfo().getSelectType().equals("4")) {
                                setHomeRecommendShopData(4, homeRecommendShopListResult.getResult().getList());
                            }
                        }
                        // Reaching the server's count ends paging: with a count of 25 and 10 rows
                        // per response, the third response brings the list to 25 and
                        // finishLoadmore(0, true, true) marks no more data until getMainData
                        // re-enables it.
                        if (recommednDatas.size() > 0) {
                            recommendLl.setVisibility(View.VISIBLE);
                            if (recommednDatas.size() == homeRecommendShopListResult.getResult().getCount()) {
                                refreshView.finishLoadmore(0, true, true);
                            }
                        } else {
                            recommendLl.setVisibility(View.GONE);
                        }
                    }
                } else {
                    recommendLl.setVisibility(View.GONE);
                }

                // One second after each successful response a pending scheme URL is taken and
                // cleared before doScheme runs, so it opens once even if another page arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(schemeUrl)) {
                            String url = schemeUrl;
                            schemeUrl = null;
                            doScheme(url);
                        }
                    }
                }, 1000);
            }

            @Override
            public void fail(String code, String msg) {
                // Errors are toasted, and the section is hidden only when no rows were loaded
                // earlier.
                toast(msg);
                if (recommendLl == null) {
                    return;
                }
                // Rows already on screen stay visible after a failed later page.
                if (recommednDatas.size() == 0) {
                    recommendLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                // Ends both animations, guarded for a refresh layout that is unset.
                if (refreshView == null) {
                    return;
                }
                refreshView.finishLoadmore();
                refreshView.finishRefresh();
            }
        });
    }

    private void setHomeRecommendShopData(int selectType, List<HomeRecommendShopBean> homeRecommendShopBeans) {
        // For types 1, 3 and 4 the matching adapter is created on first use, which also clears
        // rows left from another style, then the new rows are appended; the first batch triggers a
        // full redraw and later ones an inserted range. Any other type leaves the list unchanged.
        if (selectType == 1) {
            if (wCommonAdapter == null) {
                initWCommonAdapter();
                recommednDatas.clear();
            }
            // start is read before appending: with 10 rows on screen and 10 new ones, items 10 to
            // 19 are reported as inserted.
            int start = recommednDatas.size();
            recommednDatas.addAll(homeRecommendShopBeans);
            wCommonAdapter.setDatas(recommednDatas);
            if (start == 0) {
                wCommonAdapter.notifyDataSetChanged();
            } else {
                wCommonAdapter.notifyItemRangeInserted(start, homeRecommendShopBeans.size());
            }
        } else if (selectType == 3) {
            if (pCommonAdapter == null) {
                initPCommonAdapter();
                recommednDatas.clear();
            }

            int start = recommednDatas.size();
            recommednDatas.addAll(homeRecommendShopBeans);
            pCommonAdapter.setDatas(recommednDatas);
            if (start == 0) {
                pCommonAdapter.notifyDataSetChanged();
            } else {
                pCommonAdapter.notifyItemRangeInserted(start, homeRecommendShopBeans.size());
            }
        } else if (selectType == 4) {
            if (taoCommonAdapters == null) {
                initTaoCommonAdapter();
                recommednDatas.clear();
            }
            int start = recommednDatas.size();
            recommednDatas.addAll(homeRecommendShopBeans);
            taoCommonAdapters.setDatas(recommednDatas);
            if (start == 0) {
                taoCommonAdapters.notifyDataSetChanged();
            } else {
                taoCommonAdapters.notifyItemRangeInserted(start, homeRecommendShopBeans.size());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results from UMShareAPI come back through onActivityResult, so they are forwarded
        // to it.
        super.onActivityResult(requestCode, resultCode, data);
        /**分享结果回调*/
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

     @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Banner image loader; every path must be a String URL, since it is cast before loading.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The image fills its slot with FIT_XY and 6dp rounded corners.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Tools.loadImgWithRoundCorners(context, (String) path, imageView, Tools.dip2px(context, 6));
        }
    }

    /**
     * Routes a slash-separated scheme path by its first two segments, section then page, with
     * later segments as ids or names. "group/coupon/5/88" opens TCashDetailAct for shop 5 and
     * coupon 88, while "takeout/shoplist/12/Food" URL-decodes the last part as the list name.
     * Paths with fewer than two parts, or a page whose ids are missing, do nothing.
     */
    private void doScheme(String data) {
        if (data.contains("/")) {
            String[] arry = data.split("/");
            // String.split drops trailing empty parts, so "takeout/" yields one element and
            // returns here.
            if (arry.length < 2) {
                return;
            }
            // Takeout pages: "index" for the main tab, "shoplist/typeid/name" for a category list
            // and "shop/shopid" for one shop.
            if (arry[0].equals("takeout")) {  //外卖外链
                if (arry[1].equals("index")) {
                    startActivity(WaimaiMainTabAct.class);
                } else if (arry[1].equals("shoplist") && arry.length > 3) {
                    String typeid = arry[2];
                    String typename;
                    try {
                        // UTF-8 is always supported by the platform, so the fallback name only
                        // satisfies the checked exception.
                        typename = URLDecoder.decode(arry[3], "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        typename = "外卖";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("typeid", typeid);
                    bundle.putString("typename", typename);
                    startActivity(WShopListAct.class, bundle);
                } else if (arry[1].equals("shop") && arry.length > 2) {  //商家模块
                    String shopid = arry[2];
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopid);
                    startActivity(WShopAct.class, bundle);
                }
            } else if (arry[0].equals("group")) {
                // Group pages: "index", "grouplist/typeid/name", "shop/shopid", and "coupon" or
                // "setmeal" followed by shop id then item id.
                if (arry[1].equals("index")) { //团购首页
                    startActivity(TMainAct.class);
                } else if (arry[1].equals("grouplist") && arry.length > 3) { //团购分类列表
                    String typeid = arry[2];
                    String typename;
                    try {
                        typename = URLDecoder.decode(arry[3], "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        typename = "团购";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("typeid", typeid);
                    bundle.putString("typename", typename);
                    startActivity(TShopListAct.class, bundle);
                } else if (arry[1].equals("shop") && arry.length > 2) { //团购商家
                    String shopid = arry[2];
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopid);
                    startActivity(TShopDetailAct.class, bundle);
                } else if (arry[1].equals("coupon") && arry.length > 3) {
                    String tgid = arry[3]; //团购券id
                    Bundle bundle = new Bundle();
                    bundle.putString("tgId", tgid);
                    bundle.putString("shopId", arry[2]);
                    startActivity(TCashDetailAct.class, bundle);
                } else if (arry[1].equals("setmeal") && arry.length > 3) {
                    String tgid = arry[3]; //团购套餐id
                    Bundle bundle = new Bundle();
                    bundle.putString("tgId", tgid);
                    bundle.putString("shopId", arry[2]);
                    startActivity(TGoodDetailAct.class, bundle);
                }
            } else if (arry[0].equals("paotui")) {
                // Only the errand index page is routed; other errand pages do nothing.
                if (arry[1].equals("index")) { //跑腿首页
                    startActivity(RunHomePageAct.class);
                }
            } else if (arry[0].equals("forum")) {
                if (arry[1].equals("index")) { //论坛首页
                    // The forum and user index pages post a ChangeTabEvent with index 1 or 3
                    // instead of starting an activity.
                    EventBus.getDefault().post(new ChangeTabEvent(1));
                } else if (arry[1].equals("detail") && arry.length > 3) { //论坛详情
                    // "forum/detail/sayId/userId" opens a post at position 0 for that post and
                    // author.
                    String sayid = arry[2];
                    String toUserId = arry[3];
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putString("sayId", sayid);
                    bundle.putString("userId", toUserId);
                    startActivity(SayDetailAct.class, bundle);
                } else if (arry[1].equals("userinfo") && arry.length > 2) {
                    String toUserId = arry[2];
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", toUserId);
                    startActivity(BbsUserDetailAct.class, bundle);
                } else if (arry[1].equals("saylist") && arry.length > 2) {
                    String myId = arry[2];
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", myId);
                    startActivity(MySayListAct.class, bundle);
                }
            } else if (arry[0].equals("user")) {
                if (arry[1].equals("index")) { //个人中心
                    EventBus.getDefault().post(new ChangeTabEvent(3));
                }
            }
        } else {
            // A bare "index" needs no navigation.
            if (data.equals("index")) { //默认首页
            }
        }
    }

    private void gotoPdd(String type) {
        // Requests the link for the given type; the handler's 10000 case opens it, and any
        // transport failure or non-2xx status is reported as 10001.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        OkHttpUtils.getInstance().doPostWithObject("https://read.shop.example/xtwl_read_interface/cmd/", "pdd", "queryPddExtensionUrl", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(10001);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Parsing happens on the callback thread, and the parsed bean is posted to the
                    // handler.
                    PddShareUrlBean pddShareUrlBean = JSON.parseObject(response.body().string(), PddShareUrlBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = 10000;
                    message.obj = pddShareUrlBean;
                    mHandler.sendMessage(message);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(10001);
                }
            }
        });
    }

    private void addPermit(String code) {
        // Sends the authorization code as module "writeTbk", command "keepOnRecord". On resultcode
        // "0" it toasts success and, when a type-28 link is pending, opens it in TaoBaoH5Act and
        // sets IsOpenTbk to "1" on the cached profile so the next tap skips permitDialog.
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        // The loading indicator shown here is hidden again in end().
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "writeTbk", "keepOnRecord", params, new OkHttpListener() {
            @Override
            public void success(String result) {
                ResultBean codeBean = JSON.parseObject(result, ResultBean.class);
                if ("0".equals(codeBean.getResultcode())) {
                    toast("授权成功");
                    if (!TextUtils.isEmpty(h5LinkContent)) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("h5Url", h5LinkContent);
                        bundle1.putString("title", h5Title);
                        startActivity(TaoBaoH5Act.class, bundle1);
                        // The cached profile is only marked as authorized inside this pending-link
                        // branch.
                        ContactUtils.baseUserInfoBean.setIsOpenTbk("1");
                    }
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {

            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }

            @Override
            public void start() {

            }
        });
    }

    /**
     * 获取自动领券消息
     */
    private void getAutoCoupon() {
        // Only requested while USERKEY is non-empty; the body is parsed off the main thread and
        // handed to GET_COUPON_SUCCESS, while empty bodies and failures are dropped silently.
        if (!TextUtils.isEmpty(ContactUtils.USERKEY)) {
            Map<String, String> param = new HashMap<>();
            param.put("custId", ContactUtils.CUSTOMER_ID);
            OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "wCoupon", "getAutoActCoupon", param, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // An empty body sends no message at all, so the handler never sees it.
                        String result = response.body().string();
                        if (!TextUtils.isEmpty(result)) {
                            Message message = mHandler.obtainMessage();
                            message.what = GET_COUPON_SUCCESS;
                            message.obj = JSON.parseObject(result, MyCouponListResult.class);
                            message.sendToTarget();
                        }
                    } else {
                        response.close();
                    }
                }
            });
        }
    }


    @Subscribe
    public void onEventMainThread(Object event) {
        Log.e("授权","onEventMainThread taobaofirstfragment");
        if (event instanceof GetTbkCodeEvent) {
            GetTbkCodeEvent getTbkCodeEvent = (GetTbkCodeEvent) event;
            // Authorization codes are forwarded only when the event names this screen as the
            // requester, so codes meant for other screens are ignored.
            if (getTbkCodeEvent.getAct().equals("TaoBaoFirstFragment")) {
                addPermit(getTbkCodeEvent.getWords());
            }
        } else if (event instanceof DialogEvent) {
            // A DialogEvent re-runs the auto-coupon request.
            getAutoCoupon();
        } else if (event instanceof NewClickEvent) {
            // A NewClickEvent opens the new-user gift page built from this device's id, without
            // sharing.
            String deviceId = Tools.getDeviceId(mContext);
            Bundle bundle = new Bundle();
            bundle.putString("title", "新人大礼包");
            bundle.putString("sharePic", "");
            bundle.putString("url", ContactUtils.getNewGiftUrl(deviceId));
            bundle.putBoolean("isShowShare", false);
            startActivity(WebViewAct.class, bundle);
        }
    }

    /**
     * 显示自动领券弹层
     * @param baseCoupons
     */
    private void showCouponDialog(List<MyCouponBean> baseCoupons, MyCouponListResult.ResultBean.ActInfo actInfo) {
        // The dialog is built on mActivity with the coupon list and the activity info from the
        // same response.
        GetCouponDialog getCouponDialog = new GetCouponDialog(mActivity, R.style.customDialogStyle);
        getCouponDialog.setCouponData(baseCoupons, actInfo);
        getCouponDialog.show();
    }

    /**
     * 新人礼包
     * @param resultBean
     */
    private void showNewCouponDialog(NewCouponResultBean.ResultBean resultBean){
        // The whole gift result is handed to the dialog, which receives everything the response
        // carried.
        GetNewCouponDialog getNewCouponDialog = new GetNewCouponDialog(mActivity, R.style.customDialogStyle);
        getNewCouponDialog.setCouponData(resultBean);
        getNewCouponDialog.show();
    }

    private void getNewCoupon() {
        // Requested only with a non-empty USERKEY; the handler's GET_NEW_COUPON_SUCCESS case then
        // chooses between the gift dialog and the auto-coupon request.
        if (!TextUtils.isEmpty(ContactUtils.USERKEY)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("custId", ContactUtils.CUSTOMER_ID);
            OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "rCoupon", "queryNewUserGiftPopup", params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        if (!TextUtils.isEmpty(result)) {
                            Message message = mHandler.obtainMessage();
                            message.what = GET_NEW_COUPON_SUCCESS;
                            message.obj = JSON.parseObject(result, NewCouponResultBean.class);
                            message.sendToTarget();
                        }
                    } else {
                        response.close();
                    }
                }
            });
        }
    }

    private void openByUrl(String url,WebView webView){
        // Opens the link through AlibcTrade in native mode with the "taobao" client type, an empty
        // back URL and the taoke pid; webView may be null, as it is from click, and default
        // WebViewClient and WebChromeClient instances are passed along.
        AlibcShowParams showParams = new AlibcShowParams();
        // Native mode asks the SDK to open the link in the client app rather than in a page.
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");
        showParams.setBackUrl("");

        // The taoke params start empty and only the pid is filled in.
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid("YOUR_TAOKE_PID");//设置pid
        HashMap<String, String> exParams = new HashMap<String, String>();
        //交易回调
        AlibcTradeCallback callback = new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                //打开电商组件，用户操作中成功信息回调。tradeResult：成功信息（结果类型：加购、支付；支付结果）
                String info = tradeResult.toString();
                toast(info);
            }

            @Override
            public void onFailure(int code, String msg) {
                //打开电商组件，用户操作中错误信息回调。code：错误码；msg：错误信息
                AlibcLogger.e("WebViewActivity", "code=" + code + ", msg=" + msg);
                // Every failure is logged, but only code -1 is shown to the user.
                if (code == -1) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        };
        WebViewClient webViewClient = new WebViewClient();
        WebChromeClient webChromeClient = new WebChromeClient();
        //使用百川sdk提供的默认WebViewClient与WebChromeClient
        AlibcTrade.openByUrl((Activity) mContext, "",
                url,
                webView, webViewClient, webChromeClient,
                showParams, alibcTaokeParams, exParams, callback);
    }

}
