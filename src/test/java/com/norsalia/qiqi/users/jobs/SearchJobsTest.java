/*
 * Robolectric tests of the app's search screens, reached from the home tab's search box or opened
 * directly. Tests type a keyword, submit it, and read each result tab with page, which selects the
 * pager's tab and fetches that tab's fragment. They check shop and goods texts, the colours of
 * sort labels, and which activities were started. The static helpers tap and shownList search a
 * view tree depth-first for a shown text or a shown list. freshBus runs resetBusAndCity before
 * each test.
 */
package com.norsalia.qiqi.users.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.StartApp;
import com.norsalia.qiqi.users.activitys.HomeSearchAct;
import com.norsalia.qiqi.users.activitys.HomeSearchAct1;
import com.norsalia.qiqi.users.activitys.HomeSearchResultAct;
import com.norsalia.qiqi.users.activitys.SeeAllWaimaiSearchAct;
import com.norsalia.qiqi.users.activitys.TSearchAct;
import com.norsalia.qiqi.users.activitys.TShopDetailAct;
import com.norsalia.qiqi.users.activitys.pintuan.PinTuanShopDetailAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home search, from the home tab's search box. */
public class SearchJobsTest extends AppTest {

    @Before
    public void freshBus() throws Exception {
        // Runs before every test in this class, so no test inherits the previous one's bus and
        // city state.
        resetBusAndCity();
    }


    /** Taps the view under root that shows the text (or its nearest ancestor that takes taps). */
    static boolean tap(View root, String text) throws InterruptedException {
        // A match needs a shown TextView whose whole text equals the target; a partial match does
        // not count.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            press(v);
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children are tried in order and the first match wins, so with two equal texts
                // only the earlier one in the tree is tapped.
                if (tap(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        // Nothing is pressed when no match is found; some callers assert on this result.
        return false;
    }

    /** The list that shows under root. */
    static RecyclerView shownList(View root) {
        // Returns the first shown RecyclerView in depth-first order and does not look inside it. A
        // hidden one is searched through like any ViewGroup.
        if (root instanceof RecyclerView && root.isShown()) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Null when no RecyclerView under root is shown.
        return null;
    }

    /** The result screen's page at that tab, shown. */
    static View page(Activity result, int tab) throws InterruptedException {
        ViewPager pager = result.findViewById(R.id.order_pager);
        // Selects the tab and lets the main looper run, so the page's fragment is created before
        // it is looked up.
        pager.setCurrentItem(tab);
        settle();
        // The lookup relies on the pager's "android:switcher:<pager id>:<position>" fragment tag,
        // and the cast means result must be a HomeSearchResultAct. For example, tab 1 with pager
        // id N looks up "android:switcher:N:1".
        return ((HomeSearchResultAct) result).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab).getView();
    }

    static Activity openSearch() throws Exception {
        Activity main = StartApp.startToMain();
        settle();
        // Presses the search box of the home fragment now on show; the screen it starts is
        // returned.
        press(HomeJobsTest.shown(main).getView().findViewById(R.id.search_ll));
        return next(main);
    }

    @Test
    public void tapAHotWordFromTheHomeSearch() throws Exception {
        Activity search = openSearch();
        assertTrue(search instanceof HomeSearchAct1);
        List<String> seen = texts(search);
        assertTrue(seen.toString(), seen.contains("面线糊") && seen.contains("奶茶") && seen.contains("火锅"));
        // The group-buy tab keeps the group-buy hot words only.
        tap(search.getWindow().getDecorView(), "团购");
        seen = texts(search);
        assertTrue(seen.toString(), seen.contains("火锅") && !seen.contains("奶茶"));
        assertTrue(tap(search.getWindow().getDecorView(), "火锅"));
        Activity result = next(search);
        assertTrue(result instanceof HomeSearchResultAct);
        assertEquals("火锅", text(result, R.id.search_et));
        // Tab 1 is the group-buy page; only the hot-pot shop matches the word.
        seen = texts(page(result, 1));
        assertTrue(seen.toString(), seen.contains("老城火锅") && !seen.contains("刺桐闽南菜馆"));
    }

    @Test
    public void keywordOfSeveralKindsFillsEachTab() throws Exception {
        Activity search = openSearch();
        // Re-reads the store after startup, so the goods added below land in the store the search
        // reads.
        store = StandInServer.store();
        // Clones a takeout goods row of shop 202 and renames it with 茶, so that shop matches the
        // keyword on the group-buy tab.
        JSONObject good = store.find("tGoods", "shopId", "202").clone();
        good.put("goodsName", "闽南茶点拼盘");
        store.table("tGoods").add(good);
        // Likewise, a renamed pintuan goods row of shop 401 makes that shop match on the pintuan
        // tab.
        good = store.find("pGoods", "shopId", "401").clone();
        good.put("goodName", "高山红茶 250g");
        store.table("pGoods").add(good);
        type(search, R.id.search_et, "茶");
        click(search, R.id.search_tv);
        Activity result = next(search);
        List<String> seen = texts(result);
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("外卖", "团购", "拼团", "砍价团", "店铺", "淘宝", "拼多多")));
        assertTrue(texts(page(result, 0)).contains("刺桐奶茶"));
        View group = page(result, 1);
        seen = texts(group);
        assertTrue(seen.toString(), seen.contains("刺桐闽南菜馆") && seen.contains("闽南茶点拼盘") && !seen.contains("老城火锅"));
        tap(group, "刺桐闽南菜馆");
        // Reads the started intent, not a running activity, so only the target class and its
        // shopId extra are checked.
        Intent opened = shadowOf(result).getNextStartedActivity();
        assertEquals(TShopDetailAct.class.getName(), opened.getComponent().getClassName());
        assertEquals("202", opened.getStringExtra("shopId"));
        View pintuan = page(result, 2);
        seen = texts(pintuan);
        assertTrue(seen.toString(), seen.contains("七七优选自提点") && seen.contains("高山红茶 250g"));
        tap(pintuan, "七七优选自提点");
        opened = shadowOf(result).getNextStartedActivity();
        assertEquals(PinTuanShopDetailAct.class.getName(), opened.getComponent().getClassName());
        assertEquals("401", opened.getStringExtra("shopId"));
    }

    /** The takeout results come sorted 综合排序, and that is the sort shown as chosen, not 距离最近. */
    @Test
    public void takeoutResultsShowTheirSortAsChosen() throws Exception {
        Activity search = openSearch();
        type(search, R.id.search_et, "奶茶");
        click(search, R.id.search_tv);
        View takeout = page(next(search), 0);
        // The text colour of a chosen sort label.
        int chosen = 0xFFFFB80C;
        assertEquals(chosen, ((TextView) takeout.findViewById(R.id.filter_list_zhpx_tv)).getCurrentTextColor());
        assertTrue(chosen != ((TextView) takeout.findViewById(R.id.filter_zlzj_tv)).getCurrentTextColor());
    }

    @Test
    public void seeAllTakeoutShopsOfAKeyword() throws Exception {
        JSONObject shop = store.find("shops", "shopId", "102");
        // Adds three clones of shop 102 with ids 800 to 802 and names 奶茶小铺0 to 奶茶小铺2. With 102
        // itself that makes four matching shops, the count asserted below.
        for (int i = 0; i < 3; i++) {
            JSONObject more = shop.clone();
            more.put("shopId", "80" + i);
            more.put("shopName", "奶茶小铺" + i);
            store.table("shops").add(more);
        }
        Activity search = open(HomeSearchAct.class, null);
        type(search, R.id.search_et, "奶茶");
        settle();
        // The keyword hints list both the seeded shop and a clone.
        List<String> hints = texts(search.findViewById(R.id.keyword_rv));
        assertTrue(hints.toString(), hints.contains("刺桐奶茶") && hints.contains("奶茶小铺2"));
        click(search, R.id.search_tv);
        assertTrue(tap(search.getWindow().getDecorView(), "查看全部\u201c奶茶\u201d相关外卖商家"));
        Activity all = next(search);
        assertTrue(all instanceof SeeAllWaimaiSearchAct);
        RecyclerView rv = shownList(all.getWindow().getDecorView());
        assertEquals(4, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).contains("刺桐奶茶"));
        // Scrolls far past the end so the last rows are bound and their texts can be read.
        rv.scrollBy(0, 100000);
        settle();
        assertTrue(texts(rv).contains("奶茶小铺2"));
    }

    /** Turning the phone on the see-all list keeps a single list of the shops. */
    @Test
    public void seeAllListStaysSingleWhenTheScreenTurns() throws Exception {
        StartApp.startToMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeAllWaimaiSearchAct.class);
        intent.putExtra("keyword", "奶茶");
        // Builds the activity through a controller, so recreate below runs it through a
        // configuration change like a screen turn.
        ActivityController<SeeAllWaimaiSearchAct> shown = Robolectric.buildActivity(SeeAllWaimaiSearchAct.class, intent).setup();
        settle();
        shown.recreate();
        settle();
        List<String> seen = texts(shown.get());
        // Exactly one 刺桐奶茶 after recreation; two would mean the list was shown twice.
        assertEquals(seen.toString(), 1, seen.stream().filter("刺桐奶茶"::equals).count());
    }

    @Test
    public void emptyBoxIsRefusedAndNoMatchSaysSo() throws Exception {
        Activity search = openSearch();
        click(search, R.id.search_tv);
        assertEquals("请输入搜索关键字", toast());
        // An empty keyword starts no activity.
        assertEquals(null, shadowOf(search).getNextStartedActivity());
        type(search, R.id.search_et, "火星");
        click(search, R.id.search_tv);
        Activity result = next(search);
        // No takeout shop matches: the shops near by are offered instead.
        List<String> seen = texts(page(result, 0));
        assertTrue(seen.toString(), seen.contains("西街面线糊") && seen.contains("刺桐奶茶"));
        seen = texts(page(result, 1));
        assertTrue(seen.toString(), seen.contains("没有找到相关的店铺"));
    }

    @Test
    public void groupBuySearchFindsAShopByItsType() throws Exception {
        Bundle type = new Bundle();
        // Opens the search with type 2, the group-buy kind.
        type.putInt("type", 2);
        Activity search = open(HomeSearchAct1.class, type);
        type(search, R.id.search_et, "川味");
        click(search, R.id.search_tv);
        List<String> seen = texts(page(next(search), 1));
        assertTrue(seen.toString(), seen.contains("老城火锅") && !seen.contains("刺桐闽南菜馆"));
    }

    /** With takeout switched off ahead of it, a group-buy search still opens on the group-buy tab. */
    @Test
    public void groupBuySearchOpensItsTabWhenAnEarlierKindIsOff() throws Exception {
        // Writes the same searchTypes value to every custs row, which per the test's own comment
        // switches takeout off ahead of group-buy.
        for (Object c : store.table("custs")) ((JSONObject) c).put("searchTypes", "1:0,2:1,5:1");
        Bundle type = new Bundle();
        type.putInt("type", 2);
        Activity search = open(HomeSearchAct1.class, type);
        type(search, R.id.search_et, "川味");
        click(search, R.id.search_tv);
        ViewPager pager = next(search).findViewById(R.id.order_pager);
        // With the earlier kind off, the group-buy page is at index 0, and the pager opens there.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aNewGroupBuyWordListsOnlyItsOwnShops() throws Exception {
        TSearchAct search = open(TSearchAct.class, null);
        // A first search for another word runs before the real one, so the list must drop its
        // earlier results.
        type(search, R.id.search_et, "闽南");
        click(search, R.id.search_tv);
        type(search, R.id.search_et, "火锅");
        click(search, R.id.search_tv);
        List<String> seen = texts(search.findViewById(R.id.apprise_rv));
        assertTrue(seen.toString(), seen.contains("老城火锅") && !seen.contains("刺桐闽南菜馆"));
    }

    /** The 淘宝 tab of a search names its sorts, and 价格 sorts by price. */
    @Test
    public void taobaoResultsSortByPrice() throws Exception {
        Activity search = openSearch();
        type(search, R.id.search_et, "款");
        click(search, R.id.search_tv);
        // Page 5 is the 淘宝 tab.
        View taobao = page(next(search), 5);
        TextView price = taobao.findViewById(R.id.radio_price);
        assertEquals("价格", price.getText().toString());
        press(price);
        // Child 0 of the list, read right after pressing 价格, is the first goods in price order.
        View first = ((RecyclerView) taobao.findViewById(R.id.rv)).getChildAt(0);
        assertTrue(texts(first).toString(), texts(first).toString().contains("纯棉短袖T恤男女同款"));
        press(SquareJobsTest.find(taobao, "切换"));
    }
}
