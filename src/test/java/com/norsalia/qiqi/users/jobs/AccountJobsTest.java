/*
 * Drives the account screens through the AppTest helpers (open, click, type, press, next, toast,
 * text, settle, logIn) and checks each outcome in two places: on screen, and in the rows of the
 * shared `store`. The rows live in tables such as "users" and "smsCodes". Static state in
 * ContactUtils is shared across the whole run: USERKEY, baseUserInfoBean and choosedCityEntity.
 * Some tests reset it or read it, and a USERKEY of "0" is what these tests take as logged out.
 * Verification codes are never guessed: codeSent reads back the code that the server side recorded
 * for a phone and a type.
 */
package com.norsalia.qiqi.users.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.StartApp;
import com.norsalia.qiqi.users.activitys.CancelAccountAct;
import com.norsalia.qiqi.users.activitys.ChangePassAct;
import com.norsalia.qiqi.users.activitys.ChangePhoneAct;
import com.norsalia.qiqi.users.activitys.CheckPhoneAct;
import com.norsalia.qiqi.users.activitys.LoginAct;
import com.norsalia.qiqi.users.activitys.LoginByCodeAct;
import com.norsalia.qiqi.users.activitys.NewPhoneAct;
import com.norsalia.qiqi.users.activitys.RegisterAct;
import com.norsalia.qiqi.users.activitys.SettingAct;
import com.norsalia.qiqi.users.activitys.SignAct;
import com.norsalia.qiqi.users.activitys.UserInfoAct;
import com.norsalia.qiqi.users.activitys.WOrderPayAct;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.CityEntity;
import com.norsalia.qiqi.users.fragments.MineFragment;
import com.norsalia.qiqi.users.fragments.pintuan.PintuanGoodsDetailAct;
import com.norsalia.qiqi.users.tools.Tools;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: register, log in by password and by code, passwords, phone, profile, settings. */
public class AccountJobsTest extends AppTest {

    /**
     * The seeded user's phone. bindANewPhone expects it shown masked as 138****0000, and
     * cancelTheAccount expects its row to be removed.
     */
    private static final String SEEDED = "13800000000";

    /** The code the stand-in "sent" to a phone for a use (sms type). */
    private String codeSent(String phone, String type) {
        // Returns the first code recorded for that phone and type, in the order `where` yields
        // them.
        for (JSONObject c : store.where("smsCodes", c -> phone.equals(c.getString("phone")) && type.equals(c.getString("type")))) {
            return c.getString("code");
        }
        // This is reached only when no code was recorded, for example when the screen never asked
        // for one.
        return null;
    }

    private JSONObject seededUser() {
        // Reads user "1" from the store on every call, so asserts see what the app's requests
        // wrote after the test began.
        return store.find("users", "userId", "1");
    }

    /** The view of the fragment on top: the steps of one screen are stacked, the user sees the last. */
    private static View top(FragmentActivity a) {
        // The last fragment in the manager's list is taken as the one shown. An empty list would
        // make size() - 1 equal -1 and throw.
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1).getView();
    }

    private static void put(FragmentActivity a, int id, String text) {
        ((EditText) top(a).findViewById(id)).setText(text);
    }

    private static void press(FragmentActivity a, int id) throws InterruptedException {
        // Resolves to the inherited press(View) with the view found in the top fragment.
        press(top(a).findViewById(id));
    }

    /** Picks the item of the action sheet showing (1 the first). */
    private static void sheet(int which) throws InterruptedException {
        // The sheet is whatever dialog ShadowDialog saw last, so the caller must open it just
        // before calling.
        Dialog d = ShadowDialog.getLatestDialog();
        // Items are the children of sheet_ll in order, so `which` 1 maps to child 0. A number past
        // the last item hands press a null view.
        press(((ViewGroup) d.findViewById(R.id.sheet_ll)).getChildAt(which - 1));
    }

    /** The profile screen, as the mine tab opens it once logged in. */
    private UserInfoAct profile() throws InterruptedException {
        // logIn must run first so that ContactUtils.baseUserInfoBean holds the user that the
        // profile screen is given.
        logIn();
        Bundle b = new Bundle();
        // Passed under "userInfoBean", the key UserInfoAct reads its user from.
        b.putSerializable("userInfoBean", ContactUtils.baseUserInfoBean);
        return open(UserInfoAct.class, b);
    }

    @Test
    public void registerThenLogInWithThePassword() throws Exception {
        LoginAct login = open(LoginAct.class, null);
        click(login, R.id.register_btn);
        // Keeps the exact intent that was started for a result, because receiveResult later needs
        // it to match LoginAct's pending request.
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterAct reg = open(RegisterAct.class, started.getExtras());
        put(reg, R.id.phone_et, "13912345678");
        press(reg, R.id.next_btn);
        assertEquals("验证码已发送", toast());
        // The registration code is read from the store, not typed from a message, after the first
        // next_btn asked for it.
        put(reg, R.id.code_et, codeSent("13912345678", "3"));
        press(reg, R.id.next_btn);
        put(reg, R.id.old_password_et, "abc12345");
        put(reg, R.id.new_password_et, "abc12345");
        press(reg, R.id.sure_btn);
        assertEquals("注册成功", toast());
        JSONObject u = store.find("users", "account", "13912345678");
        // The password is kept as Tools.md5 of the typed text, so the plain "abc12345" never
        // appears in the row.
        assertEquals(Tools.md5("abc12345"), u.getString("password"));
        assertTrue(reg.isFinishing());
        // The login screen logs the new account in with the number and password handed back.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, shadowOf(reg).getResultIntent());
        // Lets the login request that the result triggered finish before its toast and USERKEY are
        // read.
        settle();
        assertEquals("登录成功", toast());
        assertEquals(u.getString("userKey"), ContactUtils.USERKEY);
        assertTrue(login.isFinishing());
    }

    /** The number a sign-up hands back is the one kept for the next login, not the field's old text. */
    @Test
    public void theNumberSignedUpIsKeptForTheNextLogin() throws Exception {
        LoginAct login = open(LoginAct.class, null);
        click(login, R.id.register_btn);
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        // A result built by hand with only the "phone" and "pass" extras, as a finished
        // RegisterAct would hand back.
        Intent back = new Intent();
        back.putExtra("phone", SEEDED);
        back.putExtra("pass", "123456");
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, back);
        settle();
        assertEquals("登录成功", toast());
        // A fresh LoginAct pre-fills account_et with the number from the result, not with whatever
        // the field held before.
        assertEquals(SEEDED, text(open(LoginAct.class, null), R.id.account_et));
    }

    /** Logged out, 发起拼团 on a goods page asks for a login by code; then the main tabs have the user's info and the pickup order is paid. */
    @Test
    public void logInWithACodeFromAGoodsPageThenPay() throws Exception {
        ContactUtils.baseUserInfoBean = null; // as on a new run of the app, whatever earlier tests loaded
        // startToMain brings the app up to MainTabAct, which also calls StandInServer.start().
        StartApp.startToMain();
        // Re-fetched so the asserts below read the store that StandInServer holds from here on.
        store = StandInServer.store();
        Bundle b = new Bundle();
        b.putString("goodsId", "4001");
        Activity detail = open(PintuanGoodsDetailAct.class, b);
        click(detail, R.id.pintuan_buy_ll);
        assertEquals("请先登录", toast());
        // Logged out, the 拼团 press starts LoginByCodeAct instead of an order.
        LoginByCodeAct login = (LoginByCodeAct) next(detail);
        type(login, R.id.phone_et, SEEDED);
        click(login, R.id.get_code_tv);
        assertEquals("验证码已发送", toast());
        type(login, R.id.code_et, codeSent(SEEDED, "8"));
        // The agreement box is ticked before the login press.
        click(login, R.id.agree_cb);
        click(login, R.id.login_btn);
        assertEquals("登录成功", toast());
        assertEquals(seededUser().getString("userKey"), ContactUtils.USERKEY);
        assertTrue(login.isFinishing());
        // The same press, now logged in, moves on to the order confirmation.
        click(detail, R.id.pintuan_buy_ll);
        Activity sure = next(detail);
        click(sure, R.id.ddzq_ll);
        click(sure, R.id.checkbox);
        click(sure, R.id.choose_time_ll);
        // Picks whatever time the wheel dialog offers first by confirming it unchanged.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.ui_wheel_sure_tv));
        click(sure, R.id.topay_tv);
        assertTrue(next(sure) instanceof WOrderPayAct);
    }

    @Test
    public void wrongPasswordEmptyPhoneAndWrongCodeAreRefused() throws Exception {
        LoginAct byPassword = open(LoginAct.class, null);
        type(byPassword, R.id.account_et, SEEDED);
        // "1234567" differs from the seeded password, which changeThePassword shows to be
        // "123456".
        type(byPassword, R.id.password_et, "1234567");
        click(byPassword, R.id.login_btn);
        assertEquals("密码错误", toast());
        // Gives ContactUtils a chosen city, since this test skips startToMain and so never picks
        // one.
        ContactUtils.choosedCityEntity = new CityEntity();
        ContactUtils.choosedCityEntity.setAdCode("350500");
        LoginByCodeAct byCode = open(LoginByCodeAct.class, null);
        // Pressed with the phone field empty, it is refused before any code is sent.
        click(byCode, R.id.get_code_tv);
        assertEquals("请输入手机号", toast());
        type(byCode, R.id.phone_et, SEEDED);
        click(byCode, R.id.get_code_tv);
        // "1" is typed in place of the code that was sent, to get the refusal.
        type(byCode, R.id.code_et, "1");
        click(byCode, R.id.agree_cb);
        click(byCode, R.id.login_btn);
        assertEquals("验证码错误", toast());
        // USERKEY is still "0" and the screen stays open, so a refused code logs nobody in.
        assertEquals("0", ContactUtils.USERKEY);
        assertFalse(byCode.isFinishing());
    }

    @Test
    public void changeThePassword() throws Exception {
        UserInfoAct profile = profile();
        click(profile, R.id.pass_ll);
        ChangePassAct change = (ChangePassAct) next(profile);
        // The first try uses a wrong old password. The second, at the next type, fixes only that
        // field and keeps "abcdef" as the new one.
        type(change, R.id.old_password_et, "654321");
        type(change, R.id.new_password_et, "abcdef");
        click(change, R.id.sure_btn);
        assertEquals("原密码错误", toast());
        type(change, R.id.old_password_et, "123456");
        click(change, R.id.sure_btn);
        assertEquals("修改成功", toast());
        assertTrue(change.isFinishing());
        // Stored as md5, the same form register uses.
        assertEquals(Tools.md5("abcdef"), seededUser().getString("password"));
    }

    @Test
    public void bindANewPhone() throws Exception {
        UserInfoAct profile = profile();
        click(profile, R.id.account_layout);
        ChangePhoneAct change = (ChangePhoneAct) next(profile);
        // The number is masked to its first three and last four digits: 13800000000 becomes
        // 138****0000.
        assertEquals("138****0000", text(change, R.id.phone_tv));
        assertEquals("更换手机号", text(change, R.id.change_phone_btn));
        click(change, R.id.change_phone_btn);
        CheckPhoneAct check = (CheckPhoneAct) next(change);
        // Confirms the current number with the code recorded for SEEDED under type "8".
        type(check, R.id.code_et, codeSent(SEEDED, "8"));
        click(check, R.id.next_btn);
        NewPhoneAct newPhone = (NewPhoneAct) next(check);
        type(newPhone, R.id.phone_et, "13911112222");
        click(newPhone, R.id.get_code_tv);
        // A wrong code for the new number is refused first, so the row is not changed until the
        // real code is typed.
        type(newPhone, R.id.code_et, "1");
        click(newPhone, R.id.commit_btn);
        assertEquals("验证码错误", toast());
        // The new number's own code, under type "3", completes the change.
        type(newPhone, R.id.code_et, codeSent("13911112222", "3"));
        click(newPhone, R.id.commit_btn);
        assertEquals("修改成功", toast());
        // The seeded row's account now holds the new number.
        assertEquals("13911112222", seededUser().getString("account"));
    }

    @Test
    public void editTheSignatureAndTheNickname() throws Exception {
        UserInfoAct profile = profile();
        click(profile, R.id.sign_ll);
        SignAct sign = (SignAct) next(profile);
        type(sign, R.id.say_content_et, "今天也要加油");
        click(sign, R.id.right_tv);
        assertEquals("修改成功", toast());
        assertTrue(sign.isFinishing());
        assertEquals("今天也要加油", seededUser().getString("autograph"));
        click(profile, R.id.opr_nickname_tv);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ui_edit_et)).setText("七七");
        press(d.findViewById(R.id.ui_edit_sure_tv));
        assertEquals("七七", seededUser().getString("name"));
        // The profile shows both edits without being reopened.
        assertEquals("七七", text(profile, R.id.opr_nickname_tv));
        assertEquals("今天也要加油", text(profile, R.id.sign_tv));
    }

    /** 拍照 on the profile's head picture: the photo taken is uploaded and becomes the head picture. */
    @Test
    public void aPhotoTakenBecomesTheHeadPicture() throws Exception {
        UserInfoAct profile = profile();
        click(profile, R.id.user_head_iv);
        // The first sheet item is the one that starts the camera.
        sheet(1);
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // An 8 x 8 bitmap put under "data", the extra that ACTION_IMAGE_CAPTURE returns its
        // thumbnail in.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, photo);
        settle();
        // The message is the stored value, so a failure shows what headPortrait became.
        assertTrue(seededUser().getString("headPortrait"), seededUser().getString("headPortrait").contains("/upload/"));
    }

    /** 拼多多授权 去授权 records the user's Pinduoduo promotion and opens its page. */
    @Test
    public void authorisePinduoduoFromTheProfile() throws Exception {
        UserInfoAct profile = profile();
        click(profile, R.id.pdd_shouquan_btn);
        Activity page = next(profile);
        assertEquals("拼多多授权", page.getIntent().getStringExtra("title"));
        // Besides opening the page, the press sets the user's isOpenPdd to "1".
        assertEquals("1", seededUser().getString("isOpenPdd"));
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        Activity main = StartApp.startToMain();
        store = StandInServer.store();
        logIn();
        // The first child of tab_pnv is the row of tab buttons. Its last child is pressed to open
        // the mine tab.
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_pnv)).getChildAt(0);
        press(row.getChildAt(row.getChildCount() - 1));
        MineFragment mine = null;
        // Keeps the last MineFragment found. If none is attached, mine stays null and the next
        // line throws.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
        press(mine.getView().findViewById(R.id.setting_iv));
        SettingAct setting = (SettingAct) next(main);
        // The settings screen shows the version as "V1.0".
        assertEquals("V1.0", text(setting, R.id.version_tv));
        click(setting, R.id.cache_tv);
        sheet(1);
        assertEquals("清除成功", toast());
        click(setting, R.id.logout_tv);
        sheet(1);
        assertEquals("0", ContactUtils.USERKEY);
        // After logging out, USERKEY is "0" and the logout row is no longer shown.
        assertFalse(setting.findViewById(R.id.logout_tv).isShown());
    }

    @Test
    public void cancelTheAccount() throws Exception {
        logIn();
        CancelAccountAct cancel = open(CancelAccountAct.class, null);
        click(cancel, R.id.logout_tv);
        assertEquals("账号已注销", toast());
        // Cancelling deletes the user's row from "users", logs out and sends the user to
        // LoginByCodeAct.
        assertNull(store.find("users", "account", SEEDED));
        assertEquals("0", ContactUtils.USERKEY);
        assertEquals(LoginByCodeAct.class.getName(), shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thirdPartySignInReportsCancel() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers a package under WeChat's name, so the app finds it installed and starts the
        // WeChat sign-in.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        LoginAct login = open(LoginAct.class, null);
        click(login, R.id.wechat_login_tv);
        // With no real sign-in coming back, the app reports the cancel toast and stays logged out.
        assertEquals("取消授权登录", toast());
        assertEquals("0", ContactUtils.USERKEY);
    }
}
