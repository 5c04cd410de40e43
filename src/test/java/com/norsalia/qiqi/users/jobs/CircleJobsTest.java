/*
 * Drives the city-circle screens of the app under Robolectric and checks both what each screen
 * shows and which rows each action writes to the server's store. Most tests log in, open an
 * activity with a Bundle of extras, act through helpers from AppTest, SquareJobsTest and
 * HomeJobsTest, and read rows back with store.find, store.table and store.where. Tests that start
 * at the main screen first drain the activities Robolectric recorded as started, so that next
 * returns only the one the following tap launches. Robolectric does not deliver a child's result
 * to its caller, so these tests pass the result back by hand with receiveResult.
 */
package com.norsalia.qiqi.users.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.StartApp;
import com.norsalia.qiqi.users.activitys.BmhySearchAct;
import com.norsalia.qiqi.users.activitys.MyCollectAct;
import com.norsalia.qiqi.users.activitys.NewMessageAct;
import com.norsalia.qiqi.users.activitys.PublicSayAct;
import com.norsalia.qiqi.users.activitys.ReportAct;
import com.norsalia.qiqi.users.activitys.SayDetailAct;
import com.norsalia.qiqi.users.beans.EnlosureType;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandInServer;

import static com.norsalia.qiqi.users.jobs.SquareJobsTest.find;
import static com.norsalia.qiqi.users.jobs.SquareJobsTest.pick;
import static com.norsalia.qiqi.users.jobs.SquareJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city circle, its replies, reports and messages, the yellow pages and the favourites. */
public class CircleJobsTest extends AppTest {

    /**
     * One logged-in user posts a say, then replies to, reports and reads messages about seeded say
     * 7001, not about the new post.
     */
    @Test
    public void sayPostedRepliedReportedAndMessaged() throws Exception {
        logIn();
        Bundle add = new Bundle();
        add.putSerializable("enlosureType", EnlosureType.DEFAULT);
        add.putBoolean("isShare", false);
        PublicSayAct say = open(PublicSayAct.class, add);
        // The row count is taken before the empty submit, so an equal count afterwards proves that
        // the disabled click posted nothing.
        int before = store.table("squares").size();
        click(say, R.id.right_tv);
        assertFalse(say.findViewById(R.id.right_tv).isEnabled());
        assertEquals(before, store.table("squares").size());
        type(say, R.id.say_content_et, "开元寺的银杏黄了");
        // Laying out gives the image RecyclerView its children; without it getChildAt(0) would be
        // null. Pressing that first cell and then picking adds the photo whose upload path the
        // stored picture must hold.
        StartApp.layOut(say);
        press(((RecyclerView) say.findViewById(R.id.apprise_img_rv)).getChildAt(0).findViewById(R.id.img_iv));
        pick(say);
        click(say, R.id.right_tv);
        JSONObject posted = store.find("squares", "content", "开元寺的银杏黄了");
        assertEquals("1", posted.getString("flag"));
        assertTrue(posted.getString("picture").contains("/upload/"));
        // A successful publish closes the page.
        assertTrue(say.isFinishing());

        // The detail page is opened for say 7001 of user 201 at list position 0.
        Bundle detail = new Bundle();
        detail.putInt("position", 0);
        detail.putString("sayId", "7001");
        detail.putString("userId", "201");
        SayDetailAct reply = open(SayDetailAct.class, detail);
        // An empty reply only raises the toast asserted next.
        click(reply, R.id.send_tv);
        assertEquals("请输入评论内容", toast());
        type(reply, R.id.apprise_edit, "周末一起去");
        click(reply, R.id.send_tv);
        // The reply is shown with the logged-in user's nickname as a prefix and is stored under
        // user id 1, the logged-in user.
        assertTrue(texts(reply).contains("小七：周末一起去"));
        assertEquals("1", store.find("squareReplies", "content", "周末一起去").getString("userId"));

        Bundle report = new Bundle();
        report.putString("sayId", "7001");
        report.putString("type", "1");
        // The report is filed on say 7001 with type 1; the reason tapped by its text is the one
        // stored.
        ReportAct r = open(ReportAct.class, report);
        tap(r, "虚假信息");
        click(r, R.id.right_tv);
        assertEquals("虚假信息", store.find("sayReports", "sayId", "7001").getString("reason"));

        Bundle news = new Bundle();
        news.putInt("newCount", 2);
        news.putString("oldUnreadTime", "");
        NewMessageAct messages = open(NewMessageAct.class, news);
        // The message page must show the seeded sender, a like line and a message body.
        assertTrue(texts(messages).containsAll(java.util.Arrays.asList("阿福", "赞了你", "还在吗？")));
    }

    /** A shared red packet can be sent without words, also after words were typed and wiped. */
    @Test
    public void sharedRedPacketSentAfterItsWordsAreWiped() throws Exception {
        logIn();
        Bundle add = new Bundle();
        add.putSerializable("enlosureType", EnlosureType.MONEY);
        add.putString("shopId", "3001");
        add.putString("shopName", "分享红包");
        add.putBoolean("isShare", true);
        PublicSayAct say = open(PublicSayAct.class, add);
        // Typing a character and then clearing the field runs the empty-text path of the field's
        // watcher, which must leave publishing enabled for a shared packet.
        type(say, R.id.say_content_et, "抢");
        type(say, R.id.say_content_et, "");
        assertTrue(say.findViewById(R.id.right_tv).isEnabled());
        click(say, R.id.right_tv);
        // The shared packet's row is found by relId, which carries the shopId extra. A MONEY
        // enclosure is stored as type 5.
        assertEquals("5", store.find("squares", "relId", "3001").getString("enlosureType"));
    }

    @Test
    public void yellowPagesSearchedFavouredAndCorrected() throws Exception {
        logIn();
        BmhySearchAct search = open(BmhySearchAct.class, null);
        type(search, R.id.search_et, "家电");
        click(search, R.id.search_tv);
        // The search result has to contain the matching entry and leave out a seeded entry that
        // does not match the keyword.
        List<String> found = texts(search);
        assertTrue(found.contains("老张家电维修"));
        assertFalse(found.contains("刺桐家政"));
        tap(search, "老张家电维修");
        // The entry page is whatever activity the tapped row started.
        Activity ent = next(search);
        assertTrue(texts(ent).contains("0595-22300002"));
        click(ent, R.id.sc_tv);
        assertEquals("收藏成功", toast());
        // A yellow-pages favourite is stored with shopType 13.
        assertEquals("9002", store.find("collects", "shopType", "13").getString("shopId"));
        click(ent, R.id.error_tv);
        Activity error = next(ent);
        click(error, R.id.commit_btn);
        // Submitting a correction with no reason ticked stores nothing.
        assertTrue(store.table("entErrors").isEmpty());
        // The reason label's parent is its row, so the checkbox pressed belongs to that label and
        // not to the first row.
        press(((View) find(error.getWindow().getDecorView(), "电话错误").getParent()).findViewById(R.id.error_cb));
        click(error, R.id.commit_btn);
        assertEquals("提交成功", toast());
        assertEquals("电话错误", store.find("entErrors", "entId", "9002").getString("content"));

        MyCollectAct mine = open(MyCollectAct.class, null);
        tap(mine, "城市圈");
        // After switching tabs the list needs another layout pass before its rows hold text.
        StartApp.layOut(mine);
        assertTrue(texts(mine).contains("老张家电维修"));
    }

    /** More than ten collected shops and goods: pulling up each favourites list adds the next page under the first. */
    @Test
    public void collectedShopsAndGoodsPageOnPullUp() throws Exception {
        logIn();
        // For i from 10 to 21 this makes twelve shop clones (9010 to 9021) and twelve goods clones
        // (4910 to 4921), each with its number in its name.
        for (int i = 10; i < 22; i++) {
            JSONObject shop = store.find("shops", "shopId", "101").clone();
            shop.put("shopId", "90" + i);
            shop.put("shopName", "西街小店" + i);
            store.table("shops").add(shop);
            JSONObject goods = store.find("pGoods", "goodsId", "4002").clone();
            goods.put("goodsId", "49" + i);
            goods.put("goodName", "铁观音" + i);
            store.table("pGoods").add(goods);
            // Each pass adds two favourites. An empty goodsId makes a shop favourite (shopType 1)
            // on the new shop. The other makes a goods favourite (shopType 4) on shop 401 for the
            // new goods.
            for (String goodsId : new String[]{"", "49" + i}) {
                JSONObject c = new JSONObject();
                c.put("userId", "1");
                c.put("shopId", goodsId.isEmpty() ? "90" + i : "401");
                c.put("goodsId", goodsId);
                c.put("shopType", goodsId.isEmpty() ? "1" : "4");
                c.put("type", "1");
                // addTime grows with i, so shop 10 holds the oldest favourite of the batch.
                c.put("addTime", "2024-06-" + i + " 12:00:00");
                store.add("collects", "collectId", c);
            }
        }
        MyCollectAct mine = open(MyCollectAct.class, null);
        StartApp.layOut(mine);
        RecyclerView list = mine.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        // The first page holds ten rows, and one pull-up brings the count to twelve.
        assertEquals(10, list.getAdapter().getItemCount());
        HomeJobsTest.pullUp(list);
        assertEquals(12, list.getAdapter().getItemCount());
        // Scrolling far past the end binds the last rows, which must include shop 10, the oldest.
        // The assertion message prints every text seen.
        list.scrollBy(0, 100000);
        settle();
        assertTrue(texts(list).toString(), texts(list).contains("西街小店10"));

        tap(mine, "商品");
        StartApp.layOut(mine);
        // The goods favourites sit in the second fragment, which holds a separate RecyclerView
        // with the same id.
        list = mine.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        HomeJobsTest.pullUp(list);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void sayReadInTheCircleRepliedAndReplyDeleted() throws Exception {
        // The app is started before the store is fetched, so the say added next sits in the store
        // that the running app reads.
        Activity main = StartApp.startToMain();
        store = StandInServer.store();
        // The clone loses its id, so store.add gives it a new one. Later lines read that id from
        // this same object.
        JSONObject say = store.find("squares", "id", "7001").clone();
        say.remove("id");
        say.put("content", "清源山看日出");
        // A refresh time far ahead of every seeded say.
        say.put("refreshTime", "2099-01-01 00:00:00");
        store.add("squares", "id", say);
        logIn();
        HomeJobsTest.tab(main, 1);
        View circle = HomeJobsTest.shown(main).getView();
        StartApp.layOut(main);
        View row = find(circle, "清源山看日出");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        press(row.findViewById(R.id.reply_tv));
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.ui_edit_et)).setText("一起去");
        // Confirming the input dialog stores the reply under the new say's id.
        press(box.findViewById(R.id.ui_edit_sure_tv));
        JSONObject reply = store.find("squareReplies", "content", "一起去");
        assertEquals(say.getString("id"), reply.getString("sayId"));
        StartApp.layOut(main);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        tap(circle, "：一起去");
        SayDetailAct detail = (SayDetailAct) next(main);
        // A long press on the reply opens the dialog whose delete option is tapped next.
        find(detail.getWindow().getDecorView(), "小七：一起去").performLongClick();
        SquareJobsTest.tapDialog("删除");
        // No reply of this say is left in the store, and the detail page drops the line.
        assertTrue(store.where("squareReplies", r -> say.getString("id").equals(r.getString("sayId"))).isEmpty());
        assertFalse(texts(detail).contains("小七：一起去"));
    }

    /** The circle tab of the started app, logged in and laid out, with nothing left started. */
    private View loggedInCircle(Activity main) throws Exception {
        store = StandInServer.store();
        logIn();
        HomeJobsTest.tab(main, 1);
        View circle = HomeJobsTest.shown(main).getView();
        StartApp.layOut(main);
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;
        return circle;
    }

    @Test
    public void sayPostedFromTheCircleShowsInIt() throws Exception {
        Activity main = StartApp.startToMain();
        View circle = loggedInCircle(main);
        // The top-right icon opens a dialog, and its post option starts the say page for a result.
        press(circle.findViewById(R.id.right_iv));
        press(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发说说"));
        // The intent is peeked before next consumes it, so receiveResult can be matched to that
        // request.
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity say = next(main);
        type(say, R.id.say_content_et, "西街的灯笼亮了");
        click(say, R.id.right_tv);
        // Passing the say page's result code and intent back lets the circle refresh and show the
        // new say.
        shadowOf(main).receiveResult(asked, shadowOf(say).getResultCode(), shadowOf(say).getResultIntent());
        StartApp.layOut(main);
        assertTrue(texts(circle).contains("西街的灯笼亮了"));
    }

    @Test
    public void replyOnASayPageShowsInTheCircleOnReturn() throws Exception {
        Activity main = StartApp.startToMain();
        View circle = loggedInCircle(main);
        // Tapping a seeded say opens its detail page for a result.
        tap(circle, "西街的面线糊还是老味道");
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity detail = next(main);
        type(detail, R.id.apprise_edit, "下周再去");
        click(detail, R.id.send_tv);
        shadowOf(main).receiveResult(asked, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The circle reloads in the background after the result, so pending work is settled before
        // the layout pass.
        settle();
        StartApp.layOut(main);
        assertTrue(texts(circle).contains("小七：下周再去"));
    }
}
