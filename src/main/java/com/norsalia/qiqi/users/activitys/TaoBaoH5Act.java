/*
 * Hosts a product web page and turns it into buy, share and commission lookups. initView loads
 * h5Url into tencetTbsWebview. onPageFinished shows the commission bar on detail-like URLs and
 * captures num_iid from the id or item_id query parameter; queryTbkReturnPrice and queryHighUrl
 * then send that id to the server. When queryHighUrl is refused for missing authorization,
 * permitDialog runs the Alibaba login and opens an OAuth page. A returning GetTbkCodeEvent on
 * EventBus hands its code to addPermit. The EventBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.ResultBean;
import com.norsalia.qiqi.users.beans.TbkCommBean;
import com.norsalia.qiqi.users.beans.TbkUrlResultBean;
import com.norsalia.qiqi.users.event.GetTbkCodeEvent;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.norsalia.qiqi.users.tools.Tools;
import com.norsalia.qiqi.users.ui.NoticeDialog;
import com.norsalia.qiqi.users.ui.X5WebView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 淘宝H5页面
 */

public class TaoBaoH5Act extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; tencetTbsWebview is the view that initWeb configures
     * and loads.
     */
    X5WebView webview;
    ImageView backIv;
    TextView backTv;
    TextView titleTv;
    LinearLayout linTitle;
    TextView rightTv;
    ImageView rightIv;
    View titleFg;
    WebView tencetTbsWebview;
    LinearLayout searchCommLl;
    TextView tipTv;
    LinearLayout buyBtn;
    LinearLayout buyLl;
    LinearLayout shareBtn;

    private String url = "";
    /**
     * Read from the launch Bundle in initParms. A linkType of "28" turns on the app-link handling
     * in shouldOverrideUrlLoading.
     */
    private String h5Url, title, linkType;
    /**
     * OAuth authorize URL with response_type=code, built once from ContactUtils.CLIENT_ID; it is
     * opened in TbkAuthWebViewAct after login succeeds.
     */
    private String permitUrl = "https://oauth.taobao.com/authorize?response_type=code&client_id=" + ContactUtils.CLIENT_ID
            + "&redirect_uri=https://m.shop.example&state=1212&view=wap";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_tao_bao_h5;
    }

    @Override
    public void initParms(Bundle parms) {
        // parms is dereferenced, so it must be non-null; getString gives null for any key the
        // caller left out.
        h5Url = parms.getString("h5Url");
        title = parms.getString("title");
        linkType = parms.getString("linkType");
    }

    @Override
    public void initView(View view) {
        // Registered here so that a GetTbkCodeEvent posted while the authorization page is open
        // reaches onEventMainThread; onDestroy undoes it.
        EventBus.getDefault().register(this);

        // JavaScript and DOM storage are switched on before initWeb loads the page.
        tencetTbsWebview.getSettings().setJavaScriptEnabled(true);
        tencetTbsWebview.getSettings().setDomStorageEnabled(true);

        titleTv.setText(title);

        backIv.setOnClickListener(this);
        searchCommLl.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        buyBtn.setOnClickListener(this);

        initWeb();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * 查询高佣金链接
     * @param flag 1 购买，其他 分享
     */
    private void queryHighUrl(final int flag) {
        // num_iid is whatever the last finished page yielded; the server returns a link for that
        // item.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("num_iid", num_iid);
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "readTbk",
                "queryHighCommissionChain", parms, new OkHttpListener() {
                    @Override
                    public void success(String resultJson) {
                        TbkUrlResultBean resultBean = JSON.parseObject(resultJson, TbkUrlResultBean.class);
                        if (resultBean.getResult() != null) {
                            // Buy path: opens TaoBaoWebViewAct with the link passed through
                            // ContactUtils.getWebViewWapUrl, or with an empty url when the server
                            // link is empty. Sharing is turned off on that screen.
                            if (flag == 1) { //购买计算 商品最终url
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "粉丝福利购");
                                bundle.putString("sharePic", "");
                                bundle.putBoolean("isShowShare", false);
                                String webUrl = "";
                                if (!TextUtils.isEmpty(resultBean.getResult().getUrl()))
                                    webUrl = ContactUtils.getWebViewWapUrl(resultBean.getResult().getUrl());
                                bundle.putString("url", webUrl);
                                Intent intent = new Intent(mContext, TaoBaoWebViewAct.class);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            } else { //分享计算 商品最终url
                                // Share path needs a USERKEY that is neither empty nor "0";
                                // otherwise the user goes to LoginByCodeAct instead.
                                if (!TextUtils.isEmpty(ContactUtils.USERKEY)
                                        && !"0".equals(ContactUtils.USERKEY)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("num_iid", num_iid);
                                    bundle.putString("url", resultBean.getResult().getUrl());
                                    startActivity(ShareTbAct.class, bundle);
                                }else {
                                    startActivity(LoginByCodeAct.class);
                                }
                            }
                        }
                    }

                    @Override
                    public void fail(String errorCode, String failInfo) {
                        // Only a failure text containing "请先授权" opens the authorization dialog;
                        // other server failures show nothing.
                        if (failInfo.contains("请先授权")) {
                            permitDialog();
                        }
                    }

                    @Override
                    public void connectFail(String connectFailInfo) {
                        toast(connectFailInfo);
                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void end() {

                    }

                    @Override
                    public void logout() {

                    }
                }
        );
    }

    /**
     * 淘宝授权提示框
     */
    private void permitDialog() {
        // Confirming runs the Alibaba login, and the OAuth page opens only from onSuccess;
        // cancelling does nothing.
        NoticeDialog noticeDialog = new NoticeDialog(TaoBaoH5Act.this, R.style.MyDialogStyle);
        noticeDialog.setTitleContent("请完成淘宝授权", 0, "淘宝授权后才可获得收益哦", 0);
        noticeDialog.setBtnTv(R.string.cancel_str, 0, R.string.go_permit, 0);
        noticeDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String userNick) {
                        String topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "淘宝授权");
                        bundle.putString("sharePic", "");
                        bundle.putBoolean("isShowShare", false);
                        bundle.putString("url", permitUrl);
                        // This tag must match the string that onEventMainThread compares against,
                        // or the returned code is ignored.
                        bundle.putString("act", "TaoBaoH5Act");
                        Intent intent = new Intent(mContext, TbkAuthWebViewAct.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A login failure shows the library's message and no authorization page
                        // opens.
                        Toast.makeText(TaoBaoH5Act.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void cancelBtn() {

            }
        });
        noticeDialog.show();
    }

    private void initWeb() {
        // The cache is cleared before h5Url loads, so cached resources are not reused for this
        // page.
        tencetTbsWebview.clearCache(true);
        tencetTbsWebview.loadUrl(h5Url);
        tencetTbsWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A non-http link is handed to another app only when linkType is "28" and
                // Tools.isTbkAvilible returns true. Every other URL returns false, so the WebView
                // loads it itself.
                if (!TextUtils.isEmpty(url)) {
                    if (TextUtils.equals("28", linkType)) {
                        if (Tools.isTbkAvilible(mContext)) {
                            if (!url.startsWith("http") && !url.startsWith("https")) {
                                try {
                                    // Parses intent-scheme URIs. Clearing the component and the
                                    // selector makes the intent resolve by its action, data and
                                    // the BROWSABLE category rather than by a class named in the
                                    // URI. On success this activity finishes; a parse or start
                                    // exception falls through to return false.
                                    Intent intent = Intent.parseUri(url,
                                            Intent.URI_INTENT_SCHEME);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.addCategory("android.intent.category.BROWSABLE");
                                    intent.setComponent(null);
                                    intent.setSelector(null);
                                    startActivity(intent);
                                    finish();
                                    return true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A URL containing detail., item.taobao or detailwap counts as a product page and
                // shows the tip and the search bar; any other URL hides the tip, the search bar
                // and the buy bar.
                if (url.contains("detail.") || url.contains("item.taobao") || url.contains("detailwap")) {
                    tipTv.setVisibility(View.VISIBLE);
                    searchCommLl.setVisibility(View.VISIBLE);
                    tipTv.setText("点击底部按钮“搜券查佣金”");
                } else {
                    tipTv.setVisibility(View.GONE);
                    buyLl.setVisibility(View.GONE);
                    searchCommLl.setVisibility(View.GONE);
                }
                // isHierarchical guards getQueryParameter, which throws on opaque URIs such as
                // mailto:. Example: a URL ending in ?id=123 sets num_iid to "123". With no id
                // parameter, item_id is tried, and num_iid becomes null if neither is present. A
                // URL with no "id" text leaves num_iid unchanged.
                if (url.contains("id") && Uri.parse(url).isHierarchical()) {
                    num_iid = Uri.parse(url).getQueryParameter("id");
                    if (TextUtils.isEmpty(num_iid))
                        num_iid = Uri.parse(url).getQueryParameter("item_id");
                }
            }
        });
    }

    /**
     * Written by onPageFinished and read by queryHighUrl and queryTbkReturnPrice; null until a
     * finished page passes the id check.
     */
    private String num_iid;  //商品id

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
            case R.id.search_comm_ll: //查佣金
                // The commission lookup needs a USERKEY that is neither empty nor "0". Buy and
                // share call the server without this check, and share checks it only after the
                // reply arrives.
                if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !TextUtils.equals("0", ContactUtils.USERKEY))
                    queryTbkReturnPrice();
                else startActivity(LoginByCodeAct.class);
                break;
            case R.id.buy_btn: //购买
                // Flag 1 means buy; any other value, here 2, means share.
                queryHighUrl(1);
                break;
            case R.id.share_btn:    //分享
                queryHighUrl(2);
                break;
        }
    }

    private void queryTbkReturnPrice() {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("num_iid", num_iid);
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "readTbk",
                "queryTbkReturnPrice", parms, new OkHttpListener() {
                    @Override
                    public void success(String resultJson) {
                        TbkCommBean commBean = JSON.parseObject(resultJson, TbkCommBean.class);
                        // The estimate shows only when a non-empty return price comes back; the
                        // search bar then gives way to the buy bar. Otherwise the bars stay as
                        // they were.
                        if (commBean.getResult() != null && !TextUtils.isEmpty(commBean.getResult().getReturnPrice())) {
                            tipTv.setText("预估佣金：￥" + commBean.getResult().getReturnPrice());
                            searchCommLl.setVisibility(View.GONE);
                            buyLl.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String failInfo) {
                        toast(failInfo);
                    }

                    @Override
                    public void connectFail(String connectFailInfo) {
                        toast(connectFailInfo);
                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void end() {

                    }

                    @Override
                    public void logout() {

                    }
                }
        );

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No threadMode is given, so EventBus delivers on the posting thread whatever the method name
     * says. The Object parameter receives every posted event; only a GetTbkCodeEvent whose act is
     * "TaoBaoH5Act" goes on to addPermit.
     */
    @Subscribe
    public void onEventMainThread(Object object) {
        Log.e("授权", "onEventMainThread userinfoact");
        if (object instanceof GetTbkCodeEvent) {
            GetTbkCodeEvent event = (GetTbkCodeEvent) object;
            if (event.getAct().equals("TaoBaoH5Act")) {
                addPermit(event.getWords());
            }
        }
    }

    /**
     * Sends the OAuth code to writeTbk/keepOnRecord. showLoading is paired with hideLoading in
     * end(). A resultcode of "0" toasts success; other codes reaching success() and any
     * connectFail show nothing.
     */
    private void addPermit(String code) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("code", code);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "writeTbk",
                "keepOnRecord", parms, new OkHttpListener() {
                    @Override
                    public void success(String resultJson) {
                        ResultBean resultBean = JSON.parseObject(resultJson, ResultBean.class);
                        if ("0".equals(resultBean.getResultcode())) {
                            toast("授权成功");
                        }
                    }

                    @Override
                    public void fail(String errorCode, String failInfo) {
                        toast(failInfo);
                    }

                    @Override
                    public void connectFail(String connectFailInfo) {

                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void end() {
                        hideLoading();
                    }

                    @Override
                    public void logout() {

                    }
                }
        );

    }
}
