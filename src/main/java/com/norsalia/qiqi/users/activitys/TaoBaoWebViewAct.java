/*
 * Shows a web page in an X5 WebView with a back button and an optional share button, and can hand
 * the page off to other apps or share it. initParms reads the launch extras into fields, initView
 * sets up the title bar, and doBusiness loads the URL with a client that sends non-http links out
 * as intents. Pressing share first strips some query parameters from the URL, then opens a share
 * sheet. After a target is chosen, querySlogan fetches a description on a background thread and
 * delivers it on the main thread, and only then does the share run.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.beans.EnlosureType;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.SloganResult;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.net.GeneralOnSubscribe;
import com.norsalia.qiqi.users.tools.ShareUtils;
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
import java.util.List;
import java.util.Map;

public class TaoBaoWebViewAct extends BaseActivity {
    /**
     * Used in querySlogan as the request parameter name; it is the same text as the "contentId"
     * key that initParms reads.
     */
    public static final String KEY_CONTENT_ID = "contentId";

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.tencet_tbs_webview)
    X5WebView tencetTbsWebview;

    private boolean isShowShare = true;
    private String mTitle;
    private String mUrl;
    private String mSharePicture;
    /**
     * 0 makes back close the page and keeps the page's own title and description for sharing; any
     * other value makes back walk the WebView history first and replaces the share text with fixed
     * strings.
     */
    private int isShowClose =0;
    private String contentId;

    // Closes the page once the app launch page is reached
    private WebViewClient client = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if (s.contains("https://mobile.yangkeduo.com/app.html?launch_url")) {
                finish();
            }
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return false;
        }
    };

    @Override
    public void initParms(Bundle parms) {
        // Missing extras fall back to these defaults, so the share button shows and back closes
        // unless the caller says otherwise; absent strings stay null.
        isShowShare = parms.getBoolean("isShowShare", true);
        isShowClose = parms.getInt("isShowClose", 0);
        mTitle = parms.getString("title");
        mUrl = parms.getString("url");
        mSharePicture = parms.getString("sharePic");
        contentId = parms.getString("contentId");
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        titleTv.setText(mTitle);
        if (isShowShare) {
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(R.drawable.ic_share_black);
            rightIv.setOnClickListener(this);
        }
    }

    /**
     * The cache is cleared before loading, so the first load is not served from stored responses.
     */
    @Override
    public void doBusiness(Context mContext) {
        tencetTbsWebview.clearCache(true);
        tencetTbsWebview.loadUrl(mUrl);
        tencetTbsWebview.setWebViewClient(new WebViewClient() {
            /**
             * 拦截非 http(s) 链接，交给对应的应用打开
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }

                if (!url.startsWith("http") && !url.startsWith("https")) {
                    Intent intent = null;
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // 防止内嵌wap网页 利用intent schemes隐式跳转app Activity
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);

                        // Clearing the component and selector removes any explicit target named in the URI.
                        // Together with BROWSABLE, only activities that accept browser links can
                        // receive it.
                        intent.setComponent(null);
                        intent.setSelector(null);

                        // On a successful hand-off this page closes and returning true stops the
                        // WebView from trying to load the URL itself.
                        startActivity(intent);
                        finish();
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If parsing or launching fails, returning false lets the WebView handle
                        // the URL as usual.
                        return false;
                    }
                }
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling rejects the page load whenever the certificate check fails, instead
                // of proceeding.
                sslErrorHandler.cancel();
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                if (isShowClose == 0) {
                    finish();
                } else {
                    if (tencetTbsWebview.canGoBack()) {
                        tencetTbsWebview.goBack();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.right_iv://分享
                doShare();
                break;
        }
    }

    private String filterParam() {
        String url;
        if (!TextUtils.isEmpty(mUrl)) {
            String[] res = mUrl.split("[?]");
            // Only a URL with exactly one '?' is filtered; a URL with none, or with more than one,
            // is returned unchanged.
            if(res.length==2){
                String[] params = res[1].split("[&]");
                List<String> param = new LinkedList<>();
                Collections.addAll(param, params);
                Iterator<String> it = param.iterator();
                while (it.hasNext()) {
                    String str = it.next();
                    str=str.toLowerCase();
                    if (str.startsWith("userkey") || str.startsWith("apptype")) {
                        it.remove();
                    }
                }
                url=res[0]+(param.size()>0?"?":"");
                for (int i = 0; i < param.size(); i++) {
                    String str=param.get(i);
                    if(i>0){
                        str="&"+str;
                    }
                    url+=str;
                }
            }else{
                url = mUrl;
            }
        } else {
            // An empty or null mUrl falls back to this fixed address.
            url = "https://m.vendor.example";
        }
        return url;
    }

    private void doShare() {
        // The URL is computed once, before the sheet opens, so every target in this share uses the
        // same filtered link.
        final String shareUrl = filterParam();
        showShareActionSheet(this, isShowClose == 0, false, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(final int id) {
                // The share waits for the slogan; if the request fails or returns no result, the
                // callback never runs and nothing is shared.
                querySlogan(new QuerySloganListener() {
                    @Override
                    public void onGetSlogan(String desc) {
                        String linkedUrl ;
                        if (isShowClose == 0) {
                            linkedUrl =shareUrl ;
                        } else {
                            linkedUrl =shareUrl ;
                            // This writes the field itself, so the replaced title stays for later
                            // shares and for the in-app post too.
                            mTitle ="我发现了一个不错的平台，推荐给你，快来加盟吧";
                            desc ="同城生活服务平台";
                        }

                        switch (id) {
                            // Id 0 opens PublicSayAct with the page's details as an activity
                            // attachment, and ids 1 to 4 share the link through ShareUtils to
                            // different SHARE_MEDIA targets. Any other id does nothing.
                            case 0:
                                Bundle bundle = new Bundle();
                                bundle.putString("activityPic", mSharePicture);
                                bundle.putString("activityName", mTitle);
                                bundle.putString("activityId", contentId);
                                bundle.putString("activityDesc", desc);
                                bundle.putBoolean("isShare", true);
                                bundle.putSerializable("enlosureType", EnlosureType.ACTIVITY);
                                startActivity(PublicSayAct.class, bundle);
                                break;
                            case 1:
                                ShareUtils.shareWeb(TaoBaoWebViewAct.this, linkedUrl, mTitle, desc, mSharePicture, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                                break;
                            case 2:
                                ShareUtils.shareWeb(TaoBaoWebViewAct.this, linkedUrl, mTitle, desc, mSharePicture, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                                break;
                            case 3:
                                ShareUtils.shareWeb(TaoBaoWebViewAct.this, linkedUrl, mTitle, desc, mSharePicture, R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                                break;
                            case 4:
                                ShareUtils.shareWeb(TaoBaoWebViewAct.this, linkedUrl, mTitle, desc, mSharePicture, R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through TaoBaoWebViewAct_ViewBinding. Each lookup is required
        // and throws if its view is missing, so the content view must already exist here.
        ButterKnife.bind(this);
    }

    /**
     * Without a contentId the listener is called at once with "". With one, a loading indicator is
     * shown and the request runs on an IO thread. The result arrives on the main thread, and
     * doFinally hides the indicator after both success and error.
     */
    private void querySlogan(final QuerySloganListener listener) {
        if (contentId != null) {
            showLoading();
            Map<String, String> params = new HashMap<>(8);
            params.put(KEY_CONTENT_ID, contentId);
            Observable.create(new GeneralOnSubscribe<>("https://read.vendor.example/xtwl_read_interface/cmd/", "home", "queryShareSlogan", params, SloganResult.class))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            hideLoading();
                        }
                    }).subscribe(new Consumer<GeneralResultBean<SloganResult>>() {
                @Override
                public void accept(GeneralResultBean<SloganResult> sloganResultGeneralResultBean) throws Exception {
                    SloganResult result = sloganResultGeneralResultBean.getResult();
                    if (result != null) {
                        // A null info becomes "", so the listener never receives null.
                        listener.onGetSlogan(result.getInfo() == null ? "" : result.getInfo());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Only network and interface failures show a toast; other errors are dropped
                    // silently, and the share does not happen.
                    if (throwable instanceof IOException) {
                        toast(R.string.bad_network);
                    } else if (throwable instanceof InterfaceFailException) {
                        toast(throwable.getMessage());
                    }
                }
            });
        } else {
            listener.onGetSlogan("");
        }
    }


    @Override
    public int getLayout() {
        return R.layout.act_webview;
    }

    int state=0;
    @Override
    protected void onResume() {
        super.onResume();
        state=0;
        Log.i("test2", "state=" + state);
    }

    /**
     * Receives the share description, which is "" when there is no content id or no info.
     */
    interface QuerySloganListener {
        void onGetSlogan(String slogan);
    }
}
