package com.norsalia.qiqi.users.jobs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.StartApp;
import com.norsalia.qiqi.users.activitys.PinTuanOrderDetailAct;
import com.norsalia.qiqi.users.activitys.QqYouXuanAct;
import com.norsalia.qiqi.users.activitys.WOrderPayAct;
import com.norsalia.qiqi.users.activitys.YouXuanAct;
import com.norsalia.qiqi.users.activitys.youxuan.YouxuanGoodsDetailAct;
import com.norsalia.qiqi.users.activitys.youxuan.YouxuanOrderSureAct;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.fragments.youxuan.YouXuanOrdersFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics lays text out with real font metrics, so `getLayout` heights and line counts in
 * `assertWhole` are meaningful.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YouxuanJobsTest extends AppTest {

    /** Browses the preferred goods, opens one, favourites it and orders two delivered to the last address. */
    @Test
    public void browseFavouriteAndOrderTwo() throws Exception {
        StartApp.startToMain();
        store = StandInServer.store();
        logIn();
        QqYouXuanAct home = open(QqYouXuanAct.class, null);
        RecyclerView list = home.findViewById(R.id.recommend_rv);
        assertTrue(texts(list).contains("安溪铁观音 250g"));
        // Opens the first recommended goods, expected to be the listed tea (`goodsId` 4002).
        press(list.getChildAt(0));
        Activity detail = next(home);
        assertTrue(detail instanceof YouxuanGoodsDetailAct);
        click(detail, R.id.collect_iv);
        assertEquals("收藏成功", toast());
        click(detail, R.id.single_buy_ll);
        Activity sure = next(detail);
        assertTrue(sure instanceof YouxuanOrderSureAct);
        // Raises the quantity from 1 to 2 before paying.
        click(sure, R.id.jia_tv);
        click(sure, R.id.topay_tv);
        assertTrue(next(sure) instanceof WOrderPayAct);
        // Only unpaid-status (`statusStr` 1) orders of this goods count, and the first match is
        // the one checked.
        List<JSONObject> mine = store.where("pOrders", o -> "4002".equals(o.getString("goodsId")) && o.getIntValue("statusStr") == 1);
        assertEquals(2, mine.get(0).getIntValue("quantity"));
        // 158 for two pieces means 79 each.
        assertEquals("158", mine.get(0).getString("totalAmount"));
        assertEquals("1", mine.get(0).getString("addressId"));
        assertEquals("4002", store.find("collects", "userId", "1").getString("goodsId"));
    }

    /** 发起拼团 on goods limited to 10 a person, 5 of them in stock, goes on to the order. */
    @Test
    public void openGroupWhenTheLimitPassesTheStock() throws Exception {
        // The stock (5) is below the per-person limit (10), the case in which ordering a group is
        // still allowed.
        store.find("pGoods", "goodsId", "4002").put("quantity", 5);
        store.find("pGoods", "goodsId", "4002").put("limitedNumber", "10");
        logIn();
        Bundle b = new Bundle();
        b.putString("goodsId", "4002");
        Activity detail = open(YouxuanGoodsDetailAct.class, b);
        click(detail, R.id.open_group_tv);
        assertTrue(next(detail) instanceof YouxuanOrderSureAct);
    }

    /** Reviews a finished preferred-goods order with stars and text (no text refused), then reads the goods' comments by filter, each filter's word whole on one line. */
    @Test
    public void reviewAndReadCommentsByFilter() throws Exception {
        logIn();
        Bundle b = new Bundle();
        b.putString("orderId", "9502");
        Activity order = open(PinTuanOrderDetailAct.class, b);
        // On this finished order, the `delete_order` button opens the review screen.
        click(order, R.id.delete_order);
        Activity review = next(order);
        ((RatingBar) review.findViewById(R.id.pf_rb)).setRating(2);
        click(review, R.id.right_tv);
        assertEquals("输入文字不少于3个字", toast());
        // The refused submission wrote nothing; the one comment present beforehand is still the
        // only one.
        assertEquals(1, store.table("pComments").size());
        type(review, R.id.et_count, "包装一般，味道偏淡");
        click(review, R.id.right_tv);
        // The star rating is stored as the text of the whole-number score.
        assertEquals("2", store.find("pComments", "orderId", "9502").getString("shopScore"));

        b = new Bundle();
        b.putString("goodsId", "4002");
        Activity detail = open(YouxuanGoodsDetailAct.class, b);
        click(detail, R.id.see_all_comment_tv);
        Activity all = next(detail);
        RecyclerView titles = all.findViewById(R.id.title_rv), comments = all.findViewById(R.id.comment_rv);
        // A two-star review counts as 中评, so the counts are all 1, 好评 0 and 中评 1.
        assertTrue(texts(titles).containsAll(Arrays.asList("全部(1)", "好评(0)", "中评(1)")));
        // Each filter title must fit on one line; see `assertWhole`.
        for (int i = 0; i < titles.getChildCount(); i++) assertWhole(titles.getChildAt(i).findViewById(R.id.title_tv));
        assertEquals(1, comments.getAdapter().getItemCount());
        // The second title is the 好评 filter, which has no comments.
        press(titles.getChildAt(1));
        assertEquals(0, comments.getAdapter().getItemCount());
    }

    /** Drawn with real fonts, 单独买 and 发起拼团 show whole in their buttons. */
    @Test
    public void buyButtonsShowTheirWordsWhole() throws Exception {
        Bundle b = new Bundle();
        b.putString("goodsId", "4002");
        Activity detail = open(YouxuanGoodsDetailAct.class, b);
        assertWhole(detail.findViewById(R.id.single_buy_tip_tv));
        assertWhole(detail.findViewById(R.id.open_group_tv));
    }

    /** The label's text fits its box on one line. */
    static void assertWhole(TextView label) {
        // The room excludes the compound padding, which includes any drawables; for example a 40
        // px box with 8 px top and bottom leaves 24 px.
        int room = label.getHeight() - label.getCompoundPaddingTop() - label.getCompoundPaddingBottom();
        // Fails when the text wraps, or when its single line is taller than the room; the message
        // gives both heights.
        assertTrue(label.getText() + " needs " + label.getLayout().getHeight() + " px, has " + room, label.getLineCount() == 1 && label.getLayout().getHeight() <= room);
    }

    /** 分享赚 (可赚) is the goods' rebate rate (8%) of its group price; 下单返 that rate of the order less the inviters' 20% and 10%. */
    @Test
    public void rebateRatesArePercentages() throws Exception {
        logIn();
        Bundle b = new Bundle();
        b.putString("goodsId", "4002");
        Activity detail = open(YouxuanGoodsDetailAct.class, b);
        // 4.72 is 8% of a group price of 59.
        assertTrue(texts(detail).contains("分享商品，可赚4.72元佣金"));
        click(detail, R.id.single_buy_ll);
        // One piece at 79 (the first test pays 158 for two) earns 8%, or 6.32. Less the 20% share
        // (1.26) and the 10% share (0.63), that leaves 4.43.
        assertEquals("￥4.43", text(next(detail), R.id.xdfy_tv));
    }

    /** Goods shared to QQ: the link carries the sharer's invite code, not the key of their session. */
    @Test
    public void sharedGoodsLinkCarriesTheInviteCode() throws Exception {
        StartApp.startToMain();
        store = StandInServer.store();
        logIn();
        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "com.tencent.mobileqq.activity.JumpActivity";
        // Registers a QQ activity for plain-text sends, so the share resolves to QQ instead of
        // failing for lack of the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mobileqq"), qq);
        Bundle b = new Bundle();
        b.putString("goodsId", "4002");
        Activity detail = open(YouxuanGoodsDetailAct.class, b);
        click(detail, R.id.share_ll);
        press(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_qq_tv));
        String sent = shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The link must end with the invite code and must not contain the session key.
        assertTrue(sent, sent.endsWith("shareCode=QQ0001") && !sent.contains(ContactUtils.USERKEY));
    }

    /** Leaving the Pinduoduo page before its goods types come back closes it quietly. */
    @Test
    public void pinduoduoPageLeftBeforeItsTypesCome() throws Exception {
        synchronized (store) { // the server answers once the page is gone
            // The page is created and then destroyed while the lock is held, so its request for
            // goods types is still unanswered when it goes away.
            ActivityController<YouXuanAct> page = Robolectric.buildActivity(YouXuanAct.class).setup();
            page.get().finish();
            page.pause().stop().destroy();
        }
        // The late answer is delivered here; the test passes if handling it on the destroyed page
        // throws nothing.
        settle();
    }

    /** Ten Pinduoduo orders, pulled down and scrolled while their answer is on the way, come back whole. */
    @Test
    public void pinduoduoOrdersScrolledWhileTheyRefresh() throws Exception {
        JSONObject order = store.find("rebateOrders", "platform", "pdd");
        for (int i = 0; i < 8; i++) {
            // Each copy gets its own order code; with eight copies the Pinduoduo list holds the
            // ten orders asserted below.
            JSONObject copy = order.clone();
            copy.put("orderCode", "P2024" + i);
            store.table("rebateOrders").add(copy);
        }
        logIn();
        YouXuanAct page = open(YouXuanAct.class, null);
        click(page, R.id.radio_order);
        // The orders fragment is looked up by type; `get()` throws if the radio click did not show
        // it.
        View orders = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof YouXuanOrdersFragment).findFirst().get().getView();
        RecyclerView list = orders.findViewById(R.id.rv);
        assertEquals(10, list.getAdapter().getItemCount());
        synchronized (store) { // the refreshed orders come back only after the scroll
            HomeJobsTest.pullDown(orders.findViewById(R.id.refresh_view));
            // Scrolls 3000 px while the refresh is still unanswered, so the list changes under a
            // scroll in progress.
            list.scrollBy(0, 3000);
        }
        settle();
        // After the answer, the list still holds exactly ten orders, none lost or doubled.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
