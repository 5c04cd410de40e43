// Stand-in for the JPush SDK (no push server here): registers the app without a server, keeps the
// alias the app sets and clears the app's notifications.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

public class JPushInterface {
    private static Context registered;
    private static String alias = "";

    public static void init(Context context) {
        registered = context.getApplicationContext();
    }

    /** sequence identifies the request in the real SDK's callback; the alias is kept here. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
