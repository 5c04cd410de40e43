package com.norsalia.qiqi.users.base;

/**
 * Whether this process went through the app's start (SplashAct / WelcomeAct). After the system
 * kills the process and restores a screen directly, the status is back at STATUS_FORCE_KILLED and
 * the session fields are empty, so BaseActivity sends the user through the start again.
 */
public class AppStatusManager {

    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 1;

    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private int appStatus = STATUS_FORCE_KILLED;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }
}
