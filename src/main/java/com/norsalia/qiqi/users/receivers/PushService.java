/*
 * Subclass of JPush's JCommonService with no added members.
 */
package com.norsalia.qiqi.users.receivers;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
