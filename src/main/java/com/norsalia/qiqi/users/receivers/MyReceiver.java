/*
 * Handles JPush broadcast intents and dispatches them by action string. When a notification
 * arrives, the "cn.jpush.android.EXTRA" JSON is parsed with fastjson into a JpushValueBean. Only
 * type 18 is acted on at that point: its count is posted as a NewSayMsgCountEvent on the default
 * EventBus. When a notification is opened, the same parse chooses a screen by numeric type and
 * starts it with the payload's relId, title or url as extras. Registration and custom-message
 * actions are recognised but do nothing, and any other action is only logged.
 */
package com.norsalia.qiqi.users.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.activitys.BargainGroupOrderDetailAct;
import com.norsalia.qiqi.users.activitys.CouponOrderDetailAct;
import com.norsalia.qiqi.users.activitys.MessageDetailAct;
import com.norsalia.qiqi.users.activitys.MyAppriseAct;
import com.norsalia.qiqi.users.activitys.MyCouponAct;
import com.norsalia.qiqi.users.activitys.MyPublicAct;
import com.norsalia.qiqi.users.activitys.PinTuanOrderDetailAct;
import com.norsalia.qiqi.users.activitys.RunOrderInfoAct;
import com.norsalia.qiqi.users.activitys.TOrderDetailAct;
import com.norsalia.qiqi.users.activitys.WOrderDetailAct;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.activitys.ZhyeAct;
import com.norsalia.qiqi.users.activitys.taobao.MyFansAct;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.JpushValueBean;
import com.norsalia.qiqi.users.event.NewSayMsgCountEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    //外卖
    private static final int JPUSH_ORDER_WAIMAI = 1;
    //团购
    private static final int JPUSH_ORDER_TUANGOU = 2;
    //外卖评价打开
    private static final int JPUSH_APPRISE_WAIMAI = 3;
    //团购评价打开
    private static final int JPUSH_APPRISE_TUANGOU = 4;
    //派单打开
    private static final int JPUSH_DISPATCH = 5;
    //团购卡券打开
    private static final int JPUSH_TUANGOU_COUPON = 7;
    //跑腿消息
    private static final int JPUSH_ORDER_RUN = 19;
    //活动消息打开
    private static final int JPUSH_ACTIVITY_NOTIFY = 14;
    //其它消息打开
    private static final int JPUSH_OTHER_NOTIFY = 15;
    //        其它
    private static final int JPUSH_OTHER = 0;
    //订单卡券的状态
    private static final int COUPON_FLAG = 30;
    // 优惠券的状态
    private static final int YOUHUI_COUPON = 32;
    //拼团订单的状态
    private static final int PINTUAN_ORDER = 36;
    //砍价订单的状态
    private static final int KANJIA_ORDER = 38;
    //城市圈审核状态
    private static final int CITY_CIRCLE_ADUIT_STATE = 63;
    //    我的粉丝状态
    private static final int MY_FANS_STATE = 64;
    //扬帆
    private static final int MY_ZHYE = 66;

    /**
     * Handled only when a notification arrives, not when it is opened: the count is posted for the
     * circle tab's badge.
     */
    private static final int JPUSH_SAY_COUNT = 18;

    /**
     * Receives every JPush action routed to this receiver. Both notification branches read the
     * same extra and parse it the same way, and differ only in which type codes they handle.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction());

        // These two actions are matched so they do not reach the unhandled-action log, but no work
        // is done for them.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

            // An empty bundle skips parsing, so nothing is posted or started.
            if (!bundle.isEmpty()) {
                String json = bundle.getString("cn.jpush.android.EXTRA");

                JpushValueBean jpushValueBean = JSON.parseObject(json, JpushValueBean.class);

                // A null bean or an empty type ends handling. Otherwise the type string is read as
                // a decimal number, so "18" selects JPUSH_SAY_COUNT.
                if (jpushValueBean != null && !TextUtils.isEmpty(jpushValueBean.getType())) {
                    switch (Integer.parseInt(jpushValueBean.getType())) {

                        case JPUSH_SAY_COUNT:
                            // A count that is not a number is printed and dropped, so no event is
                            // posted. A count of "3", for example, posts an event carrying 3.
                            try {
                                int sayCount = Integer.valueOf(jpushValueBean.getCount());
                                NewSayMsgCountEvent newSayMsgCountEvent = new NewSayMsgCountEvent(sayCount);
                                // Posting on the default bus reaches every registered subscriber
                                // without this receiver referring to any screen.
                                EventBus.getDefault().post(newSayMsgCountEvent);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            break;

                    }
                }

            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // Same parse as the arrival branch. Here the type selects which activity to open.
            if (!bundle.isEmpty()) {
                String json = bundle.getString("cn.jpush.android.EXTRA");
                JpushValueBean jpushValueBean = JSON.parseObject(json, JpushValueBean.class);
                if (jpushValueBean != null && !TextUtils.isEmpty(jpushValueBean.getType())) {
                    switch (Integer.parseInt(jpushValueBean.getType())) {
                        // Takeaway order: relId is passed as "orderId" to WOrderDetailAct.
                        case JPUSH_ORDER_WAIMAI:
                            Intent i = new Intent(context, WOrderDetailAct.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("orderId", jpushValueBean.getRelId());
                            i.putExtras(bundle1);
                            // Starting an activity from a receiver's non-Activity Context requires
                            // FLAG_ACTIVITY_NEW_TASK. Every case that starts a screen sets it.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                            break;

                        case JPUSH_ORDER_TUANGOU:
                            Intent i1 = new Intent(context, TOrderDetailAct.class);
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("orderId", jpushValueBean.getRelId());
                            i1.putExtras(bundle2);
                            i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i1);
                            break;

                        // Both review types open MyAppriseAct. The "flag" extra (3 here, 4 below)
                        // is what tells the screen which kind of review to show.
                        case JPUSH_APPRISE_WAIMAI:
                            Bundle bundle3 = new Bundle();
                            bundle3.putInt("flag", 3);
                            Intent i2 = new Intent(context, MyAppriseAct.class);
                            i2.putExtras(bundle3);
                            i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i2);
                            break;

                        case JPUSH_APPRISE_TUANGOU:
                            Bundle bundle5 = new Bundle();
                            bundle5.putInt("flag", 4);
                            Intent i3 = new Intent(context, MyAppriseAct.class);
                            i3.putExtras(bundle5);
                            i3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i3);
                            break;

                        // Dispatch, order-coupon and "other" types match a case but open nothing.
                        case JPUSH_DISPATCH:

                            break;

                        case JPUSH_TUANGOU_COUPON:
                            Bundle bundle7 = new Bundle();
                            bundle7.putString("orderId", jpushValueBean.getRelId());
                            Intent i4 = new Intent(context, CouponOrderDetailAct.class);
                            i4.putExtras(bundle7);
                            i4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i4);
                            break;

                        case COUPON_FLAG:
                            break;

                        // Group-buy and bargain orders put "orderId" straight on the Intent
                        // instead of building a separate Bundle. The extra key is the same either
                        // way.
                        case PINTUAN_ORDER:

                            Intent intent3 = new Intent(context, PinTuanOrderDetailAct.class);
                            intent3.putExtra("orderId", jpushValueBean.getRelId());
                            intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent3);
                            break;

                        case KANJIA_ORDER:

                            Intent intent4 = new Intent(context, BargainGroupOrderDetailAct.class);
                            intent4.putExtra("orderId", jpushValueBean.getRelId());
                            intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent4);
                            break;

                        // City-circle review status opens MyPublicAct with showPos 1.
                        case CITY_CIRCLE_ADUIT_STATE:
                            Bundle bundle9 = new Bundle();
                            bundle9.putInt("showPos", 1);
                            Intent i6 = new Intent(context, MyPublicAct.class);
                            i6.putExtras(bundle9);
                            i6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i6);
                            break;

                        case MY_FANS_STATE:
                            Intent intent1 = new Intent(context, MyFansAct.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                            break;

                        // Activity messages open WebViewAct with the payload's title and url, an
                        // empty share picture and sharing turned off.
                        case JPUSH_ACTIVITY_NOTIFY:
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("title", jpushValueBean.getTitle());
                            bundle4.putString("sharePic", "");
                            bundle4.putString("url", jpushValueBean.getUrl());
                            bundle4.putBoolean("isShowShare", false);
                            Intent intent2 = new Intent(context, WebViewAct.class);
                            intent2.putExtras(bundle4);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                            break;

                        // relId is stored under "msgId" with putSerializable, not putString, for
                        // MessageDetailAct.
                        case JPUSH_OTHER_NOTIFY:
                            Bundle bundle6 = new Bundle();
                            bundle6.putSerializable("msgId", jpushValueBean.getRelId());

                            Intent intent5 = new Intent(context, MessageDetailAct.class);
                            intent5.putExtras(bundle6);
                            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent5);
                            break;

                        // Opens ZhyeAct only while ContactUtils.USERKEY is non-empty. Otherwise
                        // tapping the notification does nothing.
                        case MY_ZHYE:  //扬帆页面
                            if (!TextUtils.isEmpty(ContactUtils.USERKEY)) {
                                Intent intent6 = new Intent(context, ZhyeAct.class);
                                intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent6);
                            }
                            break;

                        // The extra key here is lowercase "orderid", unlike the "orderId" used by
                        // the other order screens. Bundle keys are case-sensitive.
                        case JPUSH_ORDER_RUN://跑腿订单消息
                            // This intent6 does not clash with the one in the MY_ZHYE case,
                            // because that one is scoped to its if block.
                            Intent intent6 = new Intent(context, RunOrderInfoAct.class);
                            intent6.putExtra("orderid", jpushValueBean.getRelId());
                            intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent6);
                            break;

                        case JPUSH_OTHER:
                            break;
                        // Coupon notifications open MyCouponAct under the same USERKEY check as
                        // MY_ZHYE.
                        case YOUHUI_COUPON:  //优惠券
                            if (!TextUtils.isEmpty(ContactUtils.USERKEY)) {
                                Intent intent8 = new Intent(context, MyCouponAct.class);
                                intent8.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent8);
                            }
                            break;

                    }
                }
            }
        } else {
            // Any action not matched above is logged and otherwise ignored.
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
}
