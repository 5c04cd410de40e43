/*
 * Receives a WX payment response, from the intent that started the activity or from a later one,
 * and reports the result as a WxPayEvent on the default EventBus before finishing. onCreate
 * creates the API and hands it the starting intent; onNewIntent does the same with each new
 * intent, and the API calls back into onResp.
 */
package com.norsalia.qiqi.users.activitys.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norsalia.qiqi.users.beans.WxPayEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements
        IWXAPIEventHandler {


    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window with no title is requested and no content view is set, so the activity shows
        // nothing of its own.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent instead of the first.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Ok, user cancel and auth denied are passed on as they are; every other code is posted as
        // auth denied, and each branch finishes the activity.
        switch (resp.errCode) {

            case BaseResp.ErrCode.ERR_AUTH_DENIED:

                EventBus.getDefault().post(new WxPayEvent(BaseResp.ErrCode.ERR_AUTH_DENIED));
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:

                EventBus.getDefault().post(new WxPayEvent(BaseResp.ErrCode.ERR_USER_CANCEL));
                finish();
                break;

            case BaseResp.ErrCode.ERR_OK:

                EventBus.getDefault().post(new WxPayEvent(BaseResp.ErrCode.ERR_OK));
                finish();
                break;

            default:

                EventBus.getDefault().post(new WxPayEvent(BaseResp.ErrCode.ERR_AUTH_DENIED));
                finish();
                break;
        }
    }
}
