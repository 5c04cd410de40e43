package com.norsalia.qiqi.users.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RatingBar;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.StartApp;
import com.norsalia.qiqi.users.activitys.PinTuanDetailAct;
import com.norsalia.qiqi.users.activitys.PinTuanOrderDetailAct;
import com.norsalia.qiqi.users.activitys.PinTuanRefundAct;
import com.norsalia.qiqi.users.activitys.PinTuanUpdateAppriseAct;
import com.norsalia.qiqi.users.activitys.PinTuanWriteAppriseAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanMainAct;
import com.norsalia.qiqi.users.activitys.WOrderPayAct;
import com.norsalia.qiqi.users.adapters.ShopFragmentViewPagerAdapter;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanCouponListAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanOrderSureAct;
import com.norsalia.qiqi.users.activitys.pintuan.PintuanAllCommentAct;
import com.norsalia.qiqi.users.activitys.pintuan.PintuanShopAllZzpListAct;
import com.norsalia.qiqi.users.fragments.pintuan.PintuanGoodsDetailAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PintuanJobsTest extends AppTest {

    /** Starts the app and logs in over its main tabs, which then read the user's profile (its invite code goes with each order). */
    private void logInAtHome() throws Exception {
        // The group row is read before startup so that an endTime a test set earlier can be copied
        // onto the store re-read below.
        JSONObject group = store.find("pGroups", "groupId", "9402");
        StartApp.startToMain();
        // After startToMain the store is fetched again, and later lookups and edits use this one.
        // Without the copy on the next line, joinFormingGroupWithPickupTime would lose the end
        // time it set two hours ahead.
        store = StandInServer.store();
        store.find("pGroups", "groupId", "9402").put("endTime", group.getLongValue("endTime"));
        logIn();
    }

    /**
     * Keeps orders of user "1" for that goods whose statusStr is 1. Tests call this after the pay
     * screen opens and take get(0) as the order just placed.
     */
    private List<JSONObject> ordersOf(String goodsId) {
        return store.where("pOrders", o -> "1".equals(o.getString("userId")) && goodsId.equals(o.getString("goodsId"))
                && o.getIntValue("statusStr") == 1);
    }

    /** Opens a group of the goods from its page, delivered to the last address, with a coupon. */
    @Test
    public void startGroupWithAddressAndCoupon() throws Exception {
        logInAtHome();
        Bundle b = new Bundle();
        b.putString("goodsId", "4001");
        PintuanGoodsDetailAct detail = open(PintuanGoodsDetailAct.class, b);
        assertTrue(texts(detail).contains("发起拼团"));
        // The group-buy button on the goods page opens the order-confirm screen.
        click(detail, R.id.pintuan_buy_ll);
        Activity sure = next(detail);
        assertTrue(sure instanceof PinTuanOrderSureAct);
        assertEquals("小七", text(sure, R.id.name_tv));
        click(sure, R.id.coupon_ll);
        Activity coupons = next(sure);
        assertTrue(coupons instanceof PinTuanCouponListAct);
        RecyclerView rv = coupons.findViewById(R.id.cash_rv);
        // Only the coupons for pintuan orders are offered.
        assertTrue(texts(rv).toString(), texts(rv).contains("限品类拼团") && !texts(rv).contains("外卖红包"));
        // Picks the first listed coupon; the confirm screen then shows its saving.
        press(rv.getChildAt(0));
        assertEquals("省5元", text(sure, R.id.coupon_tv));
        click(sure, R.id.topay_tv);
        assertTrue(next(sure) instanceof WOrderPayAct);
        JSONObject o = ordersOf("4001").get(0);
        // 24.9 is the group price of 29.9 (asserted in openOwnGroupFromAFormedGroup) less the 5
        // the coupon saves.
        assertEquals("24.9", o.getString("totalAmount"));
        assertEquals("1", store.find("addresses", "addressId", o.getString("addressId")).getString("userId"));
        // The new group's leader is user 1, so the order opened a group rather than joining one.
        assertEquals("1", store.find("pGroups", "groupId", o.getString("groupId")).getString("leaderId"));
        // Coupon 803, the one chosen, is marked used (status 1), while 801, also held by the user,
        // stays 0.
        assertEquals("1", store.find("wUserCoupons", "userGetId", "803").getString("status"));
        assertEquals("0", store.find("wUserCoupons", "userGetId", "801").getString("status"));
        // The order's detail shows what the coupon took off.
        Bundle order = new Bundle();
        order.putString("orderId", o.getString("orderId"));
        assertTrue(texts(open(PinTuanOrderDetailAct.class, order)).contains("-¥5"));
    }

    /** A coupon of the goods' own shop is offered, and stays chosen when the same address is picked again. */
    @Test
    public void shopCouponStaysChosenWithTheSameAddress() throws Exception {
        logInAtHome();
        // Moving coupon 803 to shop 401 makes it a coupon of the goods' own shop, so the
        // single-buy confirm screen offers it.
        store.find("wUserCoupons", "userGetId", "803").put("shopId", "401");
        Bundle b = new Bundle();
        b.putString("goodsId", "4001");
        PintuanGoodsDetailAct detail = open(PintuanGoodsDetailAct.class, b);
        click(detail, R.id.single_buy_ll);
        Activity sure = next(detail);
        // Before any pick, the coupon row shows how many coupons can be used: one here.
        assertEquals("1张", text(sure, R.id.coupon_tv));
        click(sure, R.id.coupon_ll);
        press(((RecyclerView) next(sure).findViewById(R.id.cash_rv)).getChildAt(0));
        // Reopening the address list and choosing the same address must not drop the chosen
        // coupon.
        click(sure, R.id.sjps_address_ll);
        Activity addresses = next(sure);
        SquareJobsTest.tap(addresses, "泉州西街");
        AddressJobsTest.back(sure, addresses);
        assertEquals("省5元", text(sure, R.id.coupon_tv));
        click(sure, R.id.topay_tv);
        // The single-buy total, with the coupon's 5 already taken off.
        assertEquals("34.9", ordersOf("4001").get(0).getString("totalAmount"));
        assertEquals("1", store.find("wUserCoupons", "userGetId", "803").getString("status"));
    }

    /** Joins another user's forming group from the shop's list, picked up at a chosen time. */
    @Test
    public void joinFormingGroupWithPickupTime() throws Exception {
        // Set before logInAtHome, which copies endTime across the store re-read. Two hours ahead
        // keeps the group open to join.
        store.find("pGroups", "groupId", "9402").put("endTime", System.currentTimeMillis() + 2 * 3600_000L);
        logInAtHome();
        Bundle b = new Bundle();
        b.putString("shopId", "401");
        PintuanShopAllZzpListAct zzp = open(PintuanShopAllZzpListAct.class, b);
        assertTrue(texts(zzp).contains("还差2人成团"));
        RecyclerView rv = zzp.findViewById(R.id.rv);
        // The join button of the list's last row.
        press(rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.ljct_tv));
        Activity group = next(zzp);
        assertTrue(group instanceof PinTuanDetailAct);
        click(group, R.id.tv_button);
        Activity sure = next(group);
        // Switches delivery to store pickup, which then needs an accepted agreement and a service
        // time before paying.
        click(sure, R.id.ddzq_ll);
        // The first pay attempt, with the agreement box unticked, shows the agreement dialog
        // instead of paying.
        click(sure, R.id.topay_tv);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("到店服务协议"));
        ShadowDialog.getLatestDialog().dismiss();
        click(sure, R.id.checkbox);
        click(sure, R.id.topay_tv);
        // With the agreement ticked but no time picked, paying is refused with this toast.
        assertEquals("请选择到店服务时间", toast());
        click(sure, R.id.choose_time_ll);
        // Confirms the time wheel at its default choice.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.ui_wheel_sure_tv));
        click(sure, R.id.topay_tv);
        assertTrue(next(sure) instanceof WOrderPayAct);
        JSONObject o = ordersOf("4001").get(0);
        assertEquals("9402", o.getString("groupId"));
        // dispatchMode "3" is what the order records for this pickup flow.
        assertEquals("3", o.getString("dispatchMode"));
        // The order keeps the exact time text the confirm screen shows.
        assertEquals(text(sure, R.id.ddzq_time_tv), o.getString("selectTime"));
    }

    /** Outside a group that has formed, 我也去开个团 opens a new group of the goods at the group price. */
    @Test
    public void openOwnGroupFromAFormedGroup() throws Exception {
        logInAtHome();
        // With groupNumber set to 1 the detail offers 我也去开个团 instead of joining, as asserted next.
        store.find("pGroups", "groupId", "9402").put("groupNumber", 1);
        Bundle b = new Bundle();
        b.putString("queryType", "3");
        b.putString("groupId", "9402");
        Activity group = open(PinTuanDetailAct.class, b);
        assertEquals("我也去开个团", text(group, R.id.tv_button));
        click(group, R.id.tv_button);
        Activity sure = next(group);
        click(sure, R.id.topay_tv);
        assertTrue(next(sure) instanceof WOrderPayAct);
        JSONObject o = ordersOf("4001").get(0);
        // The new order is priced at the group price, not the single price.
        assertEquals("29.9", o.getString("goodsPrice"));
        assertEquals("1", store.find("pGroups", "groupId", o.getString("groupId")).getString("leaderId"));
    }

    /** Reads the orders on the pintuan home's order tab, opens one waiting to ship and asks for its refund. */
    @Test
    public void readOrderAndAskRefund() throws Exception {
        // Plain logIn, without logInAtHome, since this test changes no group row.
        logIn();
        PinTuanMainAct main = open(PinTuanMainAct.class, null);
        click(main, R.id.radio_order);
        RecyclerView list = main.findViewById(R.id.order_list);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("待发货"));
        // The first row is the order waiting to ship, 9504, whose row is checked at the end.
        press(list.getChildAt(0));
        Activity detail = next(main);
        assertTrue(detail instanceof PinTuanOrderDetailAct);
        assertTrue(texts(detail).containsAll(Arrays.asList("待发货", "永春芦柑 5斤装", "申请退款")));
        // On an order waiting to ship, the delete_order button opens the refund screen.
        click(detail, R.id.delete_order);
        Activity refund = next(detail);
        assertTrue(refund instanceof PinTuanRefundAct);
        // Submitting with no reason ticked is refused.
        click(refund, R.id.rel_submit);
        assertEquals("请至少选择一项理由", toast());
        // Ticks the second reason. The order is then stored with refundReasonId "12" and statusStr
        // 7.
        press(((RecyclerView) refund.findViewById(R.id.refund_reason_rv)).getChildAt(1));
        click(refund, R.id.rel_submit);
        JSONObject o = store.find("pOrders", "orderId", "9504");
        assertEquals(7, o.getIntValue("statusStr"));
        assertEquals("12", o.getString("refundReasonId"));
    }

    /** On a finished order: after-sales feedback (too short refused), then a review with stars. */
    @Test
    public void feedbackAndReviewFinishedOrder() throws Exception {
        logIn();
        Bundle b = new Bundle();
        b.putString("orderId", "9502");
        Activity detail = open(PinTuanOrderDetailAct.class, b);
        click(detail, R.id.tv_feedback);
        Activity feedback = next(detail);
        // Three characters, under the five the feedback needs, so nothing reaches the afterSales
        // table.
        type(feedback, R.id.et_count, "茶碎了");
        click(feedback, R.id.right_tv);
        assertEquals("最少输入5个字", toast());
        assertEquals(0, store.table("afterSales").size());
        type(feedback, R.id.et_count, "茶叶包装破损，碎了一半");
        click(feedback, R.id.right_tv);
        assertEquals("反馈已提交", toast());
        assertEquals("茶叶包装破损，碎了一半", store.find("afterSales", "orderId", "9502").getString("cause"));

        // On this finished order the same delete_order button opens the review screen.
        click(detail, R.id.delete_order);
        Activity review = next(detail);
        ((RatingBar) review.findViewById(R.id.pf_rb)).setRating(4);
        // A single character is refused; a review needs at least three.
        type(review, R.id.et_count, "好");
        click(review, R.id.right_tv);
        assertEquals("输入文字不少于3个字", toast());
        type(review, R.id.et_count, "茶香浓郁，回甘明显");
        click(review, R.id.right_tv);
        JSONObject c = store.find("pComments", "orderId", "9502");
        assertEquals("4", c.getString("shopScore"));
        assertEquals("茶香浓郁，回甘明显", c.getString("content"));
        // The order row is linked to the new comment through its evaluateId.
        assertEquals(c.getString("evaluateId"), store.find("pOrders", "orderId", "9502").getString("evaluateId"));
    }

    /** A review takes three pictures: of ten picked in the gallery, three are uploaded and sent. */
    @Test
    public void reviewSendsAtMostThreeOfThePicturesPicked() throws Exception {
        logIn();
        Bundle b = new Bundle();
        b.putString("orderId", "9502");
        Activity review = open(PinTuanWriteAppriseAct.class, b);
        // The first empty picture slot starts the gallery pick.
        press(((ViewGroup) review.findViewById(R.id.apprise_img_rv)).getChildAt(0).findViewById(R.id.img_iv));
        ClipData clip = null;
        // Writes ten temp files, each holding only the first bytes of a PNG header, and gathers
        // their file URIs into one ClipData, the shape a multi-pick gallery result takes.
        for (int i = 0; i < 10; i++) {
            File f = File.createTempFile("pick", ".png");
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            if (clip == null) clip = ClipData.newRawUri("", Uri.fromFile(f));
            else clip.addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Hands the ten URIs back as the OK result of the pick the slot started, then settle lets
        // the screen take them in.
        shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        settle();
        type(review, R.id.et_count, "茶香浓郁，回甘明显");
        click(review, R.id.right_tv);
        // The stored picture field is comma-joined, so three parts means only three of the ten
        // were kept.
        assertEquals(3, store.find("pComments", "orderId", "9502").getString("picture").split(",").length);
    }

    /** A user with no address can't have the goods delivered: the order is refused before it is sent. */
    @Test
    public void orderWithoutAddressRefused() throws Exception {
        // Empties every saved address, so the confirm screen has none to fill in.
        store.table("addresses").clear();
        logIn();
        Bundle b = new Bundle();
        b.putString("goodsId", "4001");
        PintuanGoodsDetailAct detail = open(PintuanGoodsDetailAct.class, b);
        click(detail, R.id.single_buy_ll);
        Activity sure = next(detail);
        click(sure, R.id.topay_tv);
        assertEquals("请选择收货地址", toast());
        // Still five orders, the seeded count: the refused order never reached the store.
        assertEquals(5, store.table("pOrders").size());
    }

    /** The list counts the goods sold, as its page does, and counts an order at once. */
    @Test
    public void listCountsSoldAsThePageAndRisesWithAnOrder() throws Exception {
        logInAtHome();
        Bundle b = new Bundle();
        b.putString("goodsId", "4001");
        PintuanGoodsDetailAct detail = open(PintuanGoodsDetailAct.class, b);
        // The goods page counts 230 sold before the order.
        assertTrue(texts(detail).contains(" · 已拼230件"));
        click(detail, R.id.single_buy_ll);
        // Pays for one unit by single buy, with the default choices of the confirm screen.
        click(next(detail), R.id.topay_tv);
        PinTuanMainAct main = open(PinTuanMainAct.class, null);
        // The home list now counts 231, one more than the page showed.
        assertTrue(texts(main).toString(), texts(main).contains(" · 已拼231件"));
    }

    /** The pintuan home lists goods under 1 km in whole metres. */
    @Test
    public void homeShowsNearGoodsInWholeMetres() throws Exception {
        // The seeded distance is under 1 km, so it shows as a whole number of metres with an "m"
        // suffix.
        assertTrue(texts(open(PinTuanMainAct.class, null)).contains("822m"));
    }

    /** Where commas mark decimals, the pintuan home lists goods a few km away with their distance. */
    @Test
    public void homeShowsGoodsAFewKilometresAwayWhereCommasMarkDecimals() throws Exception {
        // Moves shop 401 to a spot farther from the user, so the home list shows its distance in
        // kilometres.
        store.find("pShops", "shopId", "401").put("longitude", "118.596");
        store.find("pShops", "shopId", "401").put("latitude", "24.9255");
        // Switches the default locale to one where commas mark decimals. The shown distance must
        // still read 2.5km with a dot, and it must still parse the coordinates stored as dotted
        // strings.
        commasMarkDecimals();
        assertTrue(texts(open(PinTuanMainAct.class, null)).contains("2.5km"));
    }

    /** A pickup order's page shows the time chosen for it, and offers no follow-up review before a review. */
    @Test
    public void pickupOrderShowsItsTimeAndNoFollowUpReview() throws Exception {
        // Gives pickup order 9501 a chosen time to show on its page.
        store.find("pOrders", "orderId", "9501").put("selectTime", "2025-01-04 09:00-12:00");
        logIn();
        Bundle b = new Bundle();
        b.putString("orderId", "9501");
        Activity detail = open(PinTuanOrderDetailAct.class, b);
        assertEquals("2025-01-04 09:00-12:00", text(detail, R.id.pickup_time_tv));
        // No review exists yet, so the follow-up entry must be absent.
        assertFalse(texts(detail).contains("追加评价"));
    }

    /** A reviewed pintuan order takes its follow-up review from 追加评价. */
    @Test
    public void reviewedOrderTakesAFollowUp() throws Exception {
        // Review 9601 is tied to order 9502 both ways: the comment row takes the orderId, and the
        // order row takes the evaluateId.
        JSONObject review = store.find("pComments", "evaluateId", "9601");
        review.put("orderId", "9502");
        store.find("pOrders", "orderId", "9502").put("evaluateId", "9601");
        logIn();
        Bundle b = new Bundle();
        b.putString("orderId", "9502");
        Activity detail = open(PinTuanOrderDetailAct.class, b);
        click(detail, R.id.addPEvalappend);
        Activity more = next(detail);
        type(more, R.id.et_count, "第二箱也很甜");
        click(more, R.id.right_tv);
        // The row object read before logIn is the one checked, so the follow-up text has to land
        // in that same stored row, under content1.
        assertEquals("第二箱也很甜", review.getString("content1"));
    }

    /** Changing a review keeps the pictures it already had. */
    @Test
    public void changedReviewKeepsItsPictures() throws Exception {
        JSONObject review = store.find("pComments", "evaluateId", "9601");
        // Gives the review one stored picture, which editing the text must leave as it is.
        review.put("picture", "http://read.example/img/orange1.png");
        logIn();
        Bundle b = new Bundle();
        b.putString("orderId", "9400");
        b.putString("evaluateId", "9601");
        Activity change = open(PinTuanUpdateAppriseAct.class, b);
        type(change, R.id.et_count, "芦柑很甜，又买了一箱");
        click(change, R.id.right_tv);
        assertEquals("芦柑很甜，又买了一箱", review.getString("content"));
        // The picture field is unchanged after the update.
        assertEquals("http://read.example/img/orange1.png", review.getString("picture"));
    }

    /** The goods' comment list shows a follow-up review's own text under its heading. */
    @Test
    public void allCommentsShowTheFollowUpText() throws Exception {
        // A follow-up text on review 9601 must show in the goods' comment list.
        store.find("pComments", "evaluateId", "9601").put("content1", "第二箱也很甜");
        Bundle b = new Bundle();
        b.putString("goodsId", "4001");
        Activity all = open(PintuanAllCommentAct.class, b);
        assertEquals("第二箱也很甜", text(all, R.id.zp_content_tv));
    }

    /** 距离 on the pintuan home lists the nearest goods first, though a far one is cheaper. */
    @Test
    public void homeSortsNearestFirst() throws Exception {
        // Clones goods 4001 as 4009 at shop 402, with a group price of 9.9, under 4001's 29.9, so
        // a price order would put it first.
        JSONObject far = store.find("pGoods", "goodsId", "4001").clone();
        far.put("goodsId", "4009");
        far.put("shopId", "402");
        far.put("goodName", "晋江土笋冻");
        far.put("groupPrice", "9.9");
        store.table("pGoods").add(far);
        PinTuanMainAct main = open(PinTuanMainAct.class, null);
        // Chooses the 距离 sort; layOut then lays the list out again so child 0 is the first row of
        // the new order.
        click(main, R.id.radio_jl);
        StartApp.layOut(main);
        View first = ((RecyclerView) main.findViewById(R.id.recommend_rv)).getChildAt(0);
        assertTrue(texts(first).toString(), texts(first).contains("永春芦柑 5斤装"));
    }

    /** The order list's 已完成 tab lists the finished order. */
    @Test
    public void doneTabListsTheFinishedOrder() throws Exception {
        logIn();
        PinTuanMainAct main = open(PinTuanMainAct.class, null);
        click(main, R.id.radio_order);
        SquareJobsTest.tap(main, "已完成");
        ViewPager pages = main.findViewById(R.id.order_pager);
        // Page 4 of the order pager is the 已完成 tab; its fragment is fetched from the adapter to
        // read the page's own view.
        View done = ((ShopFragmentViewPagerAdapter) pages.getAdapter()).getItem(4).getView();
        assertTrue(texts(done).toString(), texts(done).contains("安溪铁观音 250g"));
    }

    /** A cancelled order's 删除订单, confirmed, deletes that order. */
    @Test
    public void cancelledOrderIsDeletedFromItsButton() throws Exception {
        logIn();
        // Turns order 9502 into a cancelled one, statusStr 6, which offers 删除订单 in the order list.
        store.find("pOrders", "orderId", "9502").put("statusStr", 6);
        PinTuanMainAct main = open(PinTuanMainAct.class, null);
        click(main, R.id.radio_order);
        TakeoutOrderJobsTest.tap(main.findViewById(R.id.order_list), "删除订单");
        // Confirms the delete dialog; the order row is then gone from the store.
        SquareJobsTest.sure();
        assertNull(store.find("pOrders", "orderId", "9502"));
    }

    /** The shipped order on the 待收货 tab shows its parcel's traces, the newest marked (closed again from the dialog), then is received. */
    @Test
    public void shippedOrderShowsTracesAndIsReceived() throws Exception {
        logIn();
        PinTuanMainAct main = open(PinTuanMainAct.class, null);
        click(main, R.id.radio_order);
        SquareJobsTest.tap(main, "待收货");
        ViewPager pages = main.findViewById(R.id.order_pager);
        // Page 3 of the order pager is the 待收货 tab; tapping the goods name opens that order's
        // detail.
        SquareJobsTest.tap(((ShopFragmentViewPagerAdapter) pages.getAdapter()).getItem(3).getView(), "安溪铁观音 250g");
        Activity detail = next(main);
        assertTrue(texts(detail).containsAll(Arrays.asList("顺丰速运", "SF1302458876521", "确认收货")));
        // A shipped order's detail shows neither a verification-code control nor an add control.
        assertFalse(texts(detail).contains("获取验证码") || texts(detail).contains("添加"));
        click(detail, R.id.lin_logistics);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("快件已到达【泉州鲤城营业点】，派件员正在派件"));
        // The newest trace, on top, has the red dot; the older ones the white ring.
        RecyclerView traces = d.findViewById(R.id.rv);
        // The first trace dot's fill is the opaque red 0xFFF43031. The second trace's dot fill is
        // white.
        assertEquals(0xFFF43031, ((GradientDrawable) traces.getChildAt(0).findViewById(R.id.dot_iv).getBackground()).getColor().getDefaultColor());
        assertEquals(Color.WHITE, ((GradientDrawable) traces.getChildAt(1).findViewById(R.id.dot_iv).getBackground()).getColor().getDefaultColor());
        // The close control shows whole below the list.
        View close = d.findViewById(R.id.close_iv);
        Rect shown = new Rect();
        // The visible rect must be as tall as the view itself, so no part of it is clipped
        // off-screen.
        assertTrue(close.getGlobalVisibleRect(shown) && shown.height() == close.getHeight());
        press(close);
        assertFalse(d.isShowing());
        // On a shipped order the delete_order button confirms receipt. Once the dialog is
        // confirmed, the order's statusStr is 5.
        click(detail, R.id.delete_order);
        SquareJobsTest.sure();
        assertEquals(5, store.find("pOrders", "orderId", "9505").getIntValue("statusStr"));
    }
}
