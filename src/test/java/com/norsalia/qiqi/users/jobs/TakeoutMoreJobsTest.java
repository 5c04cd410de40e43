/*
 * Drives the takeout screens through their views to check three flows: the cart that spans all
 * shops, searching shops by hot word, and a pickup checkout. Each test starts from the same base.
 * Frame callbacks are paused, the shared ShopCar instance is cleared, and resetBusAndCity runs.
 * Carts are filled through TakeoutJobsTest.fillCart, and rows are tapped by their text through
 * TakeoutOrderJobsTest.tap. Checks read the texts shown on screen, the last toast, and rows that a
 * checkout appends to the store's wOrders table.
 */
package com.norsalia.qiqi.users.jobs;

import android.app.Activity;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.Await;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.TotalShopCartAct;
import com.norsalia.qiqi.users.activitys.WSearchAct;
import com.norsalia.qiqi.users.activitys.WShopAct;
import com.norsalia.qiqi.users.base.ShopCar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Takeout: the cart of all shops, searching shops and goods, and fetching an order at the shop. */
public class TakeoutMoreJobsTest extends AppTest {

    /** The shop and order pages re-lay themselves out on every frame; frames run only as time passes. */
    @Before
    public void pauseFrames() throws Exception {
        ShadowChoreographer.setPaused(true);
        // Clearing the cart instance makes each test build its cart from nothing, so the totals
        // and rows asserted below are not added to goods from an earlier test.
        ShopCar.setInstance(null);
        resetBusAndCity();
    }

    @Test
    public void cartOfAllShopsSettlesAShop() throws Exception {
        logIn();
        // fillCart hands back the shop page with its cart filled. Finishing that page leaves only
        // the cart contents for the all-shops cart to show.
        TakeoutJobsTest.fillCart().finish();
        // The takeout home's cart button opens it without extras.
        Activity cart = open(TotalShopCartAct.class, null);
        assertTrue(texts(cart).toString(), texts(cart).containsAll(Arrays.asList(
                "西街面线糊", "招牌面线糊", "大份", "醋肉", "x2", "还有1个商品", "合计：￥31", "去结算")));
        // Only the first good is listed at first, and the rest fold behind this row. Tapping it
        // unfolds them together with the box fee and the 收起 label.
        TakeoutOrderJobsTest.tap(cart.getWindow().getDecorView(), "还有1个商品");
        assertTrue(texts(cart).toString(), texts(cart).containsAll(Arrays.asList("餐盒费", "￥2", "收起")));
        click(cart, R.id.settlementTv);
        // Settlement starts the next screen asynchronously, so the test waits for a started
        // activity before next() reads it.
        Await.until(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Activity commit = next(cart);
        assertEquals("CommitOrderAct", commit.getClass().getSimpleName());
        assertTrue(texts(commit).toString(), texts(commit).containsAll(Arrays.asList("招牌面线糊", "醋肉", "福建省泉州市鲤城区西街8号")));
    }

    /** A shop opened from the cart of all shops and emptied on its page is gone from that cart on return. */
    @Test
    public void shopEmptiedOnItsPageLeavesTheCartOfAllShops() throws Exception {
        TakeoutJobsTest.fillCart().finish();
        // The cart is built through a controller rather than open(), so that this same instance
        // can later be stopped and brought back as if the user returned to it.
        ActivityController<TotalShopCartAct> controller = Robolectric.buildActivity(TotalShopCartAct.class).setup();
        settle();
        Activity cart = controller.get();
        TakeoutOrderJobsTest.tap(cart.getWindow().getDecorView(), "西街面线糊");
        // The cart is paused and stopped while the shop page is on top, as it would be when the
        // shop covers it.
        controller.pause().stop();
        Activity shop = next(cart);
        click(shop, R.id.shopcar_icon_layout);
        click(shop, R.id.shopcar_list_clear_tv);
        // Clearing the cart may ask for confirmation first, and confirmIfAsked accepts it if a
        // dialog appears.
        TakeoutJobsTest.confirmIfAsked();
        shop.finish();
        // Running restart, start and resume on the stopped instance lets whatever the cart does on
        // return happen before the check that the emptied shop is no longer listed.
        controller.restart().start().resume();
        settle();
        assertFalse(texts(cart).toString(), texts(cart).contains("西街面线糊"));
    }

    @Test
    public void searchByHotWordFindsShopAndOpensIt() throws Exception {
        Activity search = open(WSearchAct.class, null);
        // The hot words arrive asynchronously, so the test waits for one of them before tapping
        // 面线糊.
        Await.until(() -> texts(search).contains("奶茶"));
        TakeoutOrderJobsTest.tap(search.getWindow().getDecorView(), "面线糊");
        Await.until(() -> texts(search).contains("西街面线糊"));
        TakeoutOrderJobsTest.tap(search.getWindow().getDecorView(), "西街面线糊");
        Activity shop = next(search);
        assertTrue(shop instanceof WShopAct);
        // The shop id reaches the shop page as the string extra shopId.
        assertEquals("101", shop.getIntent().getStringExtra("shopId"));
    }

    @Test
    public void selfPickupOrderNeedsPhoneAndIsPlacedWithoutFreight() throws Exception {
        logIn();
        WShopAct shop = TakeoutJobsTest.fillCart();
        click(shop, R.id.shopcar_jiesuan_tv);
        Await.until(() -> shadowOf(shop).peekNextStartedActivity() != null);
        Activity commit = next(shop);
        // The pickup tab takes the shop's first pickup time by itself.
        TakeoutOrderJobsTest.tap(commit.getWindow().getDecorView(), "到店自取");
        // The pickup time fills in asynchronously, so the test waits for it instead of reading it
        // at once.
        Await.until(() -> !text(commit, R.id.ziti_time_tv).isEmpty());
        CheckBox agree = commit.findViewById(R.id.checkbox);
        click(commit, R.id.checkbox);
        assertTrue(agree.isChecked());
        // With the phone field empty, pay is refused with a toast and no order is placed.
        type(commit, R.id.edit_phone_et, "");
        click(commit, R.id.pay_tv);
        assertEquals("请填写预留电话", toast());
        type(commit, R.id.edit_phone_et, "13911112222");
        // New orders are appended to wOrders, so the old size is the index of the row this pay
        // adds. For example, with 3 rows before, the new order is read at index 3.
        int before = store.table("wOrders").size();
        click(commit, R.id.pay_tv);
        Await.until(() -> shadowOf(commit).peekNextStartedActivity() != null);
        Activity pay = next(commit);
        assertEquals("WOrderPayAct", pay.getClass().getSimpleName());
        // goods 29 + box 2 - 满20减3, no freight when fetched at the shop.
        JSONObject order = store.table("wOrders").getJSONObject(before);
        assertEquals("3", order.getString("dispatchMode"));
        assertEquals("13911112222", order.getString("cneeTel"));
        assertEquals("0", order.getString("freight"));
        // The total works out as 29 + 2 - 3 = 28, and freight adds 0.
        assertEquals("28", order.getString("totalAmount"));
        assertEquals("0", order.getString("payed"));
        // The next pickup checkout offers the phone just left.
        Activity second = Robolectric.buildActivity(commit.getClass(), commit.getIntent()).setup().get();
        TakeoutOrderJobsTest.tap(second.getWindow().getDecorView(), "到店自取");
        Await.until(() -> "13911112222".equals(text(second, R.id.edit_phone_et)));
    }
}
