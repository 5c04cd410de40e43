package com.norsalia.qiqi.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.base.BaseActivity;

/**
 * 淘宝店铺: shows the page "url" under the title "title" in the system WebView.
 */
public class TbShopWebViewAct extends BaseActivity {

    ImageView backIv;
    TextView titleTv;
    WebView webView;

    private String url;
    private String title;

    @Override
    public int getLayout() {
        return R.layout.act_screens_web;
    }

    @Override
    public void initParms(Bundle parms) {
        url = parms.getString("url");
        title = parms.getString("title");
    }

    @Override
    public void initView(View view) {
        backIv = view.findViewById(R.id.back_iv);
        titleTv = view.findViewById(R.id.title_tv);
        webView = view.findViewById(R.id.web_view);
        backIv.setOnClickListener(this);
        titleTv.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void doBusiness(Context mContext) {
        if (TextUtils.isEmpty(url)) {
            toast("链接地址为空");
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_iv) {
            onBackPressedSupport();
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
