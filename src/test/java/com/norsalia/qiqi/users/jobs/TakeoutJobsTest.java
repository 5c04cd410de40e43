package com.norsalia.qiqi.users.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.HomeSearchAct1;
import com.norsalia.qiqi.users.activitys.MainTabAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.activitys.WaimaiMainTabAct;
import com.norsalia.qiqi.users.base.ShopCar;
import com.norsalia.qiqi.users.fragments.ShopGoodsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Takeout: the shop page, its cart, checkout and payment. */
public class TakeoutJobsTest extends AppTest {

    /** The shop page re-lays itself out on every frame (its app bar listener); frames run only as time passes. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        ShopCar.setInstance(null);
    }

    /** The shop page, opened the way the takeout home list opens it. */
    static WShopAct openShop(String shopId) throws InterruptedException {
        Bundle b = new Bundle();
        b.putString("shopId", shopId);
        return open(WShopAct.class, b);
    }

    /** Clicks the view id in the row of the list that shows the text. */
    static void clickInRow(RecyclerView list, String text, int id) throws InterruptedException {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                press(id == 0 ? row : row.findViewById(id));
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    static View goodsView(WShopAct shop) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopGoodsFragment) return f.getView();
        }
        throw new AssertionError("no goods tab");
    }

    /** Picks the item of the sheet (dialog) showing now. */
    static void pick(String text) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        for (View v : all(d.getWindow().getDecorView())) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                press(v);
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(d.getWindow().getDecorView()));
    }

    static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Clicks the sure button of the notice dialog showing now, if one shows. */
    static void confirmIfAsked() throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.findViewById(R.id.sure_tv) != null) {
            press(d.findViewById(R.id.sure_tv));
        }
    }

    /** Fills the cart of shop 101 as a user does; returns the shop page. */
    static WShopAct fillCart() throws InterruptedException {
        WShopAct shop = openShop("101");
        View goods = goodsView(shop);
        RecyclerView types = goods.findViewById(R.id.type_rv), list = goods.findViewById(R.id.goods_rv);
        clickInRow(list, "招牌面线糊", R.id.choose_spec_tv);
        pick("大份 ¥15");
        clickInRow(types, "小吃", 0);
        for (int i = 0; i < 3; i++) clickInRow(list, "醋肉", R.id.add_iv);
        clickInRow(list, "醋肉", R.id.minus_iv);
        return shop;
    }

    @Test
    public void cartCheckoutWithCouponAndPayStaysUnpaid() throws Exception {
        logIn();
        WShopAct shop = fillCart();
        // 大份 15, 醋肉 6 (one at the discount price) + 8, box fees 1 + 0.5 × 2.
        assertEquals("3", text(shop, R.id.shopcar_icon_number_tv));
        assertEquals("￥31", text(shop, R.id.shopcar_jiesuan_money_tv));
        assertEquals("￥33", text(shop, R.id.shopcar_jiesuan_money_no_discount_tv));

        click(shop, R.id.shopcar_jiesuan_tv);
        Activity commit = next(shop);
        assertTrue(texts(commit).contains("福建省泉州市鲤城区西街8号"));
        click(commit, R.id.time_layout);
        RecyclerView times = ShadowDialog.getLatestDialog().findViewById(R.id.send_time_rv);
        press(times.getChildAt(0));
        confirmIfAsked();
        click(commit, R.id.useCouponLayout);
        Activity coupons = next(commit);
        clickInRow(coupons.findViewById(R.id.couponListRv), "外卖红包", 0);
        Thread.sleep(300);
        settle();
        shadowOf(commit).receiveResult(shadowOf(commit).getNextStartedActivityForResult().intent,
                shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        settle();
        click(commit, R.id.pay_tv);
        confirmIfAsked();
        Activity pay = next(commit);
        assertEquals("WOrderPayAct", pay.getClass().getSimpleName());

        // goods 29 + box 2 + freight 3 - 满20减3 - coupon 5
        JSONObject order = store.table("wOrders").getJSONObject(store.table("wOrders").size() - 1);
        assertEquals("26", order.getString("totalAmount"));
        assertEquals("801", order.getString("couponId"));
        assertEquals(0, ShopCar.getInstance().getGoodsCountInShop("101"));

        click(pay, R.id.alipay_cb);
        click(pay, R.id.sure_btn);
        assertEquals("支付失败", toast());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat());
        click(pay, R.id.weixin_cb);
        click(pay, R.id.sure_btn);
        assertEquals(2, store.table("wPayments").size());
        assertEquals("1", order.getString("status"));
        assertEquals("0", order.getString("payed"));
    }

    @Test
    public void checkoutStopsWithEmptyCartAndWithoutAddress() throws Exception {
        logIn();
        WShopAct shop = openShop("101");
        // Nothing in the cart: the bar asks for the minimum order and checking out starts nothing.
        assertEquals("¥15起送", text(shop, R.id.shopcar_jiesuan_tv));
        click(shop, R.id.shopcar_jiesuan_tv);
        assertNull(shadowOf(shop).getNextStartedActivity());
        shop.finish();

        store.table("addresses").clear();
        shop = fillCart();
        click(shop, R.id.shopcar_jiesuan_tv);
        Activity commit = next(shop);
        click(commit, R.id.pay_tv);
        assertEquals("请选择收货地址", toast());
        assertEquals(2, store.table("wOrders").size());
    }

    @Test
    public void favouriteAndUnfavouriteShop() throws Exception {
        logIn();
        WShopAct shop = openShop("101");
        click(shop, R.id.collect_tv);
        assertEquals("已收藏", text(shop, R.id.collect_tv));
        assertEquals(1, store.where("collects", c -> "101".equals(c.getString("shopId"))).size());
        click(shop, R.id.collect_tv);
        assertEquals("收藏", text(shop, R.id.collect_tv));
        assertEquals(0, store.where("collects", c -> "101".equals(c.getString("shopId"))).size());
    }

    /** WeChat, as installed on the phone (the app asks for it before paying by WeChat). */
    static PackageInfo wechat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        return info;
    }

    /** The home's shop list shows how far each shop is, in m or km, and every shop it lists opens its page. */
    @Test
    public void homeShopsShowTheirDistanceAndEachOpens() throws Exception {
        Activity main = com.norsalia.qiqi.users.StartApp.startToMain();
        settle();
        RecyclerView list = main.findViewById(R.id.recommend_shop_rv);
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            seen.addAll(texts(row));
            String name = ((TextView) row.findViewById(R.id.name_tv)).getText().toString();
            press(row);
            Activity shop = next(main);
            assertTrue(name + " " + texts(shop), shop instanceof WShopAct && texts(shop).contains(name));
        }
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(seen.toString(), seen.contains("30分钟 | 1.4km") && seen.contains("30分钟 | 822m"));
    }

    /** A takeout shop under a kilometre away shows whole metres in the search's takeout tab and on the takeout home. */
    @Test
    public void aNearShopShowsWholeMetres() throws Exception {
        JSONObject near = store.find("shops", "shopId", "101").clone();
        near.put("shopId", "109");
        near.put("longitude", "118.590");
        near.put("latitude", "24.908");
        store.table("shops").add(near);
        Activity search = open(HomeSearchAct1.class, null);
        type(search, R.id.search_et, "面线");
        click(search, R.id.search_tv);
        List<String> seen = texts(SearchJobsTest.page(next(search), 0));
        seen.addAll(texts(open(WaimaiMainTabAct.class, null)));
        MainTabAct.mWaimaiChoosedAddress = null; // the takeout home chose an address for the home list: the next tests start without
        assertEquals(seen.toString(), 2, seen.stream().filter(t -> t.matches("30分钟 \\| \\d+m")).count());
    }

    /** On a phone that writes decimals with a comma, the takeout home still shows a shop 1.3 km away. */
    @Test
    public void takeoutHomeShowsKilometresOnACommaLocale() throws Exception {
        commasMarkDecimals();
        try {
            List<String> seen = texts(open(WaimaiMainTabAct.class, null));
            assertTrue(seen.toString(), seen.contains("30分钟 | 1.3km"));
        } finally {
            MainTabAct.mWaimaiChoosedAddress = null;
        }
    }

    /** On a phone that writes decimals with a comma, scrolling the shop page folds its header into the search bar. */
    @Test
    public void shopHeaderFoldsOnACommaLocale() throws Exception {
        commasMarkDecimals();
        WShopAct shop = openShop("101");
        ((android.support.design.widget.AppBarLayout) shop.findViewById(R.id.appbar_layout)).setExpanded(false, false);
        settle();
        assertTrue(shop.findViewById(R.id.search_top_et).isShown());
    }

    /** With the address chosen, the coupon rows offer the coupons, and a chosen 红包 shows and comes off the page's total. */
    @Test
    public void chosenCouponShowsAndComesOffThePageTotal() throws Exception {
        logIn();
        WShopAct shop = fillCart();
        click(shop, R.id.shopcar_jiesuan_tv);
        Activity commit = next(shop);
        assertEquals("1张可用", text(commit, R.id.couponTv));
        assertEquals("暂无可用", text(commit, R.id.shop_couponTv));
        click(commit, R.id.useCouponLayout);
        Activity coupons = next(commit);
        clickInRow(coupons.findViewById(R.id.couponListRv), "外卖红包", 0);
        shadowOf(commit).receiveResult(shadowOf(commit).getNextStartedActivityForResult().intent,
                shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        settle();
        assertEquals("-￥5", text(commit, R.id.couponTv));
        // The order's total, as placed and paid in cartCheckoutWithCouponAndPayStaysUnpaid.
        assertEquals("￥26", text(commit, R.id.total_price_tv));
    }

    /** A goods row opens the goods' detail; shared from there to the circle, it hands the goods on to the post. */
    @Test
    public void goodsRowOpensItsDetailWhoseShareCarriesTheGoods() throws Exception {
        logIn();
        WShopAct shop = openShop("101");
        clickInRow(goodsView(shop).findViewById(R.id.goods_rv), "招牌面线糊", 0);
        assertEquals("招牌面线糊", text(shop, R.id.detail_name_tv));
        click(shop, R.id.detail_more_tv);
        press(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_circle_tv));
        assertEquals(store.find("wGoods", "name", "招牌面线糊").getString("goodsId"), shadowOf(shop).getNextStartedActivity().getStringExtra("shopId"));
    }

    /** A goods of the shop's 推荐 row opens the goods' detail too. */
    @Test
    public void recommendedGoodsOpensItsDetail() throws Exception {
        WShopAct shop = openShop("101");
        press(((RecyclerView) shop.findViewById(R.id.tuijian_rv)).getChildAt(0));
        assertEquals("招牌面线糊", text(shop, R.id.detail_name_tv));
    }

    /** A goods that runs no discount, its discount stock not set, goes into the cart from its row. */
    @Test
    public void goodsWithoutDiscountStockGoesIntoTheCart() throws Exception {
        JSONObject g = store.find("wGoods", "goodsId", "1002");
        g.put("discountPrice", "");
        g.put("discountStock", "");
        WShopAct shop = openShop("101");
        View goods = goodsView(shop);
        clickInRow(goods.findViewById(R.id.type_rv), "小吃", 0);
        clickInRow(goods.findViewById(R.id.goods_rv), "醋肉", R.id.add_iv);
        assertEquals("1", text(shop, R.id.shopcar_icon_number_tv));
    }

    /** The cart bar's delivery fee is the one checkout charges. */
    @Test
    public void cartBarAndCheckoutChargeTheSameFreight() throws Exception {
        logIn();
        WShopAct shop = fillCart();
        assertEquals("另需配送费¥3", text(shop, R.id.shopcar_jiesuan_dispatch_fee_tv));
        click(shop, R.id.shopcar_jiesuan_tv);
        assertEquals("￥3", text(next(shop), R.id.freight_price));
    }

    /** A voucher taken on the shop page can be chosen at checkout, and 不使用代金券 takes it off again. */
    @Test
    public void shopVoucherTakenCanBeChosenAndDropped() throws Exception {
        logIn();
        WShopAct shop = openShop("101");
        TakeoutOrderJobsTest.tap(shop.getWindow().getDecorView(), "领取");
        shop.finish();
        shop = fillCart();
        click(shop, R.id.shopcar_jiesuan_tv);
        Activity commit = next(shop);
        click(commit, R.id.shopCouponLayout);
        clickInRow(next(commit).findViewById(R.id.cash_rv), "西街面线糊代金券", 0);
        assertEquals("-￥2", text(commit, R.id.shop_couponTv));
        click(commit, R.id.shopCouponLayout);
        click(next(commit), R.id.choose_not_ll);
        assertEquals("1张可用", text(commit, R.id.shop_couponTv));
        assertEquals("￥31", text(commit, R.id.total_price_tv));
    }

    /** The shop's reply to a review shows under it on the shop's 评价 tab. */
    @Test
    public void shopReplyShowsUnderTheReview() throws Exception {
        WShopAct shop = openShop("101");
        TakeoutOrderJobsTest.tap(shop.getWindow().getDecorView(), "评价(1)");
        assertTrue(texts(shop).toString(), texts(shop).contains("商家回复：谢谢支持"));
    }

    /** After a review filter that has none (差评), 全部 still pulls up its next page of reviews. */
    @Test
    public void reviewsPageOnAfterAFilterWithNone() throws Exception {
        JSONObject review = store.find("wComments", "evaluateId", "9501");
        for (int i = 0; i < 10; i++) {
            JSONObject more = review.clone();
            more.put("evaluateId", "960" + i);
            more.put("content", "好吃" + i);
            more.put("addTime", "2024-06-1" + i + " 12:00:00");
            store.table("wComments").add(more);
        }
        WShopAct shop = openShop("101");
        TakeoutOrderJobsTest.tap(shop.getWindow().getDecorView(), "评价(11)");
        press(SquareJobsTest.find(shop.getWindow().getDecorView(), "差评(0)"));
        press(SquareJobsTest.find(shop.getWindow().getDecorView(), "全部(11)"));
        RecyclerView list = shop.findViewById(R.id.apprise_list_rv);
        list.scrollBy(0, 100000);
        settle();
        HomeJobsTest.pullUp(list);
        list.scrollBy(0, 100000);
        settle();
        assertTrue(texts(list).toString(), texts(list).contains("汤头很鲜，大肠处理得干净"));
    }

    /** The takeout home's 满减优惠 lists the shops running a full reduction. */
    @Test
    public void fullReductionFilterListsTheShopsRunningOne() throws Exception {
        Activity main = com.norsalia.qiqi.users.StartApp.startToMain();
        settle();
        TakeoutOrderJobsTest.tap(main.getWindow().getDecorView(), "外卖");
        Activity home = next(main);
        RecyclerView list = home.findViewById(R.id.main_rv);
        TakeoutOrderJobsTest.tap(list.findViewHolderForAdapterPosition(1).itemView, "满减优惠");
        List<String> names = new ArrayList<>();
        for (int i = 2; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name_tv);
            if (name != null) names.add(name.getText().toString());
        }
        // The start located the user and the takeout home chose an address: the next tests start without.
        com.norsalia.qiqi.users.base.ContactUtils.baseLocation = null;
        MainTabAct.mWaimaiChoosedAddress = null;
        assertEquals(java.util.Arrays.asList("西街面线糊", "刺桐奶茶"), names);
    }
}
