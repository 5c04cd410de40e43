package com.norsalia.qiqi.users.base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import com.norsalia.qiqi.users.net.OkHttpUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * The application. Services that collect device data (push, share) start only in init(), which
 * WelcomeAct calls once the user has accepted the privacy terms.
 */
public class CommonApplication extends Application {

    private static CommonApplication instance;
    /** The screens of the order being placed, closed together once it is paid or given up. */
    private final List<Activity> orderActivities = new ArrayList<>();

    public static CommonApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // OkHttpUtils hands results over on the looper of the thread that creates it first; this
        // makes that the main thread even when the first request is sent from a worker.
        OkHttpUtils.getInstance();
    }

    public void addOneOrderActivity(Activity activity) {
        orderActivities.add(activity);
    }

    public void removeOrderActivity() {
        for (Activity activity : orderActivities) {
            if (!activity.isFinishing()) activity.finish();
        }
        orderActivities.clear();
    }

    /** Closes every open screen of the class. */
    public void finishSingleActivityByClass(Class<?> clz) {
        BaseActivity.finishClass(clz);
    }

    /** Starts push and share after the privacy terms are accepted. */
    public void init() {
        JPushInterface.init(this);
        UMShareAPI.get(this);
    }
}
