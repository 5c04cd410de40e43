package com.norsalia.qiqi.users.activitys;

/** 淘宝店铺: shows the page "url" under the title "title" in the system WebView. */
public class TbShopWebViewAct extends NoX5WebViewAct {
}
