/*
 * Drives the address screens through the AppTest helpers and checks both what they show and the
 * "addresses" table in `store`. The static helpers form a chain that is reused by later tests.
 * fill goes from AddAddressAct to the map (ConfirmAddressAct1), then to the keyword search
 * (CitySearchAddressAct), and back passes each child's result to its parent in the reverse order
 * of launch. row and edit find a saved address in the list by any text its row shows. The tests
 * log in first and grant location permission, since the map and the search screens are entered.
 */
package com.norsalia.qiqi.users.jobs;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.activitys.AddAddressAct;
import com.norsalia.qiqi.users.activitys.AddressListAct;
import com.norsalia.qiqi.users.activitys.ChooseAddressAct;
import com.norsalia.qiqi.users.beans.AddressItemBean;
import com.norsalia.qiqi.users.activitys.CitySearchAddressAct;
import com.norsalia.qiqi.users.activitys.ConfirmAddressAct1;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import com.alibaba.fastjson.JSONObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The delivery addresses: added with a place picked by search, changed, deleted, picked for an order. */
public class AddressJobsTest extends AppTest {

    /** Hands the finished child's result back to the screen that started it. */
    static void back(Activity parent, Activity child) throws InterruptedException {
        // Results are only passed on from a child that has already finished, so a form that
        // refused to close fails here instead of passing an empty result.
        assertTrue(child.isFinishing());
        // The child's launch intent is handed back as the request, together with the code and data
        // that the child set.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** On AddAddressAct: picks the place found by the keyword on the map's search, then fills the form. */
    static void fill(AddAddressAct add, String keyword, String name, String phone) throws InterruptedException {
        click(add, R.id.address_tv);
        Activity map = next(add);
        assertTrue(map instanceof ConfirmAddressAct1);
        click(map, R.id.search_ll);
        Activity search = next(map);
        assertTrue(search instanceof CitySearchAddressAct);
        // Typing the keyword starts the search. settle then lets the answer fill address_ListView.
        type(search, R.id.input_search_et, keyword);
        settle();
        ListView list = search.findViewById(R.id.address_ListView);
        // Picks the first result row, at position 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Search returns to the map first, and only then the map returns to the form. Reversing
        // the order would deliver to a screen still waiting on its own child.
        back(map, search);
        back(add, map);
        type(add, R.id.linkman_et, name);
        type(add, R.id.phone_et, phone);
    }

    static void logInAllowingLocation() throws InterruptedException {
        logIn();
        // Location is granted after logIn, before any screen that locates the user is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Clicks the button of the dialog showing last. */
    static void dialog(int button) throws InterruptedException {
        press(ShadowDialog.getLatestDialog().findViewById(button));
    }

    /** The row of the address list showing the text. */
    static View row(AddressListAct list, String text) {
        // Rows are the direct children of address_list_layout, matched when the joined texts of a
        // row contain the text. The first matching row wins.
        LinearLayout rows = list.findViewById(R.id.address_list_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).toString().contains(text)) return rows.getChildAt(i);
        }
        // Fails with every text of the list, so a missing row shows what was there.
        throw new AssertionError(text + " not in " + texts(rows));
    }

    /** From the list, edits the address shown with the text. */
    static AddAddressAct edit(AddressListAct list, String text) throws InterruptedException {
        press(row(list, text).findViewById(R.id.edit_address_iv));
        return (AddAddressAct) next(list);
    }

    @Test
    public void addTwoAddressesThenEditAndDeleteOne() throws Exception {
        logInAllowingLocation();
        Bundle extras = new Bundle();
        // Every list test here opens AddressListAct with "type" 2.
        extras.putInt("type", 2);
        AddressListAct list = open(AddressListAct.class, extras);
        int before = store.table("addresses").size();
        // Each entry is {search keyword, contact name, phone}.
        for (String[] address : new String[][]{{"人民医院", "张三", "13911112222"}, {"万达广场", "李四", "13933334444"}}) {
            click(list, R.id.add_address_btn);
            AddAddressAct add = (AddAddressAct) next(list);
            fill(add, address[0], address[1], address[2]);
            click(add, R.id.sure_btn);
            back(list, add);
        }
        assertEquals(before + 2, store.table("addresses").size());
        JSONObject zhang = store.find("addresses", "name", "张三");
        assertEquals("人民医院", zhang.getString("lbsName"));
        assertEquals("13911112222", zhang.getString("phone"));
        // The row shows the contact name followed by two spaces, hence "李四  ".
        assertTrue(texts(list).containsAll(Arrays.asList("万达广场", "李四  ", "13933334444")));

        AddAddressAct change = edit(list, "张三");
        type(change, R.id.linkman_et, "张小三");
        // The door number is appended to the place name on the row, which gives "人民医院3号楼" below.
        type(change, R.id.door_number_et, "3号楼");
        click(change, R.id.sure_btn);
        back(list, change);
        assertEquals("张小三", store.find("addresses", "addressId", zhang.getString("addressId")).getString("name"));
        assertTrue(texts(list).contains("人民医院3号楼"));

        AddAddressAct delete = edit(list, "李四");
        // right_iv deletes only once the dialog's sure_tv confirms it.
        click(delete, R.id.right_iv);
        dialog(R.id.sure_tv);
        back(list, delete);
        assertNull(store.find("addresses", "name", "李四"));
        // One of the two added rows is left: before + 2 - 1.
        assertEquals(before + 1, store.table("addresses").size());
        assertFalse(texts(list).contains("万达广场"));
    }

    /** A saved address's place, picked again on the map, shows as the place's name, not the contact's. */
    @Test
    public void placePickedAgainShowsItsPlaceName() throws Exception {
        logInAllowingLocation();
        Bundle extras = new Bundle();
        extras.putInt("type", 2);
        AddressListAct list = open(AddressListAct.class, extras);
        // "小七" is the contact of an address already seeded for the user.
        AddAddressAct change = edit(list, "小七");
        click(change, R.id.address_name_tv);
        Activity map = next(change);
        // Picks the first place that the map's list offers.
        press(((RecyclerView) map.findViewById(R.id.address_rv)).getChildAt(0));
        back(change, map);
        assertEquals("泉州西街", text(change, R.id.address_name_tv));
    }

    @Test
    public void emptyNameAndMalformedPhoneAreRefused() throws Exception {
        logInAllowingLocation();
        Bundle extras = new Bundle();
        extras.putInt("type", 2);
        AddressListAct list = open(AddressListAct.class, extras);
        int before = store.table("addresses").size();
        click(list, R.id.add_address_btn);
        AddAddressAct add = (AddAddressAct) next(list);
        // With an empty name the sure button stays disabled, so no click is tried until a name is
        // typed.
        fill(add, "中心广场", "", "13911112222");
        assertFalse(add.findViewById(R.id.sure_btn).isEnabled());
        type(add, R.id.linkman_et, "王五");
        // A 7-digit phone passes the enabled check but is refused on confirm, and nothing is
        // added.
        type(add, R.id.phone_et, "1391111");
        click(add, R.id.sure_btn);
        assertEquals("请输入正确的手机号", toast());
        assertFalse(add.isFinishing());
        assertEquals(before, store.table("addresses").size());
    }

    /** Confirmed with a name and a phone but no place picked yet, the form opens the map to pick one. */
    @Test
    public void confirmWithoutAPlaceOpensTheMap() throws Exception {
        logInAllowingLocation();
        Bundle extras = new Bundle();
        extras.putInt("type", 2);
        AddressListAct list = open(AddressListAct.class, extras);
        int before = store.table("addresses").size();
        click(list, R.id.add_address_btn);
        AddAddressAct add = (AddAddressAct) next(list);
        type(add, R.id.linkman_et, "王五");
        type(add, R.id.phone_et, "13911112222");
        // Name and phone are set but no place was picked, so confirming opens the map instead of
        // saving.
        click(add, R.id.sure_btn);
        assertTrue(next(add) instanceof ConfirmAddressAct1);
        assertFalse(add.isFinishing());
        assertEquals(before, store.table("addresses").size());
    }

    @Test
    public void picksASavedAddressForTakeout() throws Exception {
        logInAllowingLocation();
        Bundle extras = new Bundle();
        // ChooseAddressAct is opened with "type" 0.
        extras.putInt("type", 0);
        ChooseAddressAct choose = open(ChooseAddressAct.class, extras);
        RecyclerView mine = choose.findViewById(R.id.my_address_rv);
        // The list holds exactly the addresses of user "1" in the store.
        assertEquals(store.where("addresses", a -> "1".equals(a.getString("userId"))).size(), mine.getAdapter().getItemCount());
        assertTrue(texts(mine).contains("13800000000"));
        press(mine.getChildAt(0));
        assertTrue(choose.isFinishing());
        // Picking a row finishes the screen with result code 7 and the picked address under
        // "addressModel".
        assertEquals(7, shadowOf(choose).getResultCode());
        AddressItemBean picked = (AddressItemBean) shadowOf(choose).getResultIntent().getSerializableExtra("addressModel");
        // The picked bean's lbsName matches the stored row with the same addressId.
        assertEquals(store.find("addresses", "addressId", picked.getAddressId()).getString("lbsName"), picked.getLbsName());
    }
}
