/*
 * Drives the wallet, withdrawal, Alipay account, coupon, points, invitation and membership screens
 * through the AppTest helpers as the account 13800000000. It then checks the screen text, the
 * toasts and the rows in the store's users, smsCodes, withdrawals, wUserCoupons, integralLogs,
 * memberOrders and memberPayments tables. wallet() logs in and opens the wallet, and
 * withdrawScreen() follows its button to the next screen. user() looks up the account's row on
 * each call, so assertions made after an action see what that action wrote.
 */
package com.norsalia.qiqi.users.jobs;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.AccountTixianAct;
import com.norsalia.qiqi.users.activitys.AlipayAccountAct;
import com.norsalia.qiqi.users.activitys.HistoryCouponAct;
import com.norsalia.qiqi.users.activitys.JifenExchangeAct;
import com.norsalia.qiqi.users.activitys.MemberOpenAct;
import com.norsalia.qiqi.users.activitys.MemberPayAct;
import com.norsalia.qiqi.users.activitys.MyCouponAct;
import com.norsalia.qiqi.users.activitys.MyJifenAct;
import com.norsalia.qiqi.users.activitys.MyYaoQingAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.activitys.ZhyeAct;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The wallet jobs (the balance and its records, the Alipay account, withdrawals) and the coupon,
 * points, invitation and membership jobs.
 */
public class WalletJobsTest extends AppTest {

    /** The wallet as the mine tab opens it, with the user's phone. */
    private ZhyeAct wallet() throws InterruptedException {
        logIn();
        Bundle b = new Bundle();
        // The account extra matches the one user() looks up, so screen and store talk about the
        // same user.
        b.putString("account", "13800000000");
        return open(ZhyeAct.class, b);
    }

    /** The withdrawal screen, from the wallet's withdraw button. */
    private Activity withdrawScreen(ZhyeAct wallet) throws InterruptedException {
        click(wallet, R.id.chongzhi);
        return next(wallet);
    }

    /**
     * The row is fetched fresh on each call rather than cached, so later asserts read the current
     * balance and points.
     */
    private JSONObject user() {
        return store.find("users", "account", "13800000000");
    }

    @Test
    public void balanceAndRecords() throws Exception {
        ZhyeAct wallet = wallet();
        // The wallet starts at a balance of 100.00, which the withdrawal tests below subtract
        // from.
        assertEquals("100.00", text(wallet, R.id.ye_tv));
        assertEquals("最低提取额度10元", text(wallet, R.id.tqed_tv));
        List<String> shown = texts(wallet);
        assertTrue(shown.toString(), shown.contains("淘宝订单返利") && shown.contains("+5.45元") && shown.contains("已到账"));
    }

    @Test
    public void bindAlipayThenWithdraw() throws Exception {
        ZhyeAct wallet = wallet();
        Activity tixian = withdrawScreen(wallet);
        assertTrue(tixian instanceof AccountTixianAct);
        type(tixian, R.id.amount_et, "30");
        click(tixian, R.id.commit_tv);
        // With no Alipay account bound, the withdrawal is refused and the account screen opens
        // next.
        assertEquals("请先添加支付宝收款账户", toast());
        Activity alipay = next(tixian);
        assertTrue(alipay instanceof AlipayAccountAct);
        type(alipay, R.id.name_et, "小七");
        type(alipay, R.id.account_et, "xiaoqi@example.com");
        click(alipay, R.id.get_code_tv);
        // The code is read from the smsCodes row that get_code_tv has just written for this phone.
        type(alipay, R.id.code_et, store.find("smsCodes", "phone", "13800000000").getString("code"));
        click(alipay, R.id.complete_tv);
        assertEquals("收款账户添加成功", toast());
        assertEquals("xiaoqi@example.com", user().getString("alipayAccount"));

        // The withdrawal screen is opened again so it shows the newly bound account.
        tixian = withdrawScreen(wallet);
        assertEquals("支付宝：小七 xiaoqi@example.com", text(tixian, R.id.alipay_tv));
        type(tixian, R.id.amount_et, "30");
        click(tixian, R.id.commit_tv);
        assertEquals("提现申请已提交", toast());
        // 100.00 − 30.00 leaves a balance of 70.00, in the store and on the screen.
        assertEquals("70.00", user().getString("balance"));
        assertTrue(text(tixian, R.id.balance_tv).startsWith("可提现金额¥70.00"));
        // The withdrawal row is found by its amount, formatted with two decimals.
        assertEquals("2", store.find("withdrawals", "amount", "30.00").getString("status"));
    }

    @Test
    public void withdrawalsRefused() throws Exception {
        // The account is bound up front so the checks reach the amount rules. Those rules are
        // tried in turn: no amount, more than the balance (100.01 > 100.00), then below the 10
        // minimum.
        user().put("alipayAccount", "xiaoqi@example.com");
        Activity tixian = withdrawScreen(wallet());
        click(tixian, R.id.commit_tv);
        assertEquals("请输入提现金额", toast());
        type(tixian, R.id.amount_et, "100.01");
        click(tixian, R.id.commit_tv);
        assertEquals("提现金额超过账户余额", toast());
        type(tixian, R.id.amount_et, "5");
        click(tixian, R.id.commit_tv);
        assertEquals("最低提取额度10元", toast());
        // None of the refused tries touches the balance.
        assertEquals("100.00", user().getString("balance"));
    }

    @Test
    public void alipayAccountNeedsTheRightCode() throws Exception {
        Activity tixian = withdrawScreen(wallet());
        click(tixian, R.id.alipay_tv);
        Activity alipay = next(tixian);
        type(alipay, R.id.account_et, "xiaoqi@example.com");
        click(alipay, R.id.complete_tv);
        assertEquals("请输入收款人真实姓名", toast());
        type(alipay, R.id.name_et, "小七");
        click(alipay, R.id.get_code_tv);
        // Whatever code was sent, the other of "000000" and "111111" is typed, so the code is
        // always wrong.
        type(alipay, R.id.code_et, "000000".equals(store.find("smsCodes", "phone", "13800000000").getString("code")) ? "111111" : "000000");
        click(alipay, R.id.complete_tv);
        assertEquals("验证码错误", toast());
        // A wrong code binds nothing.
        assertEquals(null, user().getString("alipayAccount"));
    }

    /** Presses the sure button of the dialog shown last. */
    private static void sure() throws InterruptedException {
        // The dialog shown most recently is the one whose sure_tv gets pressed.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
    }

    @Test
    public void takeShopCouponThenSeeItUsed() throws Exception {
        // The shop page re-lays itself out on every frame; frames run only as time passes.
        ShadowChoreographer.setPaused(true);
        logIn();
        Bundle b = new Bundle();
        b.putString("shopId", "101");
        WShopAct shop = open(WShopAct.class, b);
        // The first coupon row on shop 101 takes coupon 701 for the logged-in user, whose userId
        // is 1.
        press(((ViewGroup) shop.findViewById(R.id.quan_ll)).getChildAt(0));
        JSONObject taken = store.find("wUserCoupons", "couponId", "701");
        assertEquals("1", taken.getString("userId"));
        MyCouponAct mine = open(MyCouponAct.class, null);
        // It ends first, so it heads the list, with its own name and threshold.
        List<String> row = texts(((ViewGroup) mine.findViewById(R.id.coupon_rv)).getChildAt(0));
        assertTrue(row.toString(), row.contains("西街面线糊代金券") && row.contains("满20可用"));
        // Status "1" moves the coupon out of 我的优惠券 and into the history list. The reopened
        // MyCouponAct below must no longer show it.
        taken.put("status", "1");
        HistoryCouponAct history = open(HistoryCouponAct.class, null);
        assertTrue(texts(history).toString(), texts(history).contains("西街面线糊代金券"));
        assertTrue(!texts(open(MyCouponAct.class, null)).contains("西街面线糊代金券"));
    }

    @Test
    public void exchangePointsForCoupon() throws Exception {
        logIn();
        JifenExchangeAct exchange = open(JifenExchangeAct.class, null);
        // The first exchange row costs 30 points, and the confirm dialog must be accepted by
        // sure() before anything changes.
        press(((ViewGroup) exchange.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.exchange_tv));
        sure();
        assertEquals("兑换成功", toast());
        // 20 points are left. With the -30 shown in the log, that means the account held 50 before
        // the exchange.
        assertEquals(20, user().getIntValue("integral"));
        assertEquals("5元外卖红包", store.find("wUserCoupons", "couponId", "801").getString("couponName"));
        MyJifenAct points = open(MyJifenAct.class, null);
        assertTrue(texts(points).toString(), texts(points).contains("兑换5元外卖红包"));
        click(points, R.id.jifen_ll);
        Activity detail = next(points);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("积分明细", "兑换5元外卖红包", "-30", "每日签到")));
        // 10元外卖红包 costs 80 points, more than the 20 left.
        press(((ViewGroup) exchange.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.exchange_tv));
        sure();
        assertEquals("积分不足", toast());
        // The refused exchange leaves the 20 points as they were.
        assertEquals(20, user().getIntValue("integral"));
    }

    /** 我的积分 lists all of more than ten records: the screen reads pages of 20. */
    @Test
    public void pointsListShowsEveryRecord() throws Exception {
        logIn();
        // Twelve extra log rows are added for user 1, one per pass from i = 10 to 21, each with
        // its own time.
        for (int i = 10; i < 22; i++) {
            JSONObject record = new JSONObject();
            record.put("userId", "1");
            record.put("addOrReduce", "1");
            record.put("valu", "1");
            record.put("descr", "每日签到");
            record.put("addTime", "2024-05-" + i + " 08:00:00");
            store.table("integralLogs").add(record);
        }
        MyJifenAct points = open(MyJifenAct.class, null);
        // The list must hold as many rows as the store has for user 1, not just its first page.
        assertEquals(store.where("integralLogs", l -> "1".equals(l.getString("userId"))).size(),
                ((RecyclerView) points.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** Back on 我的积分 from its exchange centre, the points left and the exchange show. */
    @Test
    public void pointsScreenShowsAnExchangeOnReturn() throws Exception {
        logIn();
        // The activity is built through a Robolectric controller so its lifecycle can be driven by
        // hand below.
        ActivityController<MyJifenAct> shown = Robolectric.buildActivity(MyJifenAct.class).setup();
        settle();
        MyJifenAct points = shown.get();
        click(points, R.id.exchange_ll);
        Activity exchange = next(points);
        press(((ViewGroup) exchange.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.exchange_tv));
        sure();
        // The exchange screen is finished, and the controller then replays pause, stop, restart,
        // start and resume, as on a return from another screen.
        exchange.finish();
        shown.pause().stop().restart().start().resume();
        settle();
        // The reloaded screen shows the 20 points left after the 30-point exchange.
        assertEquals("20", text(points, R.id.jifen_tv));
        assertTrue(texts(points).toString(), texts(points).contains("兑换5元外卖红包"));
    }

    @Test
    public void enterInvitationCode() throws Exception {
        logIn();
        MyYaoQingAct invite = open(MyYaoQingAct.class, null);
        click(invite, R.id.code_btn);
        // An empty code is refused first.
        assertEquals("请输入邀请码", toast());
        type(invite, R.id.code_et, "QQ0002");
        click(invite, R.id.code_btn);
        // A code belonging to one of this user's own invitees is refused.
        assertEquals("不能填写自己粉丝的邀请码", toast());
        type(invite, R.id.code_et, "QQ0005");
        click(invite, R.id.code_btn);
        // A valid code closes the screen and records user 5 as the inviter. It also changes the
        // points of both the invited user and the inviter.
        assertTrue(invite.isFinishing());
        assertEquals("5", user().getString("inviterId"));
        assertEquals(60, user().getIntValue("integral"));
        assertEquals(20, store.find("users", "userId", "5").getIntValue("integral"));
    }

    @Test
    public void openMembershipStaysUnpaid() throws Exception {
        logIn();
        Bundle b = new Bundle();
        b.putString("headPortrait", "http://read.example/img/head1.png");
        b.putString("name", "小七");
        MemberOpenAct open = open(MemberOpenAct.class, b);
        // The first membership type is chosen by default at ¥15. Pressing the second type's layout
        // switches the button to ¥40.
        assertEquals("¥15  立即开通", text(open, R.id.open_btn));
        press(((ViewGroup) open.findViewById(R.id.member_type_ll)).getChildAt(1).findViewById(R.id.layout));
        assertEquals("¥40  立即开通", text(open, R.id.open_btn));
        click(open, R.id.open_btn);
        Activity pay = next(open);
        assertTrue(pay instanceof MemberPayAct);
        click(pay, R.id.sure_btn);
        JSONObject order = store.find("memberOrders", "userId", "1");
        // The order records the second type's length of 3 months.
        assertEquals("3", order.getString("monthLength"));
        // Pressing sure_btn creates the order and a payment at status "0", but payed stays "0", no
        // member end time is set, and the pay screen stays open.
        assertEquals("0", store.find("memberPayments", "orderId", order.getString("orderId")).getString("status"));
        assertEquals("0", order.getString("payed"));
        assertEquals(null, user().getString("memberEndTime"));
        assertTrue(!pay.isFinishing());
    }
}
