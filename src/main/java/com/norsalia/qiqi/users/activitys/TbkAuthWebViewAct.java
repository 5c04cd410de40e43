package com.norsalia.qiqi.users.activitys;

/** 淘宝授权: shows the page "url" under the title "title" in the system WebView. */
public class TbkAuthWebViewAct extends NoX5WebViewAct {
}
