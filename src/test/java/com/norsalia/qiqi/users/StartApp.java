package com.norsalia.qiqi.users;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.qiqi.users.activitys.GlideAct;
import com.norsalia.qiqi.users.activitys.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the stand-in server comes up, SplashAct is launched with CommonApplication and the
 * main looper runs on through WelcomeAct to MainTabAct; the screen, its visible texts and a
 * screenshot (target/start.png) are given out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Runs the looper and launches each activity the current one starts, until the named one
     * shows; on the way it does what a new user does: presses to agree to the terms and to skip the guide.
     */
    public static Activity follow(Activity from, String until, long millis) throws Exception {
        Activity current = from;
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !current.getClass().getSimpleName().equals(until)) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.custom_sure_tv) != null) {
                AppTest.press(dialog.findViewById(R.id.custom_sure_tv));
            }
            if (current instanceof GlideAct) {
                AppTest.press(current.findViewById(R.id.jump_tv));
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
            }
        }
        return current;
    }

    /** Lays the screen out as a 1080 x 1920 phone shows it, so that lists fill their rows. */
    public static View layOut(Activity shown) {
        View root = shown.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    public static List<String> visibleTexts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) visibleTexts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Starts the app as a new user on this machine: the server up, permissions granted, on to MainTabAct. */
    public static Activity startToMain() throws Exception {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        return follow(splash, "MainTabAct", 30000);
    }

    @Test
    public void start() throws Exception {
        Activity shown = startToMain();
        AppTest.settle();
        View root = layOut(shown);
        System.out.println("Screen: " + shown.getClass().getName());
        System.out.println("Texts: " + visibleTexts(root, new ArrayList<>()));
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
