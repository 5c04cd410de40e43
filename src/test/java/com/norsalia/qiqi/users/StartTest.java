package com.norsalia.qiqi.users;

import android.app.Activity;

import com.norsalia.qiqi.users.activitys.MainTabAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** A new user starts the app, drawn with real fonts: terms accepted, guide skipped, the home tab shows the seeded city's entrances and shops. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsToTheHomeTabOfTheSeededCity() throws Exception {
        Activity shown = StartApp.startToMain();
        assertTrue(shown instanceof MainTabAct);
        AppTest.settle();
        List<String> texts = AppTest.texts(StartApp.layOut(shown));
        assertTrue(texts.toString(), texts.contains("泉州市"));
        assertTrue(texts.toString(), texts.contains("外卖"));
        assertTrue(texts.toString(), texts.contains("西街面线糊"));
    }
}
