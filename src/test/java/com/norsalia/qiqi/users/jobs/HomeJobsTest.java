package com.norsalia.qiqi.users.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.StartApp;
import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.activitys.AddCityPickerActivity;
import com.norsalia.qiqi.users.activitys.AreaModularMainAct;
import com.norsalia.qiqi.users.activitys.CitySearchAddressAct;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.SingleAreaModularMainAct;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.activitys.home.CityPickerActivity;
import com.norsalia.qiqi.users.activitys.home.SearchCityAct;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CityEntity;
import com.norsalia.qiqi.users.db.SPreUtils;
import com.norsalia.qiqi.users.fragments.AreaShopListFragment;
import com.norsalia.qiqi.users.fragments.CityCircleFragment;
import com.norsalia.qiqi.users.fragments.MineFragment;
import com.norsalia.qiqi.users.fragments.TaoBaoFirstFragment;
import com.norsalia.qiqi.users.fragments.TaoBaoSecondFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs, the city picker and the area modules, from the app's start. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest extends AppTest {

    @Before
    public void freshBusAndCity() throws Exception {
        resetBusAndCity();
    }


    /** Taps the bottom bar's item at that position. */
    static void tab(Activity main, int index) throws InterruptedException {
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_pnv)).getChildAt(0);
        press(row.getChildAt(index));
    }

    /** The one of MainTabAct's root fragments that shows now. */
    static Fragment shown(Activity main) {
        Fragment out = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) out = f;
        }
        return out;
    }

    /** The row under root that shows the text, in a list of that type (a RecyclerView or an AdapterView), tapped. */
    static boolean tapRow(View root, String text, Class<? extends ViewGroup> list) throws InterruptedException {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            for (View v = root; v.getParent() instanceof View; v = (View) v.getParent()) {
                ViewGroup parent = (ViewGroup) v.getParent();
                if (!(parent instanceof AdapterView || parent instanceof RecyclerView)) continue;
                if (!list.isInstance(parent)) break;
                if (parent instanceof AdapterView) {
                    int at = ((AdapterView) parent).getPositionForView(v);
                    ((AdapterView) parent).performItemClick(v, at, at);
                    settle();
                } else {
                    press(v);
                }
                return true;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapRow(((ViewGroup) root).getChildAt(i), text, list)) return true;
            }
        }
        return false;
    }

    /** Drags the view down from near its top, as a user pulls to refresh. */
    static void pullDown(View view) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float[] ys = {300, 400, 900, 1300, 1300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 500, ys[i], 0));
        settle();
    }

    /** Scrolls the list to its end and drags it up past the footer, as a user pulls for more. */
    static void pullUp(RecyclerView list) throws InterruptedException {
        list.scrollBy(0, 100000);
        settle();
        View refresh = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        float[] ys = {600, 500, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            refresh.dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }

    static Activity openCityPicker(Activity main) throws InterruptedException {
        press(shown(main).getView().findViewById(R.id.loc_tv));
        return next(main);
    }

    @Test
    public void bottomTabsSwitchToCircleOrdersAndMine() throws Exception {
        Activity main = StartApp.startToMain();
        settle();
        tab(main, 1);
        assertTrue(shown(main) instanceof CityCircleFragment);
        // Logged out, the orders tab asks for a login and the bar moves on to the account tab.
        tab(main, 2);
        assertEquals(LoginByCodeAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Fragment mine = shown(main);
        assertTrue(mine instanceof MineFragment);
        assertTrue(mine.getView().findViewById(R.id.login_tv).isShown());
        tab(main, 0);
        tab(main, 3);
        assertTrue(shown(main) instanceof MineFragment);
        assertTrue(texts(mine.getView()).contains("登录"));
    }

    /** Logged in, the orders tab's status tabs each read whole on one line; 待评价 lists the finished order not yet reviewed, not the one on its way. */
    @Test
    public void ordersTabFiltersByItsStatusWords() throws Exception {
        Activity main = StartApp.startToMain();
        logIn();
        tab(main, 2);
        View orders = shown(main).getView();
        ViewGroup statuses = orders.findViewById(R.id.rg);
        for (int i = 0; i < statuses.getChildCount(); i++) assertEquals(texts(statuses).toString(), 1, ((TextView) statuses.getChildAt(i)).getLineCount());
        press(SquareJobsTest.find(orders, "待评价"));
        assertTrue(texts(orders).toString(), texts(orders).contains("西街面线糊") && !texts(orders).contains("刺桐奶茶"));
        // The chosen status reads in the accent colour, the others in black.
        assertEquals(main.getResources().getColor(R.color.colorAccent), ((TextView) SquareJobsTest.find(orders, "待评价")).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.text_black), ((TextView) SquareJobsTest.find(orders, "全部")).getCurrentTextColor());
    }

    /** Logged in, a long press on the finished order in the orders tab offers 删除订单; confirmed, the order leaves the list and the server. */
    @Test
    public void finishedOrderDeletedFromTheOrdersTabByALongPress() throws Exception {
        Activity main = StartApp.startToMain();
        store = standin.StandInServer.store();
        logIn();
        tab(main, 2);
        View orders = shown(main).getView();
        View row = SquareJobsTest.find(orders, "西街面线糊");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performLongClick();
        settle();
        SquareJobsTest.sure();
        assertEquals("成功", toast());
        assertEquals(null, store.find("wOrders", "orderId", "9001"));
        assertFalse(texts(orders).toString(), texts(orders).contains("西街面线糊"));
    }

    @Test
    public void pickACityThenSearchOneByPartOfItsName() throws Exception {
        Activity main = StartApp.startToMain();
        settle();
        Activity picker = openCityPicker(main);
        assertTrue(picker instanceof CityPickerActivity);
        List<String> seen = texts(picker);
        // The current area on top, the recent ones, the hot cities, then every city by its initial.
        assertTrue(seen.toString(), seen.indexOf("泉州鲤城区") < seen.indexOf("热门城市") && seen.contains("Z"));
        assertFalse(texts(main).contains("商圈"));
        assertTrue(tapRow(picker.findViewById(R.id.indexableLayout), "漳州市", RecyclerView.class));
        assertTrue(picker.isFinishing());
        assertEquals("2", ContactUtils.CUSTOMER_ID);
        // The home reloads for the city: its name and its own entrances.
        assertTrue(texts(main).toString(), texts(main).contains("漳州市") && texts(main).contains("商圈"));

        picker = openCityPicker(main);
        seen = texts(picker);
        assertTrue(seen.toString(), seen.get(seen.indexOf("最近访问") + 1).equals("漳州市") && !seen.contains("芗城区"));
        click(picker, R.id.change_area_tv);
        assertTrue(texts(picker).contains("芗城区"));
        click(picker, R.id.search_hint_tv);
        Activity search = next(picker);
        assertTrue(search instanceof SearchCityAct);
        type(search, R.id.search_hint_tv, "泉");
        click(search, R.id.search_tv);
        assertTrue(tapRow(search.findViewById(R.id.rv), "泉州市", RecyclerView.class));
        assertTrue(search.isFinishing() && picker.isFinishing());
        assertEquals("1", ContactUtils.CUSTOMER_ID);
        assertTrue(texts(main).contains("泉州市") && !texts(main).contains("商圈"));
    }

    @Test
    public void cityKeywordSearchSkipsAnEmptyBoxAndSaysWhenNothingMatches() throws Exception {
        Bundle b = new Bundle();
        b.putInt("isMain", 1);
        Activity search = open(SearchCityAct.class, b);
        RecyclerView rv = search.findViewById(R.id.rv);
        click(search, R.id.search_tv);
        assertEquals(0, rv.getAdapter().getItemCount());
        type(search, R.id.search_hint_tv, "北京");
        click(search, R.id.search_tv);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(texts(search).toString(), texts(search).contains("暂无数据"));
        // A district is found by part of its name too, and a city without an operator is not.
        type(search, R.id.search_hint_tv, "区");
        click(search, R.id.search_tv);
        List<String> found = texts(rv);
        assertTrue(found.toString(), found.contains("芗城区") && found.contains("鲤城区") && !found.contains("思明区"));
    }

    @Test
    public void addressCityPickerHandsTheCityBackToTheAddressSearch() throws Exception {
        Activity main = StartApp.startToMain();
        settle();
        AddressItemBean at = new AddressItemBean();
        at.setCity("泉州市");
        at.setAdCode("350500");
        Bundle b = new Bundle();
        b.putSerializable("addressItemBean", at);
        b.putString("cityName", "泉州市");
        Activity address = open(CitySearchAddressAct.class, b);
        click(address, R.id.loc_tv);
        Activity picker = next(address);
        assertTrue(picker instanceof AddCityPickerActivity);
        List<String> seen = texts(picker);
        assertTrue(seen.toString(), seen.contains("泉州") && seen.contains("漳州市"));
        assertTrue(tapRow(picker.findViewById(R.id.indexableLayout), "漳州市", AdapterView.class));
        assertTrue(picker.isFinishing());
        assertEquals("漳州市", text(address, R.id.loc_tv));
        // Picked for an address, the city leaves the home's city as it was.
        assertEquals("1", ContactUtils.CUSTOMER_ID);
        assertTrue(texts(main).contains("泉州市"));
    }

    /** The current city, tapped as the only recent one on the address city picker, stays kept and shown as recent. */
    @Test
    public void addressCityPickerKeepsTheOnlyRecentCityTapped() throws Exception {
        StartApp.startToMain();
        settle();
        AddressItemBean at = new AddressItemBean();
        at.setCity("泉州市");
        at.setAdCode("350500");
        Bundle b = new Bundle();
        b.putSerializable("addressItemBean", at);
        b.putString("cityName", "泉州市");
        Activity address = open(CitySearchAddressAct.class, b);
        click(address, R.id.loc_tv);
        Activity picker = next(address);
        assertTrue(tapRow(picker.findViewById(R.id.indexableLayout), "泉州", AdapterView.class));
        assertTrue(picker.isFinishing());
        List<CityEntity> kept = SPreUtils.getDataList(picker, "city_list", CityEntity.class);
        assertEquals(1, kept.size());
        assertEquals("泉州", kept.get(0).getName());
        click(address, R.id.loc_tv);
        picker = next(address);
        assertTrue(texts(picker).toString(), texts(picker).contains("泉州"));
    }

    @Test
    public void areaModuleHasATabPerAreaAndPagesItsShops() throws Exception {
        JSONObject shop = store.find("shops", "shopId", "101");
        for (int i = 0; i < 11; i++) {
            JSONObject more = shop.clone();
            more.put("shopId", "90" + i);
            more.put("shopName", "西街小店" + i);
            store.table("shops").add(more);
        }
        Activity area = open(AreaModularMainAct.class, null);
        List<String> seen = texts(area);
        assertTrue(seen.toString(), seen.contains("区域专区") && seen.contains("西街") && seen.contains("浦西万达"));
        List<Fragment> tabs = ((FragmentActivity) area).getSupportFragmentManager().getFragments();
        View first = tabs.get(0).getView(), second = tabs.get(1).getView();
        RecyclerView list = first.findViewById(R.id.shop_rv);
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp(list);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) second.findViewById(R.id.shop_rv)).getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        settle();
        assertTrue(tapRow(list, "西街小店10", RecyclerView.class));
        assertEquals("9010", shadowOf(area).getNextStartedActivity().getStringExtra("shopId"));
    }

    /** Scrolled down the area's shops, an open shop shows no 休息中 of a closed shop above it. */
    @Test
    public void areaShopsScrolledShowEachShopsOwnState() throws Exception {
        JSONObject shop = store.find("shops", "shopId", "101");
        shop.put("businessHours", "00:00-00:00");
        for (int i = 0; i < 9; i++) {
            JSONObject more = shop.clone();
            more.put("shopId", "90" + i);
            more.put("shopName", (i < 4 ? "西街小店" : "营业小店") + i);
            more.put("businessHours", i < 4 ? "00:00-00:00" : "");
            store.table("shops").add(more);
        }
        Activity area = open(AreaModularMainAct.class, null);
        RecyclerView list = ((FragmentActivity) area).getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.shop_rv);
        list.scrollBy(0, 100000);
        settle();
        assertTrue(texts(list).toString(), texts(list).contains("营业小店8"));
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = texts(list.getChildAt(i));
            assertFalse(row.toString(), row.stream().anyMatch(t -> t.startsWith("营业小店")) && row.contains("休息中"));
        }
    }

    @Test
    public void singleAreaShowsItsShopsOrSaysItHasNone() throws Exception {
        Bundle b = new Bundle();
        b.putString("areaId", "2");
        b.putString("areaName", "浦西万达");
        Activity area = open(SingleAreaModularMainAct.class, b);
        List<String> seen = texts(area);
        assertTrue(seen.toString(), seen.contains("浦西万达") && seen.contains("刺桐奶茶") && !seen.contains("西街面线糊"));
        b.putString("areaId", "9");
        b.putString("areaName", "新区");
        seen = texts(open(SingleAreaModularMainAct.class, b));
        assertTrue(seen.toString(), seen.contains("该区域暂无商家"));
    }

    /** Each kind of entrance the seeded city's home offers opens its screen (the Taobao page once the user has authorised Taobao). */
    @Test
    public void homeEntrancesOpenTheirScreens() throws Exception {
        Activity main = StartApp.startToMain();
        store = standin.StandInServer.store();
        store.find("users", "userId", "1").put("isOpenTbk", "1");
        logIn();
        android.support.v4.view.ViewPager pages = shown(main).getView().findViewById(R.id.main_home_entrance_vp);
        List<String> opened = new java.util.ArrayList<>();
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page, false);
            settle();
            for (View row : TakeoutJobsTest.all(pages)) {
                if (!(row.getParent() instanceof RecyclerView) || !row.getGlobalVisibleRect(new android.graphics.Rect())) continue;
                press(row);
                android.content.Intent started = shadowOf(main).getNextStartedActivity();
                if (started != null) opened.add(started.getComponent().getClassName().replaceAll(".*\\.", ""));
            }
        }
        assertTrue(opened.toString(), opened.containsAll(java.util.Arrays.asList("PinTuanMainAct", "BargainGroupMainAct",
                "TCKJMainTabAct", "QqYouXuanAct", "ErShouMainAct", "DoorRecycleMainAct", "JobAct", "HouseAct", "ShunFengCheAct",
                "BmhyAct", "CitySameKInfoAct", "TaoBaoAct", "TaoBaoH5Act", "TbShopWebViewAct", "TaoBaoSecondAct")));
    }

    /** Each home entrance's label, on each of the three pages, shows whole on one line inside the pager, and each tab's title sits centred under its icon. */
    @Test
    public void homeEntranceLabelsShowWholeAndTabTitlesSitUnderTheirIcons() throws Exception {
        Activity main = StartApp.startToMain();
        settle();
        View pager = shown(main).getView().findViewById(R.id.main_home_entrance_vp);
        int[] at = new int[2];
        pager.getLocationOnScreen(at);
        int bottom = at[1] + pager.getHeight();
        for (int page = 0; page < 3; page++) {
            ((android.support.v4.view.ViewPager) pager).setCurrentItem(page);
            settle();
            for (View v : TakeoutJobsTest.all(pager)) {
                if (v.getId() != R.id.entrance_name_tv) continue;
                v.getLocationOnScreen(at);
                assertTrue(((TextView) v).getText() + " ends at " + (at[1] + v.getHeight()), ((TextView) v).getLineCount() == 1
                        && ((TextView) v).getLayout().getEllipsisCount(0) == 0 && at[1] + v.getHeight() <= bottom);
            }
        }
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_pnv)).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) ((ViewGroup) row.getChildAt(i)).getChildAt(0);
            TextView title = (TextView) tab.getChildAt(1);
            int icon = tab.getChildAt(0).getLeft() + tab.getChildAt(0).getWidth() / 2;
            assertEquals(title.getText().toString(), icon, title.getLeft() + (int) (title.getLayout().getLineLeft(0) + title.getLayout().getLineRight(0)) / 2, 2);
        }
    }

    /** Presses the home entrance of that label, on whichever page of the pager it sits, and opens what it starts. */
    static Activity entrance(Activity main, String label) throws InterruptedException {
        android.support.v4.view.ViewPager pages = shown(main).getView().findViewById(R.id.main_home_entrance_vp);
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page, false);
            settle();
            for (View row : TakeoutJobsTest.all(pages)) {
                if (row.getParent() instanceof RecyclerView && row.getGlobalVisibleRect(new android.graphics.Rect()) && texts(row).contains(label)) {
                    press(row);
                    return next(main);
                }
            }
        }
        throw new AssertionError("no entrance " + label);
    }

    /** The Pinduoduo entrances open their page under the entrance's name; 超级会员 opens on the member's membership. */
    @Test
    public void pinduoduoAndMemberEntrancesOpenTheirPages() throws Exception {
        Activity main = StartApp.startToMain();
        logIn();
        Activity page = entrance(main, "多多特价");
        assertEquals("WebViewAct", page.getClass().getSimpleName());
        assertEquals("多多特价", text(page, R.id.title_tv));
        // A member's 超级会员 opens on the membership held, as the app's user info tells it.
        standin.StandInServer.store().find("users", "userId", "1").put("memberEndTime", "2099-01-01 00:00:00");
        logIn();
        assertEquals("2099-01-01", entrance(main, "超级会员").getIntent().getStringExtra("memberEndTime"));
    }

    /** The home's 女装 tab: sorted by 价格 and switched (切换) to two columns, it shows its goods, the cheaper first. */
    @Test
    public void typeTabSortsByPriceAndSwitchesToTwoColumns() throws Exception {
        Activity main = StartApp.startToMain();
        settle();
        TakeoutOrderJobsTest.tap(shown(main).getView(), "女装");
        View page = null;
        for (Fragment f : shown(main).getChildFragmentManager().getFragments()) if (f instanceof TaoBaoSecondFragment && page == null) page = f.getView();
        StartApp.layOut(main);
        press(page.findViewById(R.id.radio_price));
        press(page.findViewById(R.id.radio_yongjin));
        StartApp.layOut(main);
        RecyclerView goods = page.findViewById(R.id.recycler_view);
        assertTrue(goods.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager);
        String seen = texts(goods).toString();
        assertTrue(seen, seen.contains("碎花雪纺连衣裙夏季新款") && seen.indexOf("纯棉短袖T恤男女同款") < seen.indexOf("碎花雪纺连衣裙夏季新款"));
    }

    /** The home's notice shows its lines one after the other, and each opens its screen; the shops below offer no 更多 that opens nothing. */
    @Test
    public void noticeShowsEachLineAndOpensItsScreen() throws Exception {
        Activity main = StartApp.startToMain();
        settle();
        View home = shown(main).getView();
        assertFalse(texts(home).contains("更多"));
        String[][] lines = {{"同城砍价上线，好友帮砍到底价", "TCKJMainTabAct"}, {"周末外卖满30减8，数量有限", "WebViewAct"}};
        for (String[] line : lines) {
            View v = null;
            for (View t : TakeoutJobsTest.all(home)) if (t instanceof TextView && line[0].equals(((TextView) t).getText().toString())) v = t;
            // Shown in turn: pressed as soon as it comes up.
            for (int i = 0; i < 100 && !v.isShown(); i++) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            press(v);
            assertEquals(line[1], next(main).getClass().getSimpleName());
        }
    }

    /** A notice line that links nowhere shows among the others; tapped, it opens nothing. */
    @Test
    public void noticeLineWithoutLinkOpensNothing() throws Exception {
        Activity main = StartApp.startToMain();
        settle();
        store = standin.StandInServer.store();
        JSONObject plain = new JSONObject();
        plain.put("title", "本周六店庆，全场八折");
        plain.put("contentType", "1");
        store.find("homeModules", "sort", 4).getJSONArray("linelist").getJSONObject(0).getJSONArray("columnlist").add(plain);
        View home = null;
        for (Fragment f : shown(main).getChildFragmentManager().getFragments()) if (f instanceof TaoBaoFirstFragment) home = f.getView();
        pullDown(home.findViewById(R.id.refresh_view));
        View v = null;
        for (View t : TakeoutJobsTest.all(home)) if (t instanceof TextView && "本周六店庆，全场八折".equals(((TextView) t).getText().toString())) v = t;
        for (int i = 0; i < 100 && !v.isShown(); i++) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        press(v);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** A house posted with a chosen layout shows it on its detail as rooms, halls and baths. */
    @Test
    public void housingDetailShowsTheLayoutInWords() throws Exception {
        store.find("squares", "id", "7005").put("hall", "2,1,1");
        Bundle b = new Bundle();
        b.putString("id", "7005");
        Activity detail = open(com.norsalia.qiqi.users.activitys.HousingDetailAct.class, b);
        assertEquals("2室1厅1卫", text(detail, R.id.hall_tv));
    }

    /** A new user who pulls the home down gets the new-user gift; closing it shows the coupons the running activity gives. */
    @Test
    public void closingTheNewUserGiftShowsTheActivityCoupons() throws Exception {
        Activity main = StartApp.startToMain();
        store = standin.StandInServer.store();
        logIn();
        TaoBaoFirstFragment.openOne = 0;
        View home = null;
        for (Fragment f : shown(main).getChildFragmentManager().getFragments()) if (f instanceof TaoBaoFirstFragment) home = f.getView();
        pullDown(home.findViewById(R.id.refresh_view));
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(texts(gift.getWindow().getDecorView()).toString(), texts(gift.getWindow().getDecorView()).contains("新人礼包"));
        press(gift.findViewById(R.id.ui_list_cancel_tv));
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("618外卖红包"));
    }
}
