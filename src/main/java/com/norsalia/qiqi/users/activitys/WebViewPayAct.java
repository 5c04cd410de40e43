package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.ui.X5WebView;

import java.util.HashMap;
import java.util.Map;

public class WebViewPayAct extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.title_ll)
    LinearLayout title_ll;
    private String mTitle;
    private String mUrl;
    private String mShareDesc;
    private String mSharePicture;
    /**
     * When false, the share icon stays in its layout default state and no click listener is
     * attached to it.
     */
    private boolean isShowShare = true;
    private boolean isTitle = true;
    /**
     * Only zero versus non-zero matters: non-zero makes the back icon navigate web history before
     * closing.
     */
    private int isShowClose = 0;//0不显示   1显示

    public static final String KEY_CONTENT_ID = "contentId";//文章id
    private String shareLogo;

    private String contentId;
    private String id;


    private int isShowBbs = 0;//0不显示   1显示
    private int flag = 0;
    int state = 0;

    /**
     * Each extra has a fallback: the flags default to showing share and title, and isShowClose to
     * 0. referer defaults to "", so a missing value selects the plain load in doBusiness.
     */
    @Override
    public void initParms(Bundle parms) {
        isShowShare = parms.getBoolean("isShowShare", true);
        isTitle = parms.getBoolean("isTitle", true);
        isShowClose = parms.getInt("isShowClose", 0);
        mTitle = parms.getString("title");
        mUrl = parms.getString("url");
        mSharePicture = parms.getString("sharePic");
        referer = parms.getString("referer", "");
        contentId = parms.getString(KEY_CONTENT_ID);
        isShowBbs = parms.getInt("isShowBbs", 0);
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        backIv.setOnClickListener(this);
        titleTv.setText(mTitle);
        // Clicks on the share icon are routed to widgetClick through the activity itself as
        // listener.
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
    @BindView(R.id.tencet_tbs_webview)
    X5WebView tencetTbsWebview;

    /**
     * Empty means no header is sent on the first load. A non-empty value is also reused for every
     * tenpay navigation in the client.
     */
    private String referer;//微信支付使用

    @Override
    public void doBusiness(Context mContext) {
        // The cache is cleared first, so each opening fetches the page again rather than replaying
        // an earlier session.
        tencetTbsWebview.clearCache(true);
        if (TextUtils.isEmpty(referer)) {
            tencetTbsWebview.loadUrl(mUrl);
        } else {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", referer);
            tencetTbsWebview.loadUrl(mUrl, extraHeaders);
        }
        // Governs the navigations the loaded page triggers, such as link taps and redirects.
        tencetTbsWebview.setWebViewClient(client);
    }

    /**
     * The returned true values tell the web view that this code has handled the URL itself, so no
     * external browser is opened for ordinary links.
     */
    private WebViewClient client = new WebViewClient() {
        /**
         * 防止加载网页时调起系统浏览器
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // The payment app schemes cannot load in a web view, so they go to whatever app
                // handles ACTION_VIEW for them. If startActivity throws, for example because no
                // such app is installed, false hands the URL back to the web view.
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }

            // This is a substring match, so any URL containing the tenpay host gets the stored
            // Referer header. Every other URL is reloaded in the same view without extra headers.
            if (url.contains("https://wx.tenpay.com")) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", referer);
                view.loadUrl(url, extraHeaders);
                return true;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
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
     * With isShowClose = 1 and two pages visited, the first tap returns to the first page and a
     * second tap finishes the activity. With isShowClose = 0, the first tap finishes it.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                if (isShowClose != 0) {
                    if (tencetTbsWebview.canGoBack()) {
                        tencetTbsWebview.goBack();   //后退
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayout() {
        return R.layout.act_webview;
    }


}
