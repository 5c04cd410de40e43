/*
 * Robolectric tests that walk a user through the second-hand goods, door recycling, housing, job
 * and ride screens. After each walk they check what the screens show and the rows written to the
 * shared store's tables, such as squares and recycleOrders. The static helpers here (find, tap,
 * tapDialog, sure, pick) locate views by their visible text, tap them, or answer a screen that
 * asked for a result; TakeoutJobsTest reuses find. Screens are chained: next(...) is called on the
 * screen that launched the following one, and results are handed back by hand with receiveResult.
 * Because of that chaining, steps within a test must run in the order written.
 */
package com.norsalia.qiqi.users.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.StartApp;
import com.norsalia.qiqi.users.activitys.DoorRecycleMainAct;
import com.norsalia.qiqi.users.activitys.EditApplyJobAct;
import com.norsalia.qiqi.users.activitys.EditJobOfferAct;
import com.norsalia.qiqi.users.activitys.ErShouGoodsDetailAct;
import com.norsalia.qiqi.users.activitys.ErShouSendAct;
import com.norsalia.qiqi.users.activitys.HouseAct;
import com.norsalia.qiqi.users.activitys.IssueHouseRentAct;
import com.norsalia.qiqi.users.activitys.IssueHouseSellAct;
import com.norsalia.qiqi.users.activitys.JobAct;
import com.norsalia.qiqi.users.activitys.MyPublicAct;
import com.norsalia.qiqi.users.activitys.ShunFengCheAct;
import com.norsalia.qiqi.users.activitys.wxapi.ErShouMainAct;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.event.ChangeRecycleTabEvent;
import com.norsalia.qiqi.users.fragments.MineFragment;
import com.norsalia.qiqi.users.fragments.OrdersFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Second-hand goods, recycling, housing, jobs and ride sharing, as a user goes through them. */
public class SquareJobsTest extends AppTest {

    /** Answers the gallery the screen opened with one picture, as a user picks it. */
    static void pick(Activity a) throws Exception {
        // The file holds only the first four bytes of the PNG signature. That is enough to give
        // the picker result an existing path with a .png name, but it is not a decodable image.
        File f = File.createTempFile("pick", ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<LocalMedia> list = new ArrayList<>();
        // Both LocalMedia path arguments get the same temp path.
        list.add(new LocalMedia(f.getPath(), f.getPath()));
        // This consumes the screen's pending start-for-result. If the screen started nothing for a
        // result, Robolectric returns null here and reading .intent throws, so the gallery must
        // have just been opened.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        // The result carries the request code of the started intent, so the screen's
        // onActivityResult sees it as the gallery's answer, with the one-item list under
        // PictureConfig.EXTRA_RESULT_SELECTION.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, list));
        settle();
    }

    /** Taps the row or button showing the text, as a user does. */
    static void tap(View root, String text) throws InterruptedException {
        // Matching is by substring, so "家具" would also hit a visible "家具城"; the failure message
        // lists every text on the screen.
        View v = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            // The position comes from the list itself, so tapping "家具" in a type list fires that
            // row's item click at its real index.
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            press(v);
        }
        settle();
    }

    /**
     * A depth-first search in child order that returns the first TextView containing the text that
     * is also shown (itself and all ancestors visible). It returns null when nothing matches,
     * which callers that dereference the result do not guard against.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tap(Activity a, String text) throws InterruptedException {
        // Only the activity's own window is searched; dialogs have their own windows, so their
        // items need tapDialog.
        tap(a.getWindow().getDecorView(), text);
    }

    /** Taps the text in the dialog shown last (an action sheet's item). */
    static void tapDialog(String text) throws InterruptedException {
        // This throws if no dialog has been shown yet in the test.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Confirms the notice dialog shown last. */
    static void sure() throws InterruptedException {
        // Only works on dialogs whose layout has R.id.sure_tv.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
    }

    @Test
    public void secondHandGoodsListedPostedAndOpened() throws Exception {
        logIn();
        // logIn runs before the screen opens, so the send form is reached as a logged-in user.
        ErShouMainAct main = open(ErShouMainAct.class, null);
        assertTrue(texts(main).containsAll(Arrays.asList("数码", "家具", "九成新平板电脑")));
        click(main, R.id.right_iv);
        // The add button opens a type chooser first; the send form only opens after a type is
        // tapped.
        Activity types = next(main);
        tap(types, "家具");
        ErShouSendAct send = (ErShouSendAct) next(types);
        type(send, R.id.content_et, "实木书桌，搬家转让");
        type(send, R.id.sale_price_et, "150");
        type(send, R.id.phone_et, "13800000000");
        // The first cell of img_rv is the slot that opens the gallery, and pick answers it.
        press(((RecyclerView) send.findViewById(R.id.img_rv)).getChildAt(0).findViewById(R.id.img_iv));
        pick(send);
        click(send, R.id.submit_tv);
        // Submitting without a title is refused before anything is stored.
        assertEquals("请输入标题", toast());
        // The logged-in user, userId 1, already has one flag-2 row. The count staying at 1 shows
        // the refused submit posted nothing.
        assertTrue(store.where("squares", q -> "2".equals(q.getString("flag")) && "1".equals(q.getString("userId"))).size() == 1);
        type(send, R.id.title_et, "实木书桌");
        click(send, R.id.submit_tv);
        assertEquals("发布成功", toast());
        assertTrue(send.isFinishing());
        JSONObject q = store.find("squares", "title", "实木书桌");
        // The 家具 type chosen earlier is stored as typeId 2.
        assertEquals("2", q.getString("typeId"));
        // The picked temp file is expected to end up as an uploaded path, not the local one.
        assertTrue(q.getString("picture").contains("/upload/"));
        assertEquals("13800000000", q.getString("phone"));
        // Tapping the 家具 tab reloads the main list so the new post can be tapped and opened.
        tap(main, "家具");
        tap(main, "实木书桌");
        Activity detail = next(main);
        assertTrue(texts(detail).containsAll(Arrays.asList("实木书桌", "实木书桌，搬家转让", "150")));
    }

    @Test
    public void recyclingBookedReadAndCancelled() throws Exception {
        Activity main = StartApp.startToMain();
        // The field is re-read after startToMain so later lookups go through the store current
        // after the start.
        store = StandInServer.store();
        logIn();
        DoorRecycleMainAct book = open(DoorRecycleMainAct.class, null);
        // Each premature commit checks one missing field in order: first the type, then the time,
        // then the agreement.
        click(book, R.id.commit_btn);
        assertEquals("请选择回收类型", toast());
        // The sheet opened from lin_pickup_time offers the recycle types, not times.
        click(book, R.id.lin_pickup_time);
        tapDialog("旧衣物");
        click(book, R.id.weight_ll);
        tapDialog("5-10公斤");
        click(book, R.id.commit_btn);
        assertEquals("请选择上门时间", toast());
        click(book, R.id.choose_time_ll);
        tapDialog("09:00-11:00");
        click(book, R.id.address_ll);
        // peek, unlike get, leaves the start record in place for next(book); the intent is kept to
        // answer it later.
        Intent asked = shadowOf(book).peekNextStartedActivityForResult().intent;
        Activity addresses = next(book);
        tap(addresses, "泉州西街");
        // The address list's own result code and intent are passed back, so the booking sees
        // exactly what tapping 泉州西街 returned.
        shadowOf(book).receiveResult(asked, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        click(book, R.id.commit_btn);
        assertEquals("请先阅读并同意上门回收服务协议", toast());
        ((CheckBox) book.findViewById(R.id.checkbox)).setChecked(true);
        click(book, R.id.commit_btn);
        assertEquals("预约成功", toast());
        JSONArray orders = store.table("recycleOrders");
        // The newest order is the last row of recycleOrders.
        JSONObject order = orders.getJSONObject(orders.size() - 1);
        assertEquals("旧衣物", order.getString("typeName"));
        // A new booking is stored with status 1, which the detail shows as 待上门.
        assertEquals("1", order.getString("status"));
        assertEquals("泉州西街8号", order.getString("sendAddress"));
        // The main screen is laid out again so the new order's row has a size and can be found and
        // tapped.
        StartApp.layOut(main);
        // The row text joins the type and weight with two spaces.
        tap(main, "旧衣物  5-10公斤");
        Activity detail = next(main);
        assertEquals("待上门", text(detail, R.id.order_status_tv));
        click(detail, R.id.btn);
        sure();
        assertEquals("已取消", text(detail, R.id.order_status_tv));
        // The row object was fetched before cancelling, so this only passes if the cancel updates
        // that same object in the table, to status 4 (已取消).
        assertEquals("4", order.getString("status"));
    }

    /** In a city without a city circle (three tabs), a booked pickup shows the orders tab, not the account tab. */
    @Test
    public void recyclingBookedInAThreeTabCityShowsTheOrdersTab() throws Exception {
        // The bus and city are reset so the location set next decides the tab layout, not one left
        // from an earlier test.
        resetBusAndCity();
        System.setProperty("qiqi.location", "24.48,118.09");
        System.setProperty("qiqi.location.area", "福建省,厦门市,思明区,350203");
        try {
            FragmentActivity main = (FragmentActivity) StartApp.startToMain();
            // With this Xiamen location the city has no city circle, so the main screen has three
            // tabs.
            assertFalse(ContactUtils.IS_SHOWBBS);
            logIn();
            // What DoorRecycleMainAct posts once the pickup is booked.
            EventBus.getDefault().post(new ChangeRecycleTabEvent(8));
            // The post is delivered and acted on only after settling.
            settle();
            boolean orders = false, mine = false;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof OrdersFragment) orders = f.isVisible();
                if (f instanceof MineFragment) mine = f.isVisible();
            }
            // The orders fragment must be the visible one, and the account fragment hidden.
            assertTrue(orders && !mine);
        } finally {
            // Clearing the properties keeps later tests from starting in Xiamen.
            System.clearProperty("qiqi.location");
            System.clearProperty("qiqi.location.area");
        }
    }

    /** Fills the house form as a user does: a community from the search, a layout, area, price, a picture. */
    private void fillHouse(Activity form, String area, String price) throws Exception {
        // The first commit with an empty form checks that the community is asked for first.
        click(form, R.id.commit_btn);
        assertEquals("请选择小区", toast());
        click(form, R.id.address_ll);
        Intent asked = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity search = next(form);
        type(search, R.id.input_search_et, "市民");
        // Settling lets the search results for 市民 arrive before 市民中心 is tapped.
        settle();
        tap(search, "市民中心");
        shadowOf(form).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        click(form, R.id.choose_hall_ll);
        tapDialog("3室2厅1卫");
        type(form, R.id.area_et, area);
        type(form, R.id.price_et, price);
        press(((RecyclerView) form.findViewById(R.id.house_img_rv)).getChildAt(0).findViewById(R.id.img_iv));
        pick(form);
        // An emptied phone field must be refused before the post is accepted.
        type(form, R.id.phone_et, "");
        click(form, R.id.commit_btn);
        assertEquals("请输入正确的手机号码", toast());
        type(form, R.id.phone_et, "13800000000");
        click(form, R.id.commit_btn);
        assertEquals("发布成功", toast());
    }

    @Test
    public void housesForSaleAndRentPostedAndOpened() throws Exception {
        StartApp.startToMain();
        store = StandInServer.store();
        logIn();
        HouseAct houses = open(HouseAct.class, null);
        click(houses, R.id.right_iv);
        Activity sell = next(houses);
        // The add button on the first, for-sale page opens the sale form.
        assertEquals(IssueHouseSellAct.class, sell.getClass());
        fillHouse(sell, "100", "150");
        // The title is built from community, layout and area: 市民中心, 3室2厅1卫 and 100 give "市民中心
        // 3室2厅1卫 100㎡".
        JSONObject sale = store.find("squares", "title", "市民中心 3室2厅1卫 100㎡");
        // Sale posts are stored with flag 5, rentals with flag 6.
        assertEquals("5", sale.getString("flag"));
        // Switching to the 最新 ordering puts the new post where it can be found.
        tap(houses, "最新");
        tap(houses, "市民中心 3室2厅1卫 100㎡");
        Activity detail = next(houses);
        // The price typed as 150 shows as 150万 on the detail.
        assertTrue(texts(detail).containsAll(Arrays.asList("150万", "3室2厅1卫", "100㎡", "小区·市民中心")));

        // rb_daigou switches the houses screen to its rent page, so the add button now opens the
        // rent form.
        click(houses, R.id.rb_daigou);
        click(houses, R.id.right_iv);
        Activity rent = next(houses);
        assertEquals(IssueHouseRentAct.class, rent.getClass());
        // The 空调 facility is checked before the shared form filling, and the rental detail must
        // list it.
        tap(rent, "空调");
        fillHouse(rent, "60", "2500");
        JSONObject rental = store.find("squares", "title", "市民中心 3室2厅1卫 60㎡");
        assertEquals("6", rental.getString("flag"));
        assertEquals("2601", rental.getString("pz"));
        // The rent page is searched on its own. Tapping on the whole window could hit the sale
        // page's 最新 and rows first.
        View rentPage = houses.getSupportFragmentManager().getFragments().get(1).getView();
        tap(rentPage, "最新");
        tap(rentPage, "市民中心 3室2厅1卫 60㎡");
        detail = next(houses);
        assertTrue(texts(detail).containsAll(Arrays.asList("2500元/月", "60㎡", "空调")));
    }

    /** Picks a job in the job chooser the form opened, and hands it back. */
    private static void chooseJob(Activity form, String job) throws Exception {
        // The start record is peeked before next(form) so the chooser can still be opened from it
        // and answered with this intent.
        Intent asked = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity chooser = next(form);
        tap(chooser, job);
        // The chooser only returns a job after its commit button.
        click(chooser, R.id.commit_btn);
        shadowOf(form).receiveResult(asked, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        settle();
    }

    @Test
    public void jobOfferAndCvPostedAndOpened() throws Exception {
        StartApp.startToMain();
        store = StandInServer.store();
        logIn();
        // The controller is kept so the test can pause and resume the job list later.
        ActivityController<JobAct> shown = Robolectric.buildActivity(JobAct.class).setup();
        JobAct jobs = shown.get();
        settle();
        click(jobs, R.id.right_iv);
        Activity offer = next(jobs);
        click(offer, R.id.provider_job_ll);
        chooseJob(offer, "服务员");
        type(offer, R.id.job_desc_et, "负责点餐和上菜，做六休一");
        // The recruit count goes into need_num_tv, which the offer edit later changes to 4.
        type(offer, R.id.need_num_tv, "3");
        type(offer, R.id.company_name_et, "西街面线糊");
        type(offer, R.id.contact_phone_et, "");
        click(offer, R.id.commit_btn);
        // The job offer's phone message differs from the house form's ("手机号" without "码").
        assertEquals("请输入正确的手机号", toast());
        type(offer, R.id.contact_phone_et, "13800000000");
        click(offer, R.id.commit_btn);
        assertEquals("发布成功", toast());
        JSONObject posted = store.find("squares", "name", "西街面线糊");
        // secondType is checked again after the offer edit, to show editing leaves the job
        // unchanged.
        assertEquals("101", posted.getString("secondType"));
        // Pausing and resuming the list screen is what makes it show the new post in this test.
        shown.pause().resume();
        settle();
        StartApp.layOut(jobs);
        tap(jobs, "西街面线糊");
        Activity offerDetail = next(jobs);
        assertTrue(texts(offerDetail).containsAll(Arrays.asList("服务员", "西街面线糊", "负责点餐和上菜，做六休一")));

        // rb_rzc switches the job screen to the CV side, so the add button opens the CV form.
        click(jobs, R.id.rb_rzc);
        click(jobs, R.id.right_iv);
        Activity cv = next(jobs);
        click(cv, R.id.head_iv);
        // The head dialog offers preset pictures; one is pressed instead of picking from the
        // gallery.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.head_yong_man_iv));
        type(cv, R.id.name_et, "林小七");
        click(cv, R.id.sex_ll);
        // Choosing 男 is stored as sex "1", which the check after the CV edit reads.
        tapDialog("男");
        click(cv, R.id.job_ll);
        chooseJob(cv, "店员");
        // The wheel dialog opens once the education and work-year lists have come back.
        Dialog wheels = null;
        // The born row is clicked up to 20 times until the latest dialog has the wheels. If they
        // never appear, the following setValue fails on a missing view.
        for (int i = 0; i < 20 && (wheels == null || wheels.findViewById(R.id.ui_wheel_np1) == null); i++) {
            click(cv, R.id.born_ll);
            wheels = ShadowDialog.getLatestDialog();
        }
        // All three wheels are set to value 2 before confirming.
        for (int id : new int[]{R.id.ui_wheel_np1, R.id.ui_wheel_np2, R.id.ui_wheel_np3}) ((NumberPicker) wheels.findViewById(id)).setValue(2);
        press(wheels.findViewById(R.id.ui_wheel_sure_tv));
        type(cv, R.id.company_name_et, "做过两年餐厅服务员");
        type(cv, R.id.phone_et, "13800000000");
        click(cv, R.id.commit_btn);
        assertEquals("发布成功", toast());
        posted = store.find("squares", "name", "林小七");
        assertEquals("4", posted.getString("flag"));
        shown.pause().resume();
        settle();
        StartApp.layOut(jobs);
        tap(jobs, "林小七");
        Activity detail = next(jobs);
        assertTrue(texts(detail).containsAll(Arrays.asList("林小七", "店员", "做过两年餐厅服务员")));
        click(detail, R.id.manage_tv);
        // The 管理 sheet's 编辑 opens the edit screen for the user's own CV.
        tapDialog("编辑");
        Activity cvEdit = next(detail);
        assertEquals(EditApplyJobAct.class, cvEdit.getClass());
        type(cvEdit, R.id.company_name_et, "做过三年餐厅服务员");
        click(cvEdit, R.id.commit_btn);
        assertEquals("编辑成功", toast());
        assertEquals("1", store.find("squares", "name", "林小七").getString("sex"));
        // The offer edited after a CV was posted keeps its own job.
        click(offerDetail, R.id.manage_tv);
        tapDialog("编辑");
        Activity offerEdit = next(offerDetail);
        assertEquals(EditJobOfferAct.class, offerEdit.getClass());
        type(offerEdit, R.id.need_num_tv, "4");
        click(offerEdit, R.id.commit_btn);
        posted = store.find("squares", "name", "西街面线糊");
        // The recruit count changes from 3 to 4 while secondType stays 101.
        assertEquals("4", posted.getString("recruitNum"));
        assertEquals("101", posted.getString("secondType"));
    }

    /** Posts a ride from the list screen's add button: from, to, when, seats, phone. */
    private static void postRide(ShunFengCheAct rides, String from, String to) throws Exception {
        click(rides, R.id.right_iv);
        Activity send = next(rides);
        type(send, R.id.becity_et, from);
        type(send, R.id.destination_et, to);
        // The departure time is typed into the field as text, not picked from a dialog.
        type(send, R.id.go_time_et, "2030-05-01 08:00");
        type(send, R.id.sit_num_et, "3");
        click(send, R.id.commit_tv);
        // Without a phone the post is refused; with it the form finishes.
        assertEquals("请输入联系电话", toast());
        type(send, R.id.phone_et, "13800000000");
        click(send, R.id.commit_tv);
        assertTrue(send.isFinishing());
    }

    @Test
    public void ridesOfferedAndWantedPostedAndOpened() throws Exception {
        logIn();
        ShunFengCheAct rides = open(ShunFengCheAct.class, null);
        postRide(rides, "鲤城区", "晋江机场");
        // Rides posted from the first tab are stored with flag 7, and from the rb_rzc tab with
        // flag 8.
        assertEquals("7", store.find("squares", "destination", "晋江机场").getString("flag"));
        StartApp.layOut(rides);
        tap(rides, "晋江机场");
        Activity detail = next(rides);
        // Offered rides label the seat count 【可坐人数】, wanted rides 【乘坐人数】.
        assertTrue(texts(detail).containsAll(Arrays.asList("鲤城区", "晋江机场", "【可坐人数】")));
        click(rides, R.id.rb_rzc);
        postRide(rides, "丰泽区", "泉州站");
        assertEquals("8", store.find("squares", "destination", "泉州站").getString("flag"));
        StartApp.layOut(rides);
        tap(rides, "泉州站");
        detail = next(rides);
        assertTrue(texts(detail).containsAll(Arrays.asList("丰泽区", "泉州站", "【乘坐人数】")));
    }

    @Test
    public void aTypeTabListsEachItemOnce() throws Exception {
        ErShouMainAct main = open(ErShouMainAct.class, null);
        // The tab is pressed through the label's parent, which holds the click.
        press((View) find(main.getWindow().getDecorView(), "代步工具").getParent());
        // Exactly one 自行车 must be listed, so the tab does not list an item twice.
        assertEquals(1, java.util.Collections.frequency(texts(main), "自行车"));
    }

    @Test
    public void aRideWantedOpensAsWantedFromMyPostsToEdit() throws Exception {
        logIn();
        // The copy of ride 7010 drops its id before being added and gets userId 1, the logged-in
        // user's, so it appears among the user's own posts.
        JSONObject ride = store.find("squares", "id", "7010").clone();
        ride.remove("id");
        ride.put("userId", "1");
        store.add("squares", "id", ride);
        Bundle page = new Bundle();
        // showPos 1 asks MyPublicAct to open on its second page.
        page.putInt("showPos", 1);
        MyPublicAct mine = open(MyPublicAct.class, page);
        StartApp.layOut(mine);
        assertTrue(texts(mine).containsAll(Arrays.asList("我的说说", "我的发布")));
        ViewPager pages = mine.findViewById(R.id.order_pager);
        press(mine.findViewById(R.id.rb_qusongjian));
        // rb_qusongjian selects pager page 0 and rb_daigou page 1.
        assertEquals(0, pages.getCurrentItem());
        press(mine.findViewById(R.id.rb_daigou));
        assertEquals(1, pages.getCurrentItem());
        View row = find(mine.getWindow().getDecorView(), "泉州 → 福州");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        press(row.findViewById(R.id.edit_tv));
        // The edit screen opens with rb_rzc checked, that is, as a wanted ride.
        assertTrue(((RadioButton) next(mine).findViewById(R.id.rb_rzc)).isChecked());
    }

    @Test
    public void goodsAndRidesNearbyShowWholeMetres() throws Exception {
        // The copy of goods 7004 is moved to new coordinates and retitled 滑板车 so its row can be
        // found by title.
        JSONObject near = store.find("squares", "id", "7004").clone();
        near.remove("id");
        near.put("title", "滑板车");
        near.put("longitude", 118.6);
        near.put("latitude", 24.9);
        store.add("squares", "id", near);
        ErShouMainAct goods = open(ErShouMainAct.class, null);
        press((View) find(goods.getWindow().getDecorView(), "代步工具").getParent());
        StartApp.layOut(goods);
        ShunFengCheAct rides = open(ShunFengCheAct.class, null);
        click(rides, R.id.rb_rzc);
        StartApp.layOut(rides);
        for (View row : new View[]{find(goods.getWindow().getDecorView(), "滑板车"), find(rides.getWindow().getDecorView(), "福州")}) {
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            // Both the goods row and the wanted-ride row must read 523m, whole metres with no
            // fraction.
            assertEquals("523m", ((TextView) row.findViewById(R.id.distance_tv)).getText().toString());
        }
    }

    /** On a phone whose language writes 2,5 for 2.5, goods and rides a few km away show their distance. */
    @Test
    public void goodsAndRidesAFewKmAwayShowTheirDistanceWhereCommasMarkDecimals() throws Exception {
        commasMarkDecimals();
        JSONObject far = store.find("squares", "id", "7004").clone();
        far.remove("id");
        far.put("title", "滑板车");
        far.put("longitude", 118.596);
        far.put("latitude", 24.9255);
        store.add("squares", "id", far);
        ErShouMainAct goods = open(ErShouMainAct.class, null);
        press((View) find(goods.getWindow().getDecorView(), "代步工具").getParent());
        StartApp.layOut(goods);
        View row = find(goods.getWindow().getDecorView(), "滑板车");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The distance must read 2.5km with a point even under the comma locale.
        assertEquals("2.5km", ((TextView) row.findViewById(R.id.distance_tv)).getText().toString());

        // Seed ride 7009 is moved in the store before the ride list opens, so the list reads the
        // new latitude and shows 2.2km.
        store.find("squares", "id", "7009").put("latitude", 24.923);
        ShunFengCheAct rides = open(ShunFengCheAct.class, null);
        StartApp.layOut(rides);
        row = find(rides.getWindow().getDecorView(), "厦门");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertEquals("2.2km", ((TextView) row.findViewById(R.id.distance_tv)).getText().toString());
    }

    /** 管理 → 编辑 on the user's own goods saves the change, and the goods keeps its type. */
    @Test
    public void ownGoodsEditedFromItsPage() throws Exception {
        logIn();
        Bundle goods = new Bundle();
        goods.putString("id", "7004");
        // The detail is opened on the user's own goods 7004, so 管理 offers 编辑.
        Activity detail = open(ErShouGoodsDetailAct.class, goods);
        click(detail, R.id.manage_tv);
        tapDialog("编辑");
        Activity edit = next(detail);
        type(edit, R.id.sale_price_et, "120");
        click(edit, R.id.submit_tv);
        assertEquals("修改成功", toast());
        assertEquals("120", store.find("squares", "id", "7004").getString("price"));
        // The stored typeId stays 3 after the edit, so the edit form does not reset the type.
        assertEquals("3", store.find("squares", "id", "7004").getString("typeId"));
    }

    /** The user's own ride on the list offers 删除 (not 举报), and it goes. */
    @Test
    public void ownRideDeletedFromTheList() throws Exception {
        StartApp.startToMain();
        store = StandInServer.store();
        logIn();
        ShunFengCheAct rides = open(ShunFengCheAct.class, null);
        // The ride is posted in this test so the row found by 晋江机场 belongs to the logged-in user.
        postRide(rides, "鲤城区", "晋江机场");
        StartApp.layOut(rides);
        View row = find(rides.getWindow().getDecorView(), "晋江机场");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // On the user's own row the more button's sheet offers 删除.
        press(row.findViewById(R.id.more_iv));
        tapDialog("删除");
        // After deleting, no row with that destination is left in squares.
        assertNull(store.find("squares", "destination", "晋江机场"));
    }
}
