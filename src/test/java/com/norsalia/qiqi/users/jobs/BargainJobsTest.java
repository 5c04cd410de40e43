/*
 * Drives the bargain (砍价) and bargain-group (砍价团) screens through the AppTest helpers and checks
 * the "bargains", "pOrders" and "users" rows in `store`. Several users are played on one phone by
 * switching ContactUtils.USERKEY. signInFriend adds a user and takes its key, and a saved key is
 * put back to act as the owner again. Amounts come from the seeded goods: goods 4003 starts at 199
 * with a floor of 99, and group 5001 costs 1 to join and needs 10 members. signUp and shown are
 * shared by several tests, and SquareJobsTest's tap and sure are borrowed for list buttons and
 * confirm dialogs.
 */
package com.norsalia.qiqi.users.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.StartApp;
import com.norsalia.qiqi.users.activitys.AllMemberAct;
import com.norsalia.qiqi.users.activitys.BargainGroupInfoAct;
import com.norsalia.qiqi.users.activitys.BargainGroupMainAct;
import com.norsalia.qiqi.users.activitys.BargainGroupOrderDetailAct;
import com.norsalia.qiqi.users.activitys.BargainGroupOrderSubmitAct;
import com.norsalia.qiqi.users.activitys.CitySameKInfoAct;
import com.norsalia.qiqi.users.activitys.HelpKAct;
import com.norsalia.qiqi.users.activitys.TCKJMainTabAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanOrderSureAct;
import com.norsalia.qiqi.users.activitys.WOrderPayAct;
import com.norsalia.qiqi.users.base.ContactUtils;
import standin.StandInServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BargainJobsTest extends AppTest {

    /**
     * Takes key, value pairs in order. An odd count throws on the missing value.
     */
    private static Bundle extras(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        return b;
    }

    /** A second user, signed in on this phone. */
    private void signInFriend() {
        // Each call adds a new user row with the same name and account, so five calls give five
        // distinct helpers.
        JSONObject friend = new JSONObject();
        friend.put("name", "阿杰");
        friend.put("account", "13900000000");
        friend.put("headPortrait", "");
        store.add("users", "userId", friend);
        // From here on every request goes out as this user.
        ContactUtils.USERKEY = store.login(friend);
    }

    @Test
    public void startABargainAndHaveAFriendCutIt() throws Exception {
        logIn();
        Activity goods = open(CitySameKInfoAct.class, extras("goodsId", "4003"));
        // For the owner, with no bargain started yet, the button offers to start one.
        assertEquals("发起砍价", text(goods, R.id.tv_fq));
        click(goods, R.id.tv_fq);
        // The bargain row the start created, later opened by its bargainId as a shared link would
        // open it.
        JSONObject bargain = store.find("bargains", "goodsId", "4003");
        assertEquals("199", text(goods, R.id.now_price));
        assertEquals("继续砍价", text(goods, R.id.tv_fq));

        // The friend opens the shared link (goodsId and bargainId) and cuts once: 2/6 of the 100 above the floor.
        signInFriend();
        Activity shared = open(CitySameKInfoAct.class, extras("goodsId", "4003", "bargainId", bargain.getString("bargainId")));
        // Opened by someone other than the owner, the same button offers a single cut.
        assertEquals("帮TA砍一刀", text(shared, R.id.tv_fq));
        click(shared, R.id.tv_fq);
        assertEquals("帮砍成功，砍掉33.33元", toast());
        // 199 - 33.33 = 165.67, shown as the now price and stored on the bargain.
        assertEquals("165.67", text(shared, R.id.now_price));
        assertEquals("33.33", text(shared, R.id.tv_alreadyAmount));
        assertEquals("165.67", bargain.getString("nowPrice"));

        click(shared, R.id.lin_ShowHelp);
        Activity helps = next(shared);
        assertTrue(helps instanceof HelpKAct);
        assertTrue(texts(helps).toString(), texts(helps).containsAll(Arrays.asList("阿杰", "33.33")));

        // A second cut by the same friend is refused with the server's message; the price stays.
        click(shared, R.id.tv_fq);
        // The server refuses the second cut by the same friend.
        assertEquals("你已经帮TA砍过了", toast());
        assertEquals("165.67", store.find("bargains", "goodsId", "4003").getString("nowPrice"));
    }

    /** The shown view reading the text, under v. */
    private static View shown(View v, String text) {
        // Depth-first search: the first shown TextView whose text equals `text` is returned, and
        // null is returned if there is none.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void buyTheBargainCutToItsFloor() throws Exception {
        StartApp.startToMain(); // the app's start, which keeps the user's info the order sends
        store = StandInServer.store();
        logIn();
        // Keeps the owner's key, because each signInFriend below replaces USERKEY.
        String me = ContactUtils.USERKEY;
        click(open(CitySameKInfoAct.class, extras("goodsId", "4003")), R.id.tv_fq);
        JSONObject bargain = store.find("bargains", "goodsId", "4003");
        // Five friends (the goods' helpNumber) cut it down to its floor price; then 我的砍价 offers to buy it.
        for (int i = 0; i < 5; i++) {
            signInFriend();
            click(open(CitySameKInfoAct.class, extras("goodsId", "4003", "bargainId", bargain.getString("bargainId"))), R.id.tv_fq);
        }
        assertEquals("99", bargain.getString("nowPrice"));
        // Back as the owner, whose order tab lists the bargain with 去支付.
        ContactUtils.USERKEY = me;
        Activity tab = open(TCKJMainTabAct.class, null);
        click(tab, R.id.radio_order);
        // If no 去支付 is shown, `shown` returns null and press gets no view.
        press(shown(tab.getWindow().getDecorView(), "去支付"));
        Activity sure = next(tab);
        assertTrue(sure instanceof PinTuanOrderSureAct);
        click(sure, R.id.topay_tv);
        assertTrue(next(sure) instanceof WOrderPayAct);
        JSONObject order = store.find("pOrders", "bargainId", bargain.getString("bargainId"));
        // The order is for the floor price, with statusStr 1.
        assertEquals("99", order.getString("totalAmount"));
        assertEquals(1, order.getIntValue("statusStr"));
    }

    @Test
    public void joinABargainGroupByItsEntryFee() throws Exception {
        logIn();
        Activity goods = open(BargainGroupInfoAct.class, extras("goodsId", "5001"));
        // The goods page shows the group's name, the entry fee of 1 and its size of 10.
        assertTrue(texts(goods).toString(), texts(goods).containsAll(Arrays.asList("晋江小吃十人团", "报名费：¥1", "10人团")));
        click(goods, R.id.lin_submit);
        Activity submit = next(goods);
        assertTrue(submit instanceof BargainGroupOrderSubmitAct);
        click(submit, R.id.rel_submit);
        // Submitting with no name is refused before the phone is checked.
        assertEquals("请输入优惠资格获取人姓名~", toast());
        type(submit, R.id.et_name, "小七");
        // A 10-digit phone is refused. The 11-digit one below goes through to payment.
        type(submit, R.id.et_phone, "1380000000");
        click(submit, R.id.rel_submit);
        assertEquals("请输入正确手机号码~", toast());
        type(submit, R.id.et_phone, "13800000000");
        click(submit, R.id.rel_submit);
        assertTrue(next(submit) instanceof WOrderPayAct);
        JSONObject order = store.find("pOrders", "goodsId", "5001");
        assertEquals("1", order.getString("totalAmount"));
        assertEquals(1, order.getIntValue("statusStr"));

        // Back on the goods, the user's group shows; joining it again is refused.
        Activity again = open(BargainGroupInfoAct.class, extras("goodsId", "5001"));
        // Joined by one user, the group of 10 still needs 9.
        assertEquals("还差9人", text(again, R.id.tv_need_member));
        click(again, R.id.tv_look_all_member);
        Activity members = next(again);
        assertTrue(members instanceof AllMemberAct);
        // Laid out first so the member list has rows to read the names from.
        assertTrue(texts(StartApp.layOut(members)).contains(store.find("users", "userId", "1").getString("name")));
        click(again, R.id.lin_submit);
        Activity second = next(again);
        click(second, R.id.rel_submit);
        assertEquals("你已在该团中", toast());
        // The refused second join adds no order.
        assertEquals(1, store.where("pOrders", o -> "5001".equals(o.getString("goodsId"))).size());
    }

    /** The coupons offered after typing the phone are those of that phone: one only for another phone is unusable. */
    @Test
    public void couponOfAnotherPhoneIsUnusableForThePhoneTyped() throws Exception {
        logIn();
        // A coupon owned by user "1" but limited to phone 13900000000.
        store.add("wUserCoupons", "userGetId", JSONObject.parseObject("{\"couponId\":\"97\",\"userId\":\"1\",\"businessType\":\"7\",\"couponType\":\"1\","
                + "\"shopId\":\"\",\"couponName\":\"砍价团红包\",\"amount\":\"1\",\"thresholdAmount\":\"0\",\"status\":\"0\",\"phone\":\"13900000000\","
                + "\"startTime\":\"2024-01-01 00:00:00\",\"endTime\":\"2099-12-31 23:59:59\"}"));
        Activity goods = open(BargainGroupInfoAct.class, extras("goodsId", "5001"));
        click(goods, R.id.lin_submit);
        Activity submit = next(goods);
        // The phone typed is SEEDED's, not the coupon's, so the list answered should flag the
        // coupon as limited to the other number.
        type(submit, R.id.et_phone, "13800000000");
        click(submit, R.id.lin_discount_info);
        next(submit);
        // The coupon screen logs the list the server answered (under "test2").
        String answer = ShadowLog.getLogsForTag("test2").get(ShadowLog.getLogsForTag("test2").size() - 1).msg;
        assertTrue(answer, answer.contains("仅限手机号13900000000使用"));
    }

    /** 报名 on the bargain group 5001 under the name and phone given. */
    private void signUp(String name, String phone) throws Exception {
        Activity goods = open(BargainGroupInfoAct.class, extras("goodsId", "5001"));
        click(goods, R.id.lin_submit);
        Activity submit = next(goods);
        type(submit, R.id.et_name, name);
        type(submit, R.id.et_phone, phone);
        click(submit, R.id.rel_submit);
    }

    @Test
    public void aSecondUserJoinsTheGroupFormingOnTheGoods() throws Exception {
        logIn();
        signUp("小七", "13800000000");
        signInFriend();
        signUp("阿杰", "13900000000");
        // Two members of 10 leave 8 missing, so the friend joined the same forming group.
        assertEquals("还差8人", text(open(BargainGroupInfoAct.class, extras("goodsId", "5001")), R.id.tv_need_member));
    }

    @Test
    public void theOrderSignedUpForShowsOnItsPage() throws Exception {
        logIn();
        signUp("小七", "13800000000");
        // The order is looked up by goods, since signUp does not return it.
        Activity detail = open(BargainGroupOrderDetailAct.class, extras("orderId", store.find("pOrders", "goodsId", "5001").getString("orderId")));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("待付款", "实付款：¥1", "去支付")));
    }

    /** 取消订单 on the bargain-group order list, confirmed with 确定, cancels the unpaid order. */
    @Test
    public void unpaidOrderCancelledFromTheList() throws Exception {
        logIn();
        signUp("小七", "13800000000");
        Activity main = open(BargainGroupMainAct.class, null);
        click(main, R.id.radio_order);
        SquareJobsTest.tap(main, "取消订单");
        SquareJobsTest.sure();
        // Cancelling sets the order's statusStr to 6.
        assertEquals(6, store.find("pOrders", "goodsId", "5001").getIntValue("statusStr"));
    }

    /** An unpaid bargain-group order shows its count on the order list's 待支付 tab. */
    @Test
    public void unpaidOrderCountShowsOnItsTab() throws Exception {
        logIn();
        signUp("小七", "13800000000");
        Activity main = open(BargainGroupMainAct.class, null);
        click(main, R.id.radio_order);
        // The 待支付 label and its count share a parent, so that parent's texts are exactly the label
        // and "1".
        assertEquals(Arrays.asList("待支付", "1"), texts((View) shown(main.getWindow().getDecorView(), "待支付").getParent()));
    }

    /** 邀请好友 on a bargain-group order, posted to the circle: back from the post, the shared order's goods open. */
    @Test
    public void orderSharedToTheCircleOpensItsGoods() throws Exception {
        logIn();
        signUp("小七", "13800000000");
        Activity main = open(BargainGroupMainAct.class, null);
        click(main, R.id.radio_order);
        SquareJobsTest.tap(main, "邀请好友");
        // 邀请好友 opens a share popup. Its circle button starts the post screen for a result.
        press(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_circle_tv));
        Intent post = shadowOf(main).getNextStartedActivityForResult().intent;
        // An OK result with an empty intent, as the post screen returns.
        shadowOf(main).receiveResult(post, Activity.RESULT_OK, new Intent());
        settle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        while (opened != null && !BargainGroupInfoAct.class.getName().equals(opened.getComponent().getClassName())) opened = shadowOf(main).getNextStartedActivity();
        // Tolerates no match, so a missing launch fails as a null goodsId rather than an
        // exception.
        assertEquals("5001", opened == null ? null : opened.getStringExtra("goodsId"));
    }
}
