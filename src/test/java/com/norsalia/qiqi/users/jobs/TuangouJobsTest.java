/*
 * UI tests that walk the group-buying screens through the AppTest helpers. The screens covered are
 * shop lists, search, set-meal purchase, payment, refunds, review edits, coupons and booking. Each
 * test opens an activity with string extras from extras() and follows each screen it starts with
 * next(). It then checks what the screens show, the toasts, and the rows left in the shared
 * store's tOrders, tTickets, tRefunds and tComments tables. Tests that buy or edit call logIn()
 * first. Some steps reuse helpers from the other job tests, such as SquareJobsTest.find,
 * AddressJobsTest.back and TakeoutOrderJobsTest.tap and pick.
 */
package com.norsalia.qiqi.users.jobs;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.CouponOrderDetailAct;
import com.norsalia.qiqi.users.activitys.TCommitOrderAct;
import com.norsalia.qiqi.users.activitys.TGoodDetailAct;
import com.norsalia.qiqi.users.activitys.TOrderDetailAct;
import com.norsalia.qiqi.users.activitys.TPayOrderAct;
import com.norsalia.qiqi.users.activitys.TSearchAct;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.activitys.TShopListAct;
import com.norsalia.qiqi.users.activitys.tuangou.TMainAct;
import com.norsalia.qiqi.users.activitys.tuangou.TUpdateAppriseAct;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TuangouJobsTest extends AppTest {

    private static Bundle extras(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        return b;
    }

    @Test
    public void browseShopsByTypeAndSearchOne() throws Exception {
        // Type 21 lists only its own shops: both hotpot shops show and the shop of another type
        // does not.
        Activity list = open(TShopListAct.class, extras("typeid", "21", "typename", "火锅"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("老城火锅") && shown.contains("川味火锅"));
        assertFalse(shown.contains("刺桐闽南菜馆"));

        TSearchAct search = open(TSearchAct.class, null);
        type(search, R.id.search_et, "闽南");
        settle();
        // The keyword typed above, not the hint, is what the search runs on, so the result must
        // hold the matching shop.
        click(search, R.id.search_tv);
        assertTrue(texts(search).contains("刺桐闽南菜馆"));
    }

    @Test
    public void buyTwoSetMealsAndSeeTheirCodes() throws Exception {
        logIn();
        Activity shop = open(TShopDetailAct.class, extras("shopId", "201"));
        assertTrue(texts(shop).contains("双人火锅套餐"));
        TGoodDetailAct goods = open(TGoodDetailAct.class, extras("tgId", "2001", "shopId", "201"));
        click(goods, R.id.buy_btn);
        Activity commit = next(goods);
        assertTrue(commit instanceof TCommitOrderAct);
        // The count starts at 1, so one press of add_iv makes 2.
        click(commit, R.id.add_iv);
        assertEquals("2", text(commit, R.id.buy_num_tv));
        click(commit, R.id.commit_btn);
        Activity pay = next(commit);
        assertTrue(pay instanceof TPayOrderAct);
        // The pay ways read their names; 微信支付 is chosen by its word.
        press(SquareJobsTest.find(pay.getWindow().getDecorView(), "微信支付"));
        assertTrue(((RadioButton) pay.findViewById(R.id.weixin_cb)).isChecked());

        JSONObject order = store.find("tOrders", "tgId", "2001");
        assertEquals(2, order.getIntValue("quantity"));
        // The stored total is the quantity times the unit price: 2 × 128 = 256.
        assertEquals("256", order.getString("totalAmount"));
        // Status "1" marks the order as created but not yet paid.
        assertEquals("1", order.getString("status"));
        // One ticket is made per unit bought, so two tickets are expected, each still at status
        // "0".
        assertEquals(2, store.where("tTickets", t -> order.getString("orderId").equals(t.getString("orderId"))
                && "0".equals(t.getString("ticketStatus"))).size());
        // Unpaid: the order shows with its pay button, its codes not yet.
        Activity detail = open(TOrderDetailAct.class, extras("orderId", order.getString("orderId")));
        assertTrue(texts(detail).containsAll(Arrays.asList(order.getString("orderCode"), "¥256", "支付")));
    }

    @Test
    public void refundOneCodeOfAPaidOrder() throws Exception {
        logIn();
        Activity detail = open(CouponOrderDetailAct.class, extras("orderId", "8101"));
        // The ticket codes show split into groups of four digits.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("1234 5678 9001", "1234 5678 9002")));
        ViewGroup codes = detail.findViewById(R.id.ticket_rv);
        // The first code row's refund link starts the refund for ticket 9101.
        press(codes.getChildAt(0).findViewById(R.id.do_refund_tv));
        Activity refund = next(detail);
        assertTrue(texts(refund).containsAll(Arrays.asList("100元代金券", "¥88", "买多了/买错了")));
        click(refund, R.id.right_tv);
        // Submitting before any reason is picked is refused with a toast and changes nothing.
        assertEquals("请选择退款原因", toast());
        ViewGroup reasons = refund.findViewById(R.id.refund_reason_rv);
        // The second reason row is picked, then the submit runs again.
        press(reasons.getChildAt(1));
        click(refund, R.id.right_tv);
        // Only the refunded ticket moves to status "3". Its sibling 9102 keeps "1", yet the order
        // as a whole moves to "3".
        assertEquals("3", store.find("tTickets", "ticketId", "9101").getString("ticketStatus"));
        assertEquals("1", store.find("tTickets", "ticketId", "9102").getString("ticketStatus"));
        JSONObject r = store.find("tRefunds", "ticketId", "9101");
        assertEquals("88", r.getString("refundMoney"));
        assertEquals("3", store.find("tOrders", "orderId", "8101").getString("status"));
    }

    /** The goods of order 8101 has one picture; without a description its order still opens and shows that picture. */
    @Test
    public void orderOfAGoodsWithOnePictureAndNoDescriptionShowsThePicture() throws Exception {
        logIn();
        // Removing the introduction field makes the goods row have no description at all.
        store.find("tGoods", "tgId", "2002").remove("introduction");
        Activity detail = open(CouponOrderDetailAct.class, extras("orderId", "8101"));
        assertTrue(texts(detail).toString(), texts(detail).contains("1234 5678 9001"));
        RecyclerView pictures = detail.findViewById(R.id.goods_tuwen_rv);
        // A missing adapter counts as 0 items, so the test fails on the assertion rather than with
        // a NullPointerException.
        assertEquals(1, pictures.getAdapter() == null ? 0 : pictures.getAdapter().getItemCount());
    }

    /** The set meal of order 8102 has one picture; its order page shows it. */
    @Test
    public void setMealOrderOfAGoodsWithOnePictureShowsThePicture() throws Exception {
        logIn();
        Activity detail = open(TOrderDetailAct.class, extras("orderId", "8102"));
        RecyclerView pictures = detail.findViewById(R.id.goods_tuwen_rv);
        assertEquals(1, pictures.getAdapter() == null ? 0 : pictures.getAdapter().getItemCount());
    }

    @Test
    public void editAReviewOnce() throws Exception {
        logIn();
        // The same Bundle opens the editor twice, so the second open targets the same review 9201.
        Bundle b = extras("orderId", "8001", "shopName", "老城火锅", "evaluateId", "9201");
        Activity edit = open(TUpdateAppriseAct.class, b);
        assertEquals("锅底很香，肥牛新鲜", text(edit, R.id.apprise_content_et));
        // With the content cleared, the save is refused with the score prompt.
        type(edit, R.id.apprise_content_et, "");
        click(edit, R.id.right_tv);
        assertEquals("请给商家打分", toast());
        type(edit, R.id.apprise_content_et, "锅底香，服务也好");
        click(edit, R.id.right_tv);
        assertEquals("修改评价成功", toast());
        assertEquals("锅底香，服务也好", store.find("tComments", "evaluateId", "9201").getString("content"));

        // A second edit of the same review is refused, and the content from the first edit stays.
        Activity again = open(TUpdateAppriseAct.class, b);
        type(again, R.id.apprise_content_et, "再改一次试试");
        click(again, R.id.right_tv);
        assertEquals("评价只能修改一次", toast());
        assertEquals("锅底香，服务也好", store.find("tComments", "evaluateId", "9201").getString("content"));
    }

    @Test
    public void zeroQuantityAndEmptyKeywordAreRefused() throws Exception {
        logIn();
        TGoodDetailAct goods = open(TGoodDetailAct.class, extras("tgId", "2001", "shopId", "201"));
        click(goods, R.id.buy_btn);
        Activity commit = next(goods);
        // Reducing at 1 keeps the count at 1, so the quantity never drops to zero.
        click(commit, R.id.reduce_iv);
        assertEquals("1", text(commit, R.id.buy_num_tv));
        click(commit, R.id.commit_btn);
        JSONObject order = store.find("tOrders", "tgId", "2001");
        assertEquals(1, order.getIntValue("quantity"));

        TSearchAct search = open(TSearchAct.class, null);
        // An empty box searches the hot word shown as its hint.
        assertEquals("火锅", ((android.widget.EditText) search.findViewById(R.id.search_et)).getHint().toString());
        click(search, R.id.search_tv);
        List<String> found = texts(search);
        // The hot word's own shop must come before the other shop. A missing other shop gives
        // indexOf of -1, which also fails the check.
        assertTrue(found.toString(), found.indexOf("老城火锅") >= 0 && found.indexOf("老城火锅") < found.indexOf("刺桐闽南菜馆"));
    }

    @Test
    public void aSetMealOfTheShopOpensItsPage() throws Exception {
        Activity shop = open(TShopDetailAct.class, extras("shopId", "201"));
        // The first row of the shop's set-meal list belongs to set meal 2001.
        press(((ViewGroup) shop.findViewById(R.id.activity_content_ll)).getChildAt(0));
        Activity goods = next(shop);
        assertTrue(goods instanceof TGoodDetailAct);
        assertEquals("2001", goods.getIntent().getStringExtra("tgId"));
    }

    /** The coupon picked on 优惠券 comes off what the order asks: ¥128 less ¥10. */
    @Test
    public void aChosenCouponComesOffTheOrder() throws Exception {
        logIn();
        // The pay screen shows the asked amount, 128.00 − 10.00 = 118.00.
        assertTrue(texts(next(commitWithTheFirstCoupon())).contains("¥118.00"));
        JSONObject order = store.find("tOrders", "tgId", "2001");
        assertEquals("118", order.getString("totalAmount"));
        // The coupon's value is kept apart from the total on the order row.
        assertEquals("10", order.getString("couponAmount"));
    }

    /** Where commas mark decimals, a coupon picked still comes off the order: ¥128 less ¥10 is asked as 118. */
    @Test
    public void aChosenCouponComesOffTheOrderWhereCommasMarkDecimals() throws Exception {
        logIn();
        // After the decimal mark is switched to a comma, the stored total must still read "118".
        commasMarkDecimals();
        commitWithTheFirstCoupon();
        assertEquals("118", store.find("tOrders", "tgId", "2001").getString("totalAmount"));
    }

    /** Buys set meal 2001, picks the first coupon on 优惠券 and commits the order; gives the commit screen. */
    private static Activity commitWithTheFirstCoupon() throws InterruptedException {
        TGoodDetailAct goods = open(TGoodDetailAct.class, extras("tgId", "2001", "shopId", "201"));
        click(goods, R.id.buy_btn);
        Activity commit = next(goods);
        // youhui_ll opens the coupon list. Its first row is picked, and back() returns to the
        // commit screen with that choice.
        click(commit, R.id.youhui_ll);
        Activity coupons = next(commit);
        press(((ViewGroup) coupons.findViewById(R.id.order_list)).getChildAt(0));
        AddressJobsTest.back(commit, coupons);
        click(commit, R.id.commit_btn);
        // The commit screen is returned so that callers can follow it with next() to the pay
        // screen.
        return commit;
    }

    /** Picked again, 优惠券 weighs the coupons against the whole ¥128, not the ¥118 left after the first. */
    @Test
    public void aSecondCouponPickWeighsTheWholePrice() throws Exception {
        logIn();
        TGoodDetailAct goods = open(TGoodDetailAct.class, extras("tgId", "2001", "shopId", "201"));
        click(goods, R.id.buy_btn);
        Activity commit = next(goods);
        click(commit, R.id.youhui_ll);
        Activity coupons = next(commit);
        press(((ViewGroup) coupons.findViewById(R.id.order_list)).getChildAt(0));
        AddressJobsTest.back(commit, coupons);
        click(commit, R.id.youhui_ll);
        // The coupon list gets the full price as its price extra, 128.00, and not the 118.00 left
        // after the first pick.
        assertEquals("128.00", next(commit).getIntent().getStringExtra("price"));
    }

    /** An unpaid order's 支付 on its page confirms it again and goes on to pay it. */
    @Test
    public void anUnpaidOrderIsPaidFromItsPage() throws Exception {
        logIn();
        // Order 8101 is set to status "1" so its page offers the pay button.
        store.find("tOrders", "orderId", "8101").put("status", "1");
        Activity detail = open(TOrderDetailAct.class, extras("orderId", "8101"));
        click(detail, R.id.to_pay_btn);
        Activity commit = next(detail);
        // The commit screen opened from the order keeps that order's quantity of 2.
        assertEquals("2", text(commit, R.id.buy_num_tv));
        click(commit, R.id.commit_btn);
        assertTrue(next(commit) instanceof TPayOrderAct);
    }

    /** 确认支付 with no pay way ticked pays by the one the request names (支付宝), whose answer is told: here 支付失败. */
    @Test
    public void payingWithNoWayTickedStartsThePayment() throws Exception {
        logIn();
        TGoodDetailAct goods = open(TGoodDetailAct.class, extras("tgId", "2001", "shopId", "201"));
        click(goods, R.id.buy_btn);
        Activity commit = next(goods);
        click(commit, R.id.commit_btn);
        Activity pay = next(commit);
        // No pay way is ticked before sure_btn, and the failed payment answer both shows a toast
        // and closes the pay screen.
        click(pay, R.id.sure_btn);
        assertEquals("支付失败", toast());
        assertTrue(pay.isFinishing());
    }

    /** 我的订单 → 待使用: 预约 on an order books a visit (today, morning by default). */
    @Test
    public void anUnusedOrderIsBookedFromTheOrderList() throws Exception {
        logIn();
        Activity main = open(TMainAct.class, null);
        // radio_order switches the main screen to the order tab before the 待使用 filter and 预约 are
        // tapped.
        click(main, R.id.radio_order);
        TakeoutOrderJobsTest.tap(main.getWindow().getDecorView(), "待使用");
        TakeoutOrderJobsTest.tap(main.getWindow().getDecorView(), "预约");
        TakeoutOrderJobsTest.pick("确定");
        JSONObject order = store.find("tOrders", "orderId", "8101");
        // Tools.getOldDate(0) gives the date the booking defaults to, and timeInterval "1" is the
        // default time slot.
        assertEquals(com.norsalia.qiqi.users.tools.Tools.getOldDate(0), order.getString("reserveTime"));
        assertEquals("1", order.getString("timeInterval"));
    }
}
