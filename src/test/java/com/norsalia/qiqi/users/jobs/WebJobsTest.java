package com.norsalia.qiqi.users.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norsalia.qiqi.users.AppTest;
import com.norsalia.qiqi.users.R;
import com.norsalia.qiqi.users.StartApp;
import com.norsalia.qiqi.users.activitys.MemberOpenAct;
import com.norsalia.qiqi.users.activitys.PublicSayAct;
import com.norsalia.qiqi.users.activitys.ScanActivity;
import com.norsalia.qiqi.users.activitys.WebViewAct;
import com.norsalia.qiqi.users.activitys.WelcomeAct;
import com.norsalia.qiqi.users.activitys.ZhyeAct;
import com.norsalia.qiqi.users.activitys.wxapi.WXPayEntryActivity;
import com.norsalia.qiqi.users.db.SPreUtils;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.services.DownLoadImgService;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages and sharing, push, scanning, the WeChat pay answer and the update check. */
public class WebJobsTest extends AppTest {

    /**
     * The Robolectric application, used for global shadow queries (latest popup, started
     * activities and services) and for sending broadcasts.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps an entry of the share sheet showing now. */
    private static void share(int id) throws InterruptedException {
        // The share sheet is a `PopupWindow`, so the latest one is the sheet the preceding
        // `right_iv` click showed; calling this before that click finds no sheet, or an older one.
        PopupWindow sheet = shadowOf(app()).getLatestPopupWindow();
        press(sheet.getContentView().findViewById(id));
    }

    @Test
    public void bannerPageThenShare() throws Exception {
        logIn();
        Bundle b = new Bundle();
        b.putString("title", "邀请好友");
        b.putString("url", "http://read.example/share/invite.html");
        b.putString("sharePic", "");
        // The description asserted for the circle share below is not among these extras.
        b.putString(WebViewAct.KEY_CONTENT_ID, "1");
        WebViewAct page = open(WebViewAct.class, b);
        assertEquals("邀请好友", text(page, R.id.title_tv));
        // The sheet is shown again before the WeChat choice so that `share` picks up a fresh popup
        // after the first choice has been made.
        click(page, R.id.right_iv);
        share(R.id.share_circle_tv);
        Intent circle = shadowOf(page).getNextStartedActivity();
        assertEquals(PublicSayAct.class.getName(), circle.getComponent().getClassName());
        assertEquals("西街面线糊新店开业，七七上点单立减！", circle.getStringExtra("activityDesc"));
        click(page, R.id.right_iv);
        share(R.id.share_weixin_tv);
        // The test environment has no WeChat app installed, so the share ends in this toast
        // instead of a hand-off.
        assertEquals("您还没有安装微信", toast());
    }

    @Test
    public void pushedMessageOpensItsScreen() throws Exception {
        logIn();
        // An opened notification of type 66 is expected to lead to `ZhyeAct`.
        push("NOTIFICATION_OPENED", "{\"type\":\"66\"}");
        // Read from the application's shadow because the broadcast receiver, not an activity,
        // starts the screen.
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(ZhyeAct.class.getName(), opened.getComponent().getClassName());
    }

    /** A pushed count of new circle messages shows on the circle tab of the main screen. */
    @Test
    public void pushedSayCountShowsOnTheCircleTab() throws Exception {
        Activity main = StartApp.startToMain();
        // Lets the main screen finish building its tabs before the count arrives.
        settle();
        push("NOTIFICATION_RECEIVED", "{\"type\":\"18\",\"count\":\"7\"}");
        // The first child of `tab_pnv` holds the tab views, and its second child (index 1) is the
        // circle tab; the assertion message lists every text found there.
        View circleTab = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_pnv)).getChildAt(0)).getChildAt(1);
        assertTrue(texts(circleTab).toString(), texts(circleTab).contains("7"));
    }

    /** JPush hands the app a notification of this action with the server's extra. */
    private static void push(String action, String extra) throws InterruptedException {
        // The action is the JPush prefix plus the given name. Category and package are the app's
        // own, so the broadcast reaches only the app's receivers. The JSON string travels in the
        // JPush extra key.
        app().sendBroadcast(new Intent("cn.jpush.android.intent." + action)
                .addCategory(app().getPackageName()).setPackage(app().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra));
        // The receiver's work runs on the main looper, so it has only happened once this returns.
        settle();
    }

    @Test
    public void failedWeChatPayReachesThePayScreen() throws Exception {
        logIn();
        Bundle b = new Bundle();
        b.putString("name", "小七");
        MemberOpenAct open = open(MemberOpenAct.class, b);
        // The open button leads on to the pay screen, which stays underneath while the WeChat
        // answer screen comes and goes.
        click(open, R.id.open_btn);
        Activity pay = next(open);
        // Error code -1 is the failure answer; it should produce the 支付失败 toast.
        Intent answer = new Intent(app(), WXPayEntryActivity.class).putExtra("_wxapi_baseresp_errcode", -1);
        // The answer screen is built directly, as WeChat would start it, instead of through the
        // app.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        settle();
        assertTrue(entry.isFinishing());
        assertEquals("支付失败", toast());
        // Only the answer screen closes; the pay screen stays, so the user is still on it after
        // the failure.
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void scannedTextOpensWhatItNames() throws Exception {
        // The `finally` clears the property so scanner views in later tests see nothing.
        try {
            // The stub scanner reports this text once, after the camera starts and spotting
            // begins; a link is expected to open a view intent with that address.
            System.setProperty("qiqi.scan", "http://read.example/rules/fans.html");
            ScanActivity scan = open(ScanActivity.class, null);
            Intent view = shadowOf(scan).getNextStartedActivity();
            assertEquals(Uri.parse("http://read.example/rules/fans.html"), view.getData());

            System.setProperty("qiqi.scan", "七七优惠");
            // From here, starting an intent that no activity resolves throws, so plain text must
            // start nothing rather than an unresolvable intent.
            shadowOf(app()).checkActivities(true);
            scan = open(ScanActivity.class, null);
            assertNull(shadowOf(scan).getNextStartedActivity());
            // On plain text the scanner stays open instead of closing.
            assertTrue(!scan.isFinishing());
        } finally {
            System.clearProperty("qiqi.scan");
        }
    }

    /** The welcome screen of a user who accepted the agreement and granted the permissions before. */
    private static WelcomeAct welcome() throws InterruptedException {
        // With these granted up front, the welcome screen asks for nothing and goes straight to
        // its checks.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // `false` marks the first-login agreement as already accepted, so no agreement dialog
        // comes before the update check.
        SPreUtils.setParam(app(), "isfirst_login", false);
        return open(WelcomeAct.class, null);
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        // A code of 9999 is above the installed version, so the check finds a newer one.
        store.settings().getJSONObject("version").put("code", "9999");
        store.settings().getJSONObject("version").put("isForced", "3");
        welcome();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_tv);
        assertEquals("版本更新", title.getText().toString());
        // Confirming replaces the update dialog with the download-progress dialog read next.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        TextView updating = ShadowDialog.getLatestDialog().findViewById(R.id.custom_title_tv);
        assertEquals("正在下载新版本", updating.getText().toString());
        // The package is saved and handed to the installer.
        Intent install = null;
        // The download is asynchronous, so the loop settles up to ten times until the installer
        // intent appears; if none does, `install` stays null and the next assertion fails with a
        // `NullPointerException`.
        for (int i = 0; i < 10 && install == null; i++) {
            settle();
            install = shadowOf(app()).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Under Robolectric the external cache can be null, so the expected file location falls
        // back to the internal cache directory, matching where the package is looked for.
        File apk = new File(app().getExternalCacheDir() != null ? app().getExternalCacheDir() : app().getCacheDir(), "update.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void tabPicturesAreSaved() throws Exception {
        // Four tabs, each with a normal and a checked picture, give the 8 files expected at the
        // end.
        for (String tab : new String[]{"home", "circle", "order", "mine"}) {
            JSONObject homeTab = new JSONObject();
            homeTab.put("title", tab);
            homeTab.put("picture", "http://read.example/img/tab-" + tab + ".png");
            homeTab.put("checkedPicture", "http://read.example/img/tab-" + tab + "-on.png");
            store.table("homeTabs").add(homeTab);
        }
        welcome();
        // Robolectric only records service starts, so the recorded intent is used to build and run
        // the service by hand.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(DownLoadImgService.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1 stand for one ordinary first start.
        Robolectric.buildService(DownLoadImgService.class, started).create().startCommand(0, 1);
        settle();
        String[] saved = new File(ContactUtils.getTabImgDir()).list();
        // 4 tabs × 2 pictures = 8 saved files; the message lists what was actually saved.
        assertEquals(java.util.Arrays.toString(saved), 8, saved.length);
    }

    /** The agreements open from the settings on the pages the server keeps. */
    @Test
    public void agreementsOpenFromTheSettings() throws Exception {
        logIn();
        Activity settings = open(com.norsalia.qiqi.users.activitys.SettingAct.class, null);
        // Each pair holds the settings entry's view id and the heading its served page must
        // contain.
        for (Object[] agreement : new Object[][]{{R.id.xieyi_tv, "<h3>用户协议</h3>"}, {R.id.yssz_tv, "<h3>隐私政策</h3>"}}) {
            click(settings, (Integer) agreement[0]);
            Activity page = next(settings);
            android.webkit.WebView web = null;
            // Walks every view of the page; if several `WebView`s exist, the last one found is
            // used.
            for (View v : TakeoutJobsTest.all(page.getWindow().getDecorView())) if (v instanceof android.webkit.WebView) web = (android.webkit.WebView) v;
            // Robolectric's `WebView` only records the address it was given, so the test fetches
            // that address itself to see what would be shown.
            String url = shadowOf(web).getLastLoadedUrl();
            // What the page's web view loads from that address.
            java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            assertEquals(java.net.HttpURLConnection.HTTP_OK, get.getResponseCode());
            // The address is the failure message, so a wrong page names itself.
            assertTrue(url, new String(get.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains((String) agreement[1]));
        }
    }

    /** 其他协议 opens each agreement on its own page. */
    @Test
    public void otherAgreementOpensItsOwnPage() throws Exception {
        logIn();
        Activity settings = open(com.norsalia.qiqi.users.activitys.SettingAct.class, null);
        click(settings, R.id.other_xieyi_tv);
        Activity others = next(settings);
        // Taps the entry whose text is 隐私政策 on the other-agreements list.
        TakeoutOrderJobsTest.tap(others.getWindow().getDecorView(), "隐私政策");
        Activity page = next(others);
        android.webkit.WebView web = null;
        for (View v : TakeoutJobsTest.all(page.getWindow().getDecorView())) if (v instanceof android.webkit.WebView) web = (android.webkit.WebView) v;
        java.net.URL url = new java.net.URL(shadowOf(web).getLastLoadedUrl());
        // The shared-agreement page must serve the same privacy heading as the settings entry.
        assertTrue(new String(url.openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h3>隐私政策</h3>"));
    }

    /** An activity page opened from a home entrance (新人专享) is shared to the circle, though it keeps no slogan of its own. */
    @Test
    public void homeActivityPageSharesToTheCircle() throws Exception {
        Activity main = com.norsalia.qiqi.users.StartApp.startToMain();
        // The login comes after the main screen starts, so the home entrance is tapped as a
        // logged-in user.
        logIn();
        Activity page = HomeJobsTest.entrance(main, "新人专享");
        click(page, R.id.right_iv);
        share(R.id.share_circle_tv);
        Intent circle = shadowOf(page).getNextStartedActivity();
        assertEquals(PublicSayAct.class.getName(), circle.getComponent().getClassName());
        // The circle share is named after the entrance's own title.
        assertEquals("新人专享", circle.getStringExtra("activityName"));
    }
}
