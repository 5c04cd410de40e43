package com.norsalia.qiqi.users.jobs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.WOrderDetailAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Takeout orders: the detail, its track, cancelling, refunds and reviews. */
public class TakeoutOrderJobsTest extends AppTest {

    /** The order pages lay themselves out again on every frame; frames run only as time passes. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** The order's detail, opened as the takeout home's order bar opens it. */
    static WOrderDetailAct openOrder(String orderId) throws InterruptedException {
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        return open(WOrderDetailAct.class, b);
    }

    /** One of the seeded orders, set to a status (as the shop and payment would have left it). */
    JSONObject orderAt(String orderId, String status) {
        JSONObject o = store.find("wOrders", "orderId", orderId);
        o.put("status", status);
        if ("1".equals(status)) {
            o.put("payed", "0");
            o.put("payDeadline", System.currentTimeMillis() + 600_000L);
        }
        return o;
    }

    static void pick(String text) throws InterruptedException {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Clicks the row (the nearest clickable view) that shows the text. */
    static void tap(View root, String text) throws InterruptedException {
        for (View v : TakeoutJobsTest.all(root)) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
                while (!v.hasOnClickListeners()) v = (View) v.getParent();
                press(v);
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(root));
    }

    @Test
    public void orderDetailAndTrack() throws Exception {
        logIn();
        // The takeout home's order entry opens the order list; its newest order opens its detail.
        Activity orders = open(com.norsalia.qiqi.users.activitys.WOrderMainAct.class, null);
        tap(orders.getWindow().getDecorView(), "杨枝甘露 等2个商品");
        Activity detail = next(orders);
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("刺桐奶茶", "杨枝甘露", "x2", "满30减5", "-¥31")));
        assertFalse(texts(detail).contains("添加"));
        click(detail, R.id.status_tv);
        Activity track = next(detail);
        assertTrue(texts(track).containsAll(java.util.Arrays.asList("商家已发货", "商家自配送", "订单已支付")));
    }

    /** A paid order that earned a return coupon: the pay-success page shows the coupon, then opens the order's detail once. */
    @Test
    public void paySuccessShowsTheReturnCouponAndOpensTheDetailOnce() throws Exception {
        logIn();
        // As the payment would have left it: the order's return coupon is the user's 外卖红包.
        store.find("wOrders", "orderId", "9001").put("rewardCouponId", "801");
        Bundle b = new Bundle();
        b.putString("orderId", "9001");
        Activity paid = open(com.norsalia.qiqi.users.activitys.WOrderPaySuccessAct.class, b);
        assertEquals("外卖红包", text(paid, R.id.cash_title));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        int opened = 0;
        for (android.content.Intent i; (i = org.robolectric.Shadows.shadowOf(paid).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && WOrderDetailAct.class.getName().equals(i.getComponent().getClassName())) opened++;
        }
        assertEquals(1, opened);
    }

    @Test
    public void cancelUnpaidOrderGivesBalanceBack() throws Exception {
        logIn();
        JSONObject order = orderAt("9002", "1");
        String balance = store.find("users", "userId", "1").getString("balance");
        WOrderDetailAct detail = openOrder("9002");
        click(detail, R.id.cancel_order_tv);
        TakeoutJobsTest.confirmIfAsked();
        assertEquals("9", order.getString("status"));
        assertEquals(new java.math.BigDecimal(balance).add(new java.math.BigDecimal("31")),
                new java.math.BigDecimal(store.find("users", "userId", "1").getString("balance")));
    }

    /** An unpaid order's 去支付 by instalments starts the payment app's payment (its stand-in leaves the order unpaid). */
    @Test
    public void unpaidOrderPaidByInstalmentsStartsThePayment() throws Exception {
        logIn();
        JSONObject order = orderAt("9002", "1");
        WOrderDetailAct detail = openOrder("9002");
        click(detail, R.id.topay_tv);
        Activity pay = next(detail);
        click(pay, R.id.huabei_cb);
        click(pay, R.id.sure_btn);
        assertEquals("支付失败", toast());
        assertEquals("1", order.getString("status"));
    }

    @Test
    public void refundNeedsReasonThenShowsInDetail() throws Exception {
        logIn();
        JSONObject order = orderAt("9002", "2");
        WOrderDetailAct detail = openOrder("9002");
        click(detail, R.id.cancel_order_tv);
        Activity apply = next(detail);
        click(apply, R.id.sqtk_ll);
        Activity refund = next(apply);
        click(refund, R.id.commit_btn);
        assertEquals("提交退款申请失败", toast());
        assertEquals(null, order.getJSONObject("refund"));

        click(refund, R.id.refund_reason_et);
        pick("不想要了");
        click(refund, R.id.commit_btn);
        assertTrue(refund.isFinishing());
        // Not yet taken by the shop: refunded at once, the balance part back to the balance.
        assertEquals("15", order.getString("status"));
        assertEquals("不想要了", order.getJSONObject("refund").getString("refundCause"));
        Bundle b = new Bundle();
        b.putString("orderId", "9002");
        Activity info = open(com.norsalia.qiqi.users.activitys.WRefundDetailAct.class, b);
        assertTrue(texts(info).toString(), texts(info).contains("不想要了"));
    }

    @Test
    public void reviewWithStarsTextAndPictureThenFollowUp() throws Exception {
        Activity main = com.norsalia.qiqi.users.StartApp.startToMain();
        store = standin.StandInServer.store();
        logIn();
        Bundle b = new Bundle();
        b.putString("shopId", "101");
        b.putString("orderId", "9001");
        b.putString("shopName", "西街面线糊");
        Activity write = open(com.norsalia.qiqi.users.activitys.WWriteAppriceAct.class, b);
        click(write, R.id.commit_tv);
        assertEquals("请给商家打分", toast());
        View stars = write.findViewById(R.id.shop_pf_rb1);
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10000, 1, 0));
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10000, 1, 0));
        type(write, R.id.apprise_content_et, "汤很鲜，送得也快");
        java.io.File pic = java.io.File.createTempFile("review", ".jpg");
        java.nio.file.Files.write(pic.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        android.content.Intent picked = new android.content.Intent();
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> list = new java.util.ArrayList<>();
        list.add(new com.luck.picture.lib.entity.LocalMedia(pic.getPath(), pic.getPath()));
        picked.putExtra(com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION, list);
        press(((android.view.ViewGroup) write.findViewById(R.id.apprise_img_rv)).getChildAt(0).findViewById(R.id.img_iv));
        org.robolectric.Shadows.shadowOf(write).receiveResult(
                org.robolectric.Shadows.shadowOf(write).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        settle();
        click(write, R.id.commit_tv);
        Activity done = next(write);
        assertEquals("WAppriseSuccessAct", done.getClass().getSimpleName());
        JSONObject c = store.find("wComments", "orderId", "9001");
        assertEquals(5, c.getIntValue("shopCcore"));
        assertEquals("汤很鲜，送得也快", c.getString("content"));
        assertTrue(c.getString("pictures"), c.getString("pictures").startsWith("http"));
        assertEquals("1", store.find("wOrders", "orderId", "9001").getString("isEvaluate"));

        // The follow-up review, from the order on the orders tab; fewer than 3 characters are refused.
        HomeJobsTest.tab(main, 2);
        android.support.v7.widget.RecyclerView orders = HomeJobsTest.shown(main).getView().findViewById(R.id.order_list);
        orders.scrollToPosition(1);
        settle();
        View order = orders.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(order).toString(), texts(order).containsAll(java.util.Arrays.asList("西街面线糊", "追加评价")));
        press(order.findViewById(R.id.action_tv));
        Activity more = next(main);
        type(more, R.id.et_count, "好");
        click(more, R.id.right_tv);
        assertEquals("输入文字不少于3个字", toast());
        type(more, R.id.et_count, "第二次点还是很好吃");
        click(more, R.id.right_tv);
        assertEquals("第二次点还是很好吃", c.getString("content1"));
    }

    /** Left, the order list stops the countdowns of its unpaid orders, those of rows a reload replaced too. */
    @Test
    public void leftOrderListStopsItsCountdowns() throws Exception {
        logIn();
        orderAt("9002", "1");
        org.robolectric.android.controller.ActivityController<com.norsalia.qiqi.users.activitys.WOrderMainAct> list =
                org.robolectric.Robolectric.buildActivity(com.norsalia.qiqi.users.activitys.WOrderMainAct.class).setup();
        settle();
        TextView first = payCountdown(list.get());
        // Back on the list a while later (from an order's detail), it loads its rows again.
        Thread.sleep(1100);
        list.pause().resume();
        settle();
        TextView second = payCountdown(list.get());
        list.pause().stop().destroy();
        String[] shown = {first.getText().toString(), second.getText().toString()};
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(shown[0], first.getText().toString());
        assertEquals(shown[1], second.getText().toString());
    }

    /** The 去支付 of the unpaid order's row, counting down. */
    static TextView payCountdown(Activity a) {
        for (View v : TakeoutJobsTest.all(a.getWindow().getDecorView())) {
            if (v.getId() == R.id.topay_tv && v.isShown() && ((TextView) v).getText().toString().contains("还剩")) return (TextView) v;
        }
        throw new AssertionError("no countdown in " + texts(a));
    }

    /** An order's row on the takeout order list offers 再来一单, which opens its shop. */
    @Test
    public void orderRowOrdersAgain() throws Exception {
        logIn();
        Activity orders = open(com.norsalia.qiqi.users.activitys.WOrderMainAct.class, null);
        tap(orders.getWindow().getDecorView(), "再来一单");
        android.content.Intent shop = org.robolectric.Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals(com.norsalia.qiqi.users.activitys.WShopAct.class.getName(), shop.getComponent().getClassName());
        assertEquals("102", shop.getStringExtra("shopId"));
    }

    /** The order's fee rows carry no quantity and show none. */
    @Test
    public void feeRowsShowNoQuantity() throws Exception {
        logIn();
        java.util.List<String> shown = texts(openOrder("9002"));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("配送费", "餐盒费")));
        assertFalse(shown.toString(), shown.contains("xnull"));
    }

    /** A finished order offers 评价 until it is reviewed; 评价 opens the review form. */
    @Test
    public void finishedOrderOffersReviewUntilReviewed() throws Exception {
        logIn();
        WOrderDetailAct detail = openOrder("9001");
        click(detail, R.id.apprise_tv);
        assertEquals("WWriteAppriceAct", next(detail).getClass().getSimpleName());
        store.find("wOrders", "orderId", "9001").put("isEvaluate", "1");
        assertEquals(View.GONE, openOrder("9001").findViewById(R.id.apprise_tv).getVisibility());
    }

    /** A delivered order names its rider on the rider row, and 联系配送员 dials the rider. */
    @Test
    public void deliveredOrderNamesAndCallsItsRider() throws Exception {
        logIn();
        WOrderDetailAct detail = openOrder("9001");
        assertEquals("王师傅", text(detail, R.id.distributor_tv));
        click(detail, R.id.contact_dispatcher_tv);
        assertEquals("tel:13900000001", org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity().getDataString());
    }

    /** 申请售后 for part of a finished order: no reason is refused; one of two bowls asks back its share (¥10.50). */
    @Test
    public void afterSaleForPartOfTheGoods() throws Exception {
        logIn();
        WOrderDetailAct detail = openOrder("9001");
        click(detail, R.id.customer_service_tv);
        Activity apply = next(detail);
        click(apply, R.id.commit_btn);
        assertEquals("请选择退款原因", toast());
        click(apply, R.id.refund_reason_tv);
        pick("商品质量问题");
        pick("确定");
        click(apply, R.id.part_goods_cb);
        press(((android.view.ViewGroup) apply.findViewById(R.id.return_good_ll)).getChildAt(0).findViewById(R.id.reduce_ll));
        assertTrue(texts(apply).contains("¥10.5"));
        click(apply, R.id.commit_btn);
        JSONObject order = store.find("wOrders", "orderId", "9001");
        assertEquals("8", order.getString("status"));
        assertEquals("10.50", order.getJSONObject("refund").getString("refundAmount"));
    }
}
