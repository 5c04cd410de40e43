package com.norsalia.qiqi.users;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norsalia.qiqi.users.activitys.LoginAct;
import com.norsalia.qiqi.users.base.ContactUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import standin.StandInServer;
import standin.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: a freshly seeded stand-in server, screens opened the way their callers
 * open them, the looper run while the server answers, and the views read the way a user sees them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Store store;

    @Before
    public void startServer() throws Exception {
        // The seeded shops and errands keep daytime hours: each test runs at midday, whatever the machine's hour.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).getHour())));
        store = StandInServer.start();
        StandInServer.PLAIN.clear();
        ContactUtils.USERKEY = "0";
    }

    private static final Locale LOCALE = Locale.getDefault();

    /** For the rest of the test the phone writes decimals with a comma (2,5 for 2.5), as a German one does. */
    public static void commasMarkDecimals() {
        Locale.setDefault(Locale.GERMANY);
    }

    @After
    public void decimalsAsBefore() {
        Locale.setDefault(LOCALE);
    }

    /** Account, password, addresses, orders and the user key travel encrypted: no command of the test went over plain HTTP. */
    @After
    public void noCommandInTheClear() {
        if (!StandInServer.PLAIN.isEmpty()) throw new AssertionError("sent over plain HTTP: " + StandInServer.PLAIN);
    }

    /**
     * Screens of earlier tests in this JVM stay subscribed to the app's EventBus and keep the city
     * they chose: a test that needs it starts with a new bus and no city chosen.
     */
    public static void resetBusAndCity() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ContactUtils.CUSTOMER_ID = "";
    }

    /** Runs the main looper for a while, so that server answers come back and are shown. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Opens a screen with the extras its caller puts, and waits for its first answers. */
    public static <T extends Activity> T open(Class<T> type, Bundle extras) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) intent.putExtras(extras);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Logs the seeded user in through the login screen, as a user types it. */
    public static void logIn() throws InterruptedException {
        LoginAct login = open(LoginAct.class, null);
        type(login, R.id.account_et, "13800000000");
        type(login, R.id.password_et, "123456");
        click(login, R.id.login_btn);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) throws InterruptedException {
        press(a.findViewById(id));
    }

    /**
     * Presses the view as a person does on the phone of robolectric.properties (1080 x 1920): it must
     * show, have a size, lie on the screen or in a part that scrolls, and show a word or a picture.
     */
    public static void press(View v) throws InterruptedException {
        settle();
        String name = v.getClass().getSimpleName() + "#" + (v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()));
        if (!v.isShown()) throw new AssertionError(name + " is not shown");
        if (v.getWidth() == 0 || v.getHeight() == 0) throw new AssertionError(name + " has no size");
        if (!inScroll(v) && !v.getGlobalVisibleRect(new android.graphics.Rect())) throw new AssertionError(name + " is outside the window");
        if (!showsSomething(v)) throw new AssertionError(name + " shows nothing");
        v.performClick();
        settle();
    }

    private static boolean inScroll(View v) {
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof android.widget.ScrollView || p instanceof android.widget.HorizontalScrollView
                    || p instanceof android.widget.AbsListView || p instanceof android.support.v7.widget.RecyclerView
                    || p instanceof android.support.v4.view.ViewPager || p instanceof android.support.v4.widget.NestedScrollView) return true;
        }
        return false;
    }

    private static boolean showsSomething(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return true;
        if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null) return true;
        if (v.getBackground() != null && !(v instanceof ViewGroup)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (showsSomething(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts shown anywhere under the view. */
    public static List<String> texts(View v) {
        return StartApp.visibleTexts(v, new ArrayList<>());
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The Activity the screen started last, built and shown. */
    public static Activity next(Activity from) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int count(ViewGroup list) {
        return list.getChildCount();
    }
}
