/*
 * Subclass of JPush's JPushMessageReceiver with an empty constructor and no overrides.
 */
package com.norsalia.qiqi.users.receivers;

import cn.jpush.android.service.JPushMessageReceiver;

public class PushMessageReceiver extends JPushMessageReceiver {
    public PushMessageReceiver() {
    }
}
