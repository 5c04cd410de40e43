package com.norsalia.qiqi.users.activitys;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norsalia.qiqi.users.event.GetTbkCodeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 淘宝授权: shows the page "url" under the title "title" in the system WebView; the code the page
 * sends back to its redirect address goes to the screen named "act" (GetTbkCodeEvent).
 */
public class TbkAuthWebViewAct extends NoX5WebViewAct {

    @Override
    public void initView(View view) {
        super.initView(view);
        final String act = getIntent().getStringExtra("act");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String code = uri.isHierarchical() ? uri.getQueryParameter("code") : null;
                if (TextUtils.isEmpty(code)) return false;
                EventBus.getDefault().post(new GetTbkCodeEvent(act, code));
                finish();
                return true;
            }
        });
    }
}
