/*
 * Receives WX callbacks through the socialize library's WXCallbackActivity, adding nothing.
 */
package com.norsalia.qiqi.users.activitys.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {


}
