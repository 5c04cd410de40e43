/*
 * Shows a web page in an X5WebView and turns selected navigations into native screens. initParms
 * reads the launch extras (URL, title, header and share options), initView sets up the header, and
 * doBusiness loads the page with the shared client. The client's callbacks either stop the load
 * and open a native activity, close this screen, or pass a URL scheme to another app. When an
 * activity page finishes loading, an activity id is taken from its URL and its share logo and
 * description are fetched; doShare prefers these when it builds the share sheet. The state
 * counter, reset in onResume, lets each index-type redirect open its native screen only once per
 * resume.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.tuangou.TMainAct;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.ShareLogoBean;
import com.norsalia.qiqi.users.beans.SloganResult;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.fragments.pintuan.PintuanGoodsDetailAct;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.GeneralOnSubscribe;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.ShareUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.SharePopupWindow;
import com.norsalia.qiqi.users.ui.X5WebView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class WebViewAct extends BaseActivity {
    /**
     * Extras key for the content id. Whether it is present decides if querySlogan calls the server
     * or answers at once with an empty slogan.
     */
    public static final String KEY_CONTENT_ID = "contentId";

    LinearLayout title_ll;
    ImageView backIv;
    TextView titleTv;
    ImageView rightIv;
    X5WebView tencetTbsWebview;

    private boolean isShowShare = true;
    private boolean isTitle = true;
    /**
     * Nonzero turns on "close mode": back steps through web history first, the copy option is
     * hidden, and the share uses a fixed recruiting title and slogan. Defaults to 0 when the extra
     * is absent.
     */
    private int isShowClose = 0;
    /**
     * 0 (the default) shows the public-post option in the share sheet. Any other value hides it.
     */
    private int isShowBbs = 0;

    private String mTitle;
    private String mUrl;
    private String mSharePicture;
    /**
     * Logo returned by getShareLogo. When it is non-empty at share time it replaces mSharePicture.
     */
    private String shareLogo;
    private String mShareDesc;
    /**
     * Set to 1 once an activity/show page with a query has finished loading. From then on, outside
     * close mode, mShareDesc is used as the share slogan instead of the server slogan.
     */
    private int flag = 0;

    private String contentId;
    /**
     * Activity id taken from the activity/show URL path and sent as activityId by getShareLogo.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through WebViewAct_ViewBinding, which looks each one up by id.
        ButterKnife.bind(this);
    }

    @Override
    public void initParms(Bundle parms) {
        // When an extra is absent, share and title are shown and close mode and the public-post
        // flag stay 0.
        isShowShare = parms.getBoolean("isShowShare", true);
        isTitle = parms.getBoolean("isTitle", true);
        isShowClose = parms.getInt("isShowClose", 0);

        mTitle = parms.getString("title");
        mUrl = parms.getString("url");
        mSharePicture = parms.getString("sharePic");
        contentId = parms.getString(KEY_CONTENT_ID);
        isShowBbs = parms.getInt("isShowBbs", 0);

    }

    @Override
    public int getLayout() {
        return R.layout.act_webview;
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        backIv.setOnClickListener(this);

        titleTv.setText(mTitle);
        // The share button is only made visible and given a listener when isShowShare is true.
        // Otherwise rightIv keeps the visibility set in the layout.
        if (isShowShare) {
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(R.drawable.ic_share_black);
            rightIv.setOnClickListener(this);
        }
        if (isTitle) {
            title_ll.setVisibility(View.VISIBLE);
        } else {
            title_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void doBusiness(Context mContext) {

        // The cache is cleared before the load, so the page is not served from earlier cached
        // content.
        tencetTbsWebview.clearCache(true);
        tencetTbsWebview.loadUrl(mUrl);
        tencetTbsWebview.setWebViewClient(client);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // In close mode, back walks the web history and only finishes the screen once
                // there is nothing left to go back to. In the default mode, back always closes the
                // screen.
                if (isShowClose != 0) {
                    if (tencetTbsWebview.canGoBack()) {
                        tencetTbsWebview.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.right_iv:
                //分享
                doShare();
                break;
        }
    }

    /**
     * 过滤url参数
     */
    private String filterParam() {
        String url;
        if (!TextUtils.isEmpty(mUrl)) {
            if (mUrl.split("[?]").length == 2) {
                url = mUrl.split("[?]")[0];
                String param = mUrl.split("[?]")[1];
                String[] params = param.split("[&]");
                LinkedList<String> urls = new LinkedList<>();
                Collections.addAll(urls, params);
                Iterator<String> iterator = urls.iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    // The lowercase copy is used only for the prefix test. Entries that are kept
                    // stay in the list with their original case.
                    next = next.toLowerCase();
                    if (next.startsWith("userkey") || next.startsWith("apptype")) {
                        iterator.remove();
                    }
                }
                // A '?' is only appended when at least one parameter survives, so a fully stripped
                // URL has no trailing '?'.
                url += urls.size() > 0 ? "?" : "";
                for (int i = 0; i < urls.size(); i++) {
                    String s = urls.get(i);
                    if (i > 0) {
                        s = "&" + s;
                    }
                    url += s;
                }
            } else {
                url = mUrl;
            }
        } else {
            url = "https://m.shop-host.example";
        }
        return url;
    }

    /**
     * Opens the share sheet. After a choice it fetches the slogan, then decides the URL, title,
     * slogan and picture and sends them to the chosen target.
     */
    private void doShare() {

        // A logo fetched for an activity page wins over the sharePic extra.
        if (!TextUtils.isEmpty(shareLogo)) {
            mSharePicture = shareLogo;
        }

        final String shareUrl = filterParam();
        boolean showCopy = true;
        boolean isShowPublicSay = true;
        // A URL containing "joinus" hides both the copy and public-post options. Otherwise copy
        // shows only outside close mode, and public-post only when isShowBbs is 0.
        if (!shareUrl.contains("joinus")) {
            showCopy = isShowClose == 0 ? true : false;
            isShowPublicSay = isShowBbs == 0 ? true : false;
        } else {
            showCopy = false;
            isShowPublicSay = false;
        }
        showShareActionSheet(this, showCopy, isShowPublicSay, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int type) {
                // The slogan is fetched again on every tap. If the fetch fails with a network or
                // interface error, the callback never runs and nothing is shared.
                querySlogan(new QuerySloganListener() {
                    @Override
                    public void onGetSlogan(String slogan) {
                        String shar_url;
                        String share_slogan;

                        // In close mode the fixed title overwrites mTitle for the rest of this
                        // screen's life, not just for this share.
                        if (isShowClose == 0) {
                            shar_url = shareUrl;
                            if (flag == 1) {
                                share_slogan = mShareDesc;
                            } else {
                                share_slogan = slogan;
                            }
                        } else {
                            shar_url = shareUrl;
                            mTitle = "我发现了一个不错的平台，推荐给你，快来加盟吧";
                            share_slogan = "不仅省钱，还能赚钱";

                        }
                        // "joinus" is checked last, so it overrides both branches above. It also
                        // clears the picture, so only the bundled logo resource is left as the
                        // image passed to ShareUtils.
                        if (shareUrl.contains("joinus")) {
                            mTitle = "我发现了一个不错的平台，推荐给你，快来加盟吧";
                            mSharePicture = "";
                            share_slogan = "同城生活服务平台";
                        }

                        // Type 0 opens PublicSayAct with the activity fields and contentId. Types
                        // 1 to 4 share the filtered web link through ShareUtils.shareWeb, each to
                        // a different SHARE_MEDIA target. Other values do nothing.
                        switch (type) {
                            case 0:
                                Bundle bundle = new Bundle();
                                bundle.putString("activityPic", mSharePicture);
                                bundle.putString("activityName", mTitle);
                                bundle.putString("activityId", contentId);
                                bundle.putString("activityDesc", share_slogan);
                                bundle.putBoolean("isShare", true);
                                bundle.putSerializable("enlosureType", EnlosureType.ACTIVITY);
                                startActivity(PublicSayAct.class, bundle);
                                break;
                            case 1:
                                ShareUtils.shareWeb(WebViewAct.this, shar_url
                                        , mTitle, share_slogan, mSharePicture, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                                break;
                            case 2:
                                ShareUtils.shareWeb(WebViewAct.this, shar_url
                                        , mTitle, share_slogan, mSharePicture, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                                break;
                            case 3:
                                ShareUtils.shareWeb(WebViewAct.this, shar_url
                                        , mTitle, share_slogan, mSharePicture, R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                                break;
                            case 4:
                                ShareUtils.shareWeb(WebViewAct.this, shar_url
                                        , mTitle, share_slogan, mSharePicture, R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                                break;

                        }
                    }
                });
            }
        });
    }

    /**
     * Runs the queryShareSlogan request on the io scheduler and calls the listener on the main
     * thread. doFinally hides the loading indicator after both success and error. A null result or
     * null info is passed on as "".
     */
    private void querySlogan(QuerySloganListener listener) {
        if (contentId != null) {
            showLoading();
            HashMap<String, String> param = new HashMap<>(8);
            param.put("contentId", contentId);
            Observable.create(new GeneralOnSubscribe<>("https://read.app-host.example/xtwl_read_interface/cmd/",
                    "home", "queryShareSlogan", param, SloganResult.class))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            hideLoading();
                        }
                    })
                    .subscribe(new Consumer<GeneralResultBean<SloganResult>>() {
                        @Override
                        public void accept(GeneralResultBean<SloganResult> sloganResultGeneralResultBean) throws Exception {

                            SloganResult result = sloganResultGeneralResultBean.getResult();
                            if (result != null) {
                                listener.onGetSlogan(result.getInfo() == null ? "" : result.getInfo());
                            } else {
                                listener.onGetSlogan("");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Only errors that are neither IOException nor InterfaceFailException
                            // go on to share with an empty slogan. The first two only show a
                            // toast.
                            if (throwable instanceof IOException) {
                                toast(R.string.bad_network);
                            } else if (throwable instanceof InterfaceFailException) {
                                toast(throwable.getMessage());
                            } else {
                                listener.onGetSlogan("");
                            }
                        }
                    });
        } else {
            // With no content id the listener is called at once, on the caller's thread, without
            // any loading indicator.
            listener.onGetSlogan("");
        }
    }

    /**
     * Receives the slogan; an empty string means none. doShare uses it to finish building the
     * share.
     */
    interface QuerySloganListener {
        void onGetSlogan(String slogan);
    }

    /**
     * One client instance is shared by doBusiness and getIsNewGift, so every load in this web view
     * goes through the same routing rules.
     */
    private WebViewClient client = new WebViewClient() {

        // URLs containing any of these three fragments are blocked in shouldOverrideUrlLoading.
        final String KEY_WORD1 = "down2.uc.cn/amap";
        final String KEY_WORD2 = "amapdownload.autonavi.com";
        final String KEY_WORD3 = "wap.amap.com/?from";
        // Page opened when no installed app handles an androidamap link.
        final String AMAP_GUIDE_DOWNLOAD = "http://wap.amap.com/?from=m&type=m";
        final String KEYWORD_WAIMAI_SHOP = "takeout/shop";
        final String KEYWORD_PINTUAN_GOODS = "collage/detail";
        final String KEYWORD_TUANGOU_SHOP = "group/shop";
        final String KEYWORD_TUANGOU_TAOCAN = "group/setmeal";
        final String KEYWORD_TUANGOU_COUPON = "group/coupon";
        final String USER_INVITE = "user/invite";
        final String TAKEOUT = "takeout/index";
        final String GROUP = "group/index";
        final String RUN = "paotui/index";
        final String RIDER_JOIN = "user/index";
        final String NEW_GIFT_LOGIN = "/signin";
        final String PIN_DUO_DUO = "pinduoduo";
        final String FINISH = "https://m.shop-host.example/index";

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            if (s.contains("takeout/shop")) {
                String[] param = s.split("[?]")[0].split("[/]");
                String shopId = param[param.length - 1];
                if (TextUtils.isEmpty(shopId)) {
                    super.onPageStarted(webView, s, bitmap);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopId);
                    // Loading is stopped before the native screen opens, so the web view does not
                    // render the page. This activity stays underneath.
                    webView.stopLoading();
                    startActivity(WShopAct.class, bundle);
                }
            } else if (s.contains("collage/detail")) {
                String[] param = s.split("[?]")[0].split("[/]");
                String goodsId = param[param.length - 1];
                if (TextUtils.isEmpty(goodsId)) {
                    super.onPageStarted(webView, s, bitmap);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", goodsId);
                    webView.stopLoading();
                    startActivity(PintuanGoodsDetailAct.class, bundle);
                }
            } else if (s.contains("group/shop")) {
                String[] param = s.split("[?]")[0].split("[/]");
                String shopId = param[param.length - 1];
                if (TextUtils.isEmpty(shopId)) {
                    super.onPageStarted(webView, s, bitmap);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopId);
                    webView.stopLoading();
                    startActivity(TShopDetailAct.class, bundle);
                }
            } else if (s.contains("user/invite")) {
                webView.stopLoading();
                // The page-start callback can fire again for the same redirect. The state check
                // lets only the first one launch a screen until onResume resets it.
                if (state == 0) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("url", mUrl);
                    bundle3.putString("title", mTitle);
                    bundle3.putString("sharePic", mSharePicture);
                    startActivity(YaoQingNewAct.class, bundle3);
                    // The invite screen replaces this one and receives the current URL, title and
                    // picture.
                    finish();
                    state++;
                }
            } else if (s.contains("takeout/index")) { //外卖首页
                webView.stopLoading();
                if (state == 0) {
                    startActivity(WaimaiMainTabAct.class);
                    state++;
                }
            } else if (s.contains("group/index")) {//团购首页
                webView.stopLoading();
                if (state == 0) {
                    startActivity(TMainAct.class);
                    state++;
                }
            } else if (s.contains("paotui/index")) {//跑腿首页
                webView.stopLoading();
                if (state == 0) {
                    startActivity(RunHomePageAct.class);
                    state++;
                }
            } else if (s.contains("group/setmeal")) {
                // Set-meal and coupon URLs carry two ids. ".../group/setmeal/55/9" gives shopId
                // "55" and tgId "9". Fewer than two segments, or an empty id, lets the page load
                // normally.
                String[] param = s.split("[?]")[0].split("[/]");
                if (param.length < 2) {
                    super.onPageStarted(webView, s, bitmap);
                    return;
                }
                String tgId = param[param.length - 1];
                String shopId = param[param.length - 2];

                if (TextUtils.isEmpty(tgId) || TextUtils.isEmpty(shopId)) {
                    super.onPageStarted(webView, s, bitmap);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("tgId", tgId);
                    bundle.putString("shopId", shopId);
                    webView.stopLoading();
                    startActivity(TGoodDetailAct.class, bundle);
                }
            } else if (s.contains("group/coupon")) {
                String[] param = s.split("[?]")[0].split("[/]");
                if (param.length < 2) {
                    super.onPageStarted(webView, s, bitmap);
                    return;
                }
                String tgId = param[param.length - 1];
                String shopId = param[param.length - 2];

                if (TextUtils.isEmpty(tgId) || TextUtils.isEmpty(shopId)) {
                    super.onPageStarted(webView, s, bitmap);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("tgId", tgId);
                    bundle.putString("shopId", shopId);
                    webView.stopLoading();
                    startActivity(TCashDetailAct.class, bundle);
                }
            } else if (s.contains("/signin")) {   //新人注册
                // Unlike the other branches, the load is not stopped here. onPageFinished also
                // reloads the new-gift URL once a signin page finishes.
                startActivity(LoginByCodeAct.class);
            } else if (s.contains("user/index")) {
                // These pages close the screen instead of being shown.
                finish();
            } else if (s.contains("pinduoduo")) {
                finish();
            } else if (s.equals("https://m.shop-host.example/index")) {
                finish();
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if (s.contains("https://mobile.yangkeduo.com/app.html?launch_url")) {
                finish();
            }
            // H5活动分享
            if (s.contains("activity/show")) {
                // The id is the segment just before the '?'. In ".../activity/show/88?a=1", end
                // points at '?', start at the '/' before it, and id becomes "88". Without a '?',
                // nothing is recorded or fetched.
                if (s.contains("?")) {
                    int end = s.indexOf("?");
                    int start = s.lastIndexOf("/", end);
                    id = s.substring(start + 1, end);
                    flag = 1;
                    // The fetch is asynchronous. shareLogo and mShareDesc only change when a
                    // successful response arrives.
                    getShareLogo();
                }
            }
            if (s.contains("signin")) {
                // Reloads with a URL built from the device id, so the gift page is tied to this
                // device.
                String deviceId = Tools.getDeviceId(mContext);
                mUrl = ContactUtils.getNewGiftUrl(deviceId);
                tencetTbsWebview.loadUrl(mUrl);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.e("链接", url);
            // The link is opened in an external app. If none can handle it, the download guide
            // page is opened instead when something can show it. Either way the web view does not
            // navigate.
            if (url.startsWith("androidamap")) {
                //高德地图scheme
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(url));

                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Intent guideIntent = new Intent();
                    guideIntent.setAction(Intent.ACTION_VIEW);
                    guideIntent.setData(Uri.parse(AMAP_GUIDE_DOWNLOAD));

                    if (guideIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(guideIntent);
                    }
                }
                return true;
            } else if (url.contains(KEY_WORD1) || url.contains(KEY_WORD2) || url.contains(KEY_WORD3)) {
                //地址列表中是否包含以上关键词，若是，则拦截
                return true;
            } else if (url.length() > 4 && ".apk".equals(url.substring(url.length() - 4))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            } else if (url.startsWith("https://wx.tenpay.com")) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "http://mobile.yangkeduo.com/");
                webView.loadUrl(url, extraHeaders);
                return true;
                // 微信H5支付处理
            } else if (url.startsWith("weixin://wap/pay?")) {
                // The payment link goes to the installed client. If it is missing, the user gets a
                // toast and the page does not navigate.
                if (Tools.isWeixinAvilible(mContext)) {//先判断 是否已安装微信客户端
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    toast("请安装微信客户端");
                }
                return true;
                // 拼多多
            } else if (url.startsWith("pinduoduo://")) {
                // Opened only when the app is installed. Otherwise the link is dropped without any
                // message.
                if (Tools.isPddAvilible(mContext)) {
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                return true;
                //拨打电话
            } else if (url.length() > 4 && "tel:".equals(url.substring(0, 4))) {
                String phone = url.substring(4);
                Tools.callPhone(WebViewAct.this, phone);
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
            return super.shouldOverrideKeyEvent(webView, keyEvent);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            return super.shouldInterceptRequest(webView, s);
        }
    };


    /**
     * Runs only once ContactUtils.baseLocation is known. It posts the activity id with the user's
     * coordinates and, on success, stores the share logo and description. The failure callbacks
     * are empty, so on any error both fields keep their previous values.
     */
    private void getShareLogo() {
        if (ContactUtils.baseLocation != null) {
            Map<String, String> params = new HashMap<>();
            params.put("activityId", id);
            params.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            params.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
            OkHttpUtils.getInstance().doPost("https://read.app-host.example/xtwl_read_interface/cmd/", "ractivitywap", "queryWapActivity", params,
                    new OkHttpListener() {
                        @Override
                        public void start() {

                        }

                        @Override
                        public void success(String data) {
                            ShareLogoBean shareLogoBean = JSON.parseObject(data, ShareLogoBean.class);
                            // A response with no result leaves both share fields unchanged.
                            if (shareLogoBean.getResult() != null) {
                                shareLogo = shareLogoBean.getResult().getShareLogo();
                                mShareDesc = shareLogoBean.getResult().getDescr();

                            }
                        }

                        @Override
                        public void fail(String code, String msg) {

                        }

                        @Override
                        public void end() {

                        }

                        @Override
                        public void logout() {

                        }

                        @Override
                        public void connectFail(String errorMsg) {

                        }
                    });
        }

    }

    /**
     * Counts native screens launched by index-type redirects. While it is nonzero, those redirects
     * only stop loading.
     */
    int state = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so after coming back from a launched screen the same redirect can
        // open it again.
        state = 0;
        Log.i("test2", "state=" + state);
        getIsNewGift();
    }

    /**
     * When the URL contains "newGifts", it is replaced with the device-specific gift URL and
     * reloaded on this resume. mUrl must not be null here, because contains is called on it
     * directly.
     */
    private void getIsNewGift() {
        if (mUrl.contains("newGifts")) {
            String deviceId = Tools.getDeviceId(mContext);
            mUrl = ContactUtils.getNewGiftUrl(deviceId);

            tencetTbsWebview.clearCache(true);
            tencetTbsWebview.loadUrl(mUrl);
            tencetTbsWebview.setWebViewClient(client);
        }
    }
}
