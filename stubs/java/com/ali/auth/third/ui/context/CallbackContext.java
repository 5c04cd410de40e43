// Stand-in for the Alibaba (Taobao) sign-in SDK: results of its sign-in screens; none are started here.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
