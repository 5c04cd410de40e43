/*
 * Subclass of JPush's WakedResultReceiver that calls only the default superclass constructor.
 */
package com.norsalia.qiqi.users.receivers;

import cn.jpush.android.service.WakedResultReceiver;

/**
 * 自定义接收器 Wake 结果的广播。
 */
public class MyWakedResultReceiver extends WakedResultReceiver {

    public MyWakedResultReceiver() {
        super();
    }
}
