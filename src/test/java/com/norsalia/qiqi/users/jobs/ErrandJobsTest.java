/*
 * Drives the errand flows, fetch-and-send and buy-for-me, from the errand home page, and checks
 * what each order holds in the store against the total the page showed. Tests that place an order
 * log in and add a second address. Shared helpers then fill the form: a pickup and a delivery
 * address picked from the address list, or a shop found through the map search, and goods picked
 * on a dialog sheet. Static helpers find the shown fragment, press views inside a root and read
 * TextViews. Other tests cover refusal of incomplete forms, an order booked for a later pickup
 * time, coupon and fee changes, after-sale and refund details, and leaving the order list while a
 * request is out.
 */
package com.norsalia.qiqi.users.jobs;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.RunAddAddressAct;
import com.norsalia.qiqi.users.activitys.RunHomePageAct;
import com.norsalia.qiqi.users.activitys.RunOrderInfoAct;
import com.norsalia.qiqi.users.activitys.RunOrderListAct;
import com.norsalia.qiqi.users.activitys.WOrderPayAct;
import com.norsalia.qiqi.users.fragments.FetchFragment;
import com.norsalia.qiqi.users.fragments.HelpBuyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The errands: fetch-and-send and buy-for-me placed, priced by the server, listed and opened. */
public class ErrandJobsTest extends AppTest {

    /** A second address of the seeded user, across the city from the first. */
    JSONObject secondAddress() {
        // Parses a fixed address on a different spot from the seeded one, with isDefault 0.
        JSONObject address = JSONObject.parseObject("{\"userId\":\"1\",\"name\":\"李四\",\"phone\":\"13933334444\",\"sex\":\"2\","
                + "\"lbsName\":\"浦西万达\",\"address\":\"江滨南路\",\"houseNum\":\"1楼\",\"isDefault\":\"0\",\"longitude\":118.62,"
                + "\"latitude\":24.88,\"tag\":0,\"province\":\"福建省\",\"city\":\"泉州市\",\"area\":\"丰泽区\",\"adCode\":\"350503\"}");
        // The added row is returned as stored, with the addressId the store gave it.
        return store.add("addresses", "addressId", address);
    }

    /**
     * Returns the first fragment of the given class. If the activity holds none, the test fails.
     */
    static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Presses a view looked up inside any root view, not only an activity.
     */
    static void click(View root, int id) throws InterruptedException {
        press(root.findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** From the errand page, picks on RunChooseAddressAct the address showing the text. */
    static void pickAddress(Activity home, View page, int id, String text) throws InterruptedException {
        // Every address row whose text contains the given text is pressed, not only the first. The
        // choosing activity is then closed through AddressJobsTest.back.
        click(page, id);
        Activity choose = next(home);
        LinearLayout rows = choose.findViewById(R.id.address_list_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).toString().contains(text)) press(rows.getChildAt(i));
        }
        AddressJobsTest.back(home, choose);
    }

    @Test
    public void fetchAndSendErrandIsPlacedAtTheServersPriceLeftUnpaidAndListed() throws Exception {
        // With 8 kg on the goods sheet, the stored order carries the base, special and weight fees
        // and the total that was shown before submitting.
        logIn();
        secondAddress();
        RunHomePageAct home = open(RunHomePageAct.class, null);
        View fetch = fetchCakeFromWestStreetToWanda(home);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) sheet.findViewById(R.id.good_info_weight_np)).setValue(8);
        click(sheet, R.id.good_info_sure_tv);
        // The total is read before submitting, so the comparison below checks the price shown to
        // the user.
        String shown = text(fetch, R.id.tv_tprice);
        click(fetch, R.id.rel_submit);
        assertEquals("提交订单成功!", toast());
        JSONObject order = store.find("runOrders", "goodName", "鲜花蛋糕");
        // 4.7 km: 6 for 3 km + 2 km x 2; 鲜花蛋糕 is special goods (3); 8 kg: 3 kg over 5 kg x 1; the total adds the time slot's fee.
        assertEquals("10.00", order.getString("price"));
        assertEquals("3.00", order.getString("specialAttach"));
        assertEquals("3.00", order.getString("weightAttach"));
        assertEquals("¥" + order.getString("payAmount"), shown);
        // The receiving address is stored as its place name followed by its house number.
        assertEquals("浦西万达1楼", order.getString("rcvAddress"));

        Activity pay = next(home);
        assertTrue(pay instanceof WOrderPayAct);
        assertTrue(texts(pay).contains("¥" + order.getString("payAmount")));
        // Confirming on the pay page marks the order status 1 but leaves the page open.
        click(pay, R.id.sure_btn);
        assertEquals("1", order.getString("orderStatus"));
        assertFalse(pay.isFinishing());

        click(home, R.id.right_tv);
        Activity list = next(home);
        RecyclerView orders = list.findViewById(R.id.order_list);
        // The list holds the new order and two seeded ones, with the new order in the first row.
        assertEquals(3, orders.getAdapter().getItemCount());
        assertTrue(texts(orders.getChildAt(0)).contains("浦西万达1楼"));
        press(orders.getChildAt(0));
        Activity info = next(list);
        assertTrue(info instanceof RunOrderInfoAct);
        assertTrue(texts(info).toString().contains("订单编号：" + order.getString("orderNo")));
        assertTrue(texts(info).toString().contains("物品：鲜花蛋糕 8公斤"));
    }

    /** Where commas mark decimals, a fetch of 8 kg (over the first weight tier) is placed at the total shown. */
    @Test
    public void fetchOverTheFirstWeightTierIsPlacedWhereCommasMarkDecimals() throws Exception {
        logIn();
        secondAddress();
        // Switches number formatting to one where commas mark decimals before the page formats its
        // prices.
        commasMarkDecimals();
        RunHomePageAct home = open(RunHomePageAct.class, null);
        View fetch = fetchCakeFromWestStreetToWanda(home);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) sheet.findViewById(R.id.good_info_weight_np)).setValue(8);
        click(sheet, R.id.good_info_sure_tv);
        String shown = text(fetch, R.id.tv_tprice);
        click(fetch, R.id.rel_submit);
        // The shown total, including its formatting, must equal the stored payAmount prefixed with
        // ¥.
        assertEquals("¥" + store.find("runOrders", "goodName", "鲜花蛋糕").getString("payAmount"), shown);
    }

    /** A pickup booked for tomorrow 07:00 is placed at that time, however long the form stays open. */
    @Test
    public void fetchAndSendErrandBookedForLaterKeepsItsTime() throws Exception {
        logIn();
        secondAddress();
        RunHomePageAct home = open(RunHomePageAct.class, null);
        View fetch = fetchCakeFromWestStreetToWanda(home);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The goods sheet is confirmed with its default weight.
        click(sheet, R.id.good_info_sure_tv);
        click(fetch, R.id.lin_pickup_time);
        View times = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picks the next day, then the 07:00 slot, on the time dialog.
        SquareJobsTest.tap(times, "明天");
        TakeoutOrderJobsTest.tap(times, "07:00");
        // Moves the main looper three minutes ahead, so any timer on the page runs before
        // submitting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        click(fetch, R.id.rel_submit);
        assertEquals("提交订单成功!", toast());
        // The expected time uses LocalDate.now, so it is tomorrow in the JVM's default zone.
        assertEquals(LocalDate.now().plusDays(1) + " 07:00:00", store.find("runOrders", "goodName", "鲜花蛋糕").getString("pickUpTime"));
    }

    /** Fetches from 泉州西街 to 浦西万达 and picks 鲜花蛋糕 on the goods sheet, which stays open. */
    private static View fetchCakeFromWestStreetToWanda(RunHomePageAct home) throws InterruptedException {
        View fetch = page(home, FetchFragment.class).getView();
        pickAddress(home, fetch, R.id.lin_delivery, "泉州西街");
        pickAddress(home, fetch, R.id.lin_receive, "浦西万达");
        click(fetch, R.id.edt_shopname);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The goods sheet's second row is the cake.
        press(((RecyclerView) sheet.findViewById(R.id.good_info_rv)).getChildAt(1));
        return fetch;
    }

    /** Opens buy-for-me, buys at a shop found on the map's search (人民医院) and delivers to 浦西万达. */
    private static View buyForMeFromTheSearchedHospital(RunHomePageAct home) throws InterruptedException {
        click(home, R.id.rb_daigou);
        View buy = page(home, HelpBuyFragment.class).getView();
        // The pickup place comes from the map: open it, open its search, take the first result and
        // confirm the map.
        click(buy, R.id.lin_delivery);
        Activity map = next(home);
        click(map, R.id.choose_address_layout);
        Activity search = next(map);
        type(search, R.id.input_search_et, "人民医院");
        // Settling lets the search results arrive before the list is read.
        settle();
        ListView places = search.findViewById(R.id.address_ListView);
        // Clicks the first search result as an item click at position 0.
        places.performItemClick(places.getChildAt(0), 0, 0);
        AddressJobsTest.back(map, search);
        click(map, R.id.sure_btn);
        AddressJobsTest.back(home, map);
        pickAddress(home, buy, R.id.lin_receive, "浦西万达");
        return buy;
    }

    @Test
    public void buyForMeErrandIsPlacedFromASearchedShop() throws Exception {
        logIn();
        secondAddress();
        RunHomePageAct home = open(RunHomePageAct.class, null);
        View buy = buyForMeFromTheSearchedHospital(home);
        click(buy, R.id.rel_submit);
        // With both addresses set but no goods, submitting is refused.
        assertEquals("请填写物品信息", toast());
        ((TextView) buy.findViewById(R.id.edt_Shopname)).setText("感冒药两盒");
        click(buy, R.id.rel_submit);
        assertEquals("提交订单成功!", toast());
        JSONObject order = store.find("runOrders", "goodsSpec", "感冒药两盒");
        // Buy-for-me orders are stored with type 2, and the sending address starts with the
        // searched place's name.
        assertEquals("2", order.getString("type"));
        assertTrue(order.getString("sendAddress").startsWith("人民医院"));
        assertEquals("¥" + order.getString("payAmount"), text(buy, R.id.tv_Tprice));
        assertTrue(next(home) instanceof WOrderPayAct);
    }

    /** Where commas mark decimals, buy-for-me still shows the total the order is placed at. */
    @Test
    public void buyForMeTotalIsPlacedWhereCommasMarkDecimals() throws Exception {
        logIn();
        secondAddress();
        commasMarkDecimals();
        View buy = buyForMeFromTheSearchedHospital(open(RunHomePageAct.class, null));
        ((TextView) buy.findViewById(R.id.edt_Shopname)).setText("感冒药两盒");
        click(buy, R.id.rel_submit);
        assertEquals("¥" + store.find("runOrders", "goodsSpec", "感冒药两盒").getString("payAmount"), text(buy, R.id.tv_Tprice));
    }

    /** With a coupon picked, a delivery fee the server has changed, confirmed, places the order at the total shown. */
    @Test
    public void buyForMeErrandWithACouponConfirmsAChangedFeeAtTheTotalShown() throws Exception {
        logIn();
        secondAddress();
        // Seeds an unused coupon of 3 for business type 5 with no threshold, valid across the
        // current time.
        store.add("wUserCoupons", "userGetId", JSONObject.parseObject("{\"couponId\":\"95\",\"userId\":\"1\",\"businessType\":\"5\","
                + "\"couponType\":\"1\",\"couponName\":\"跑腿红包\",\"amount\":\"3\",\"thresholdAmount\":\"0\",\"status\":\"0\","
                + "\"startTime\":\"2024-01-01 00:00:00\",\"endTime\":\"2099-12-31 23:59:59\"}"));
        RunHomePageAct home = open(RunHomePageAct.class, null);
        View buy = buyForMeFromTheSearchedHospital(home);
        ((TextView) buy.findViewById(R.id.edt_Shopname)).setText("感冒药两盒");
        click(buy, R.id.lin_coupon);
        Activity coupons = next(home);
        // The first coupon in the list is picked and the page is returned to.
        press(((RecyclerView) coupons.findViewById(R.id.order_list)).getChildAt(0));
        AddressJobsTest.back(home, coupons);
        // The start price is changed after the total was shown, so the server's price differs. The
        // confirm dialog accepted next places the order.
        store.find("custs", "custId", "1").put("errandStartPrice", 9);
        click(buy, R.id.rel_submit);
        SquareJobsTest.sure();
        JSONObject order = store.find("runOrders", "goodsSpec", "感冒药两盒");
        // Placing the order marks the coupon used (status 1).
        assertEquals("1", store.find("wUserCoupons", "couponId", "95").getString("status"));
        assertEquals("¥" + order.getString("payAmount"), text(buy, R.id.tv_Tprice));
        RunAddAddressAct.type1 = -1; // the address picked last would fill the next test's errand page
        RunAddAddressAct.baseAddressModel = null;
    }

    @Test
    public void errandWithoutAddressOrGoodsIsRefused() throws Exception {
        // Each missing part is refused in turn: pickup, receiving and goods. Receiving cannot even
        // be opened before pickup is set.
        logIn();
        secondAddress();
        int before = store.table("runOrders").size();
        RunHomePageAct home = open(RunHomePageAct.class, null);
        View fetch = page(home, FetchFragment.class).getView();
        click(fetch, R.id.rel_submit);
        assertEquals("请填写发货信息", toast());
        click(fetch, R.id.lin_receive);
        assertEquals("请先填写发货信息", toast());
        pickAddress(home, fetch, R.id.lin_delivery, "泉州西街");
        click(fetch, R.id.rel_submit);
        assertEquals("请填写收货信息", toast());
        pickAddress(home, fetch, R.id.lin_receive, "浦西万达");
        click(fetch, R.id.rel_submit);
        assertEquals("请填写物品信息", toast());
        // None of the refused submits adds an order.
        assertEquals(before, store.table("runOrders").size());
    }

    /** An errand order whose after-sale was handled shows its reason, details, times and the platform's reply. */
    @Test
    public void afterSaleOfAnErrandOrderShowsWhatItHolds() throws Exception {
        logIn();
        RunHomePageAct home = open(RunHomePageAct.class, null);
        click(home, R.id.right_tv);
        Activity list = next(home);
        RecyclerView orders = list.findViewById(R.id.order_list);
        // The second row is a seeded order delivered to the second address.
        View row = orders.getChildAt(1);
        assertTrue(texts(row).toString(), texts(row).contains("浦西万达1楼"));
        press(row);
        Activity info = next(list);
        // The left button of the order details opens the after-sale page.
        click(info, R.id.left_btn);
        Activity afterSale = next(info);
        assertTrue(texts(afterSale).toString(), texts(afterSale).containsAll(java.util.Arrays.asList("售后已处理", "2025-01-10 15:00:00",
                "售后原因：物品损坏", "问题描述：文件袋被雨水打湿", "申请时间：2025-01-10 11:00:00", "平台回复：已核实，补偿3元")));
    }

    /** Left while an order's details are asked for, the errand order list lets their late answer go. */
    @Test
    public void errandOrderListLeftWhileAnOrderOpensLetsTheAnswerGo() throws Exception {
        logIn();
        // setup takes the list through create, start and resume, and the settle lets the first
        // page of orders load.
        ActivityController<RunOrderListAct> list = Robolectric.buildActivity(RunOrderListAct.class).setup();
        settle();
        ((RecyclerView) list.get().findViewById(R.id.order_list)).getChildAt(0).performClick();
        // The half-second sleep gives the details request time to go out before the list is
        // paused, stopped and destroyed.
        Thread.sleep(500);
        list.pause().stop().destroy();
        // The test passes if the late answer, settled after destruction, throws nothing.
        settle();
    }

    /** A refunding errand order's row offers 退款详情, which opens the refund's details. */
    @Test
    public void refundingErrandOrderRowOpensItsRefundDetails() throws Exception {
        logIn();
        // fluentPut returns the order, so both fields are set on seeded order 5002. Status 3 marks
        // it refunding.
        store.find("runOrders", "orderId", "5002").fluentPut("orderStatus", "3").put("refundReason", "不需要了");
        RunHomePageAct home = open(RunHomePageAct.class, null);
        click(home, R.id.right_tv);
        Activity list = next(home);
        // Order 5002 is expected in the first row, where the refund-details action is tapped by
        // its text.
        TakeoutOrderJobsTest.tap(((RecyclerView) list.findViewById(R.id.order_list)).getChildAt(0), "退款详情");
        Activity info = next(list);
        assertTrue(texts(info).toString(), texts(info).containsAll(java.util.Arrays.asList("退款详情", "不需要了")));
    }
}
