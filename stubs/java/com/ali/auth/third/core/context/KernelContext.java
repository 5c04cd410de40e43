// Stand-in for the Alibaba (Taobao) sign-in SDK: hands out the application context.
package com.ali.auth.third.core.context;

import android.content.Context;

public class KernelContext {
    private static Context context;

    public static Context getApplicationContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }
}
