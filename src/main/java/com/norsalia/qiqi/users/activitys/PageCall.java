package com.norsalia.qiqi.users.activitys;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norsalia.qiqi.users.base.BaseActivity;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;

/**
 * The listener of a page's own server call: loading shown while the request runs, the server's
 * message on failure, and the answer's "result" (null when it has none) handed to the page, unless
 * a subclass reads the answer itself (overriding success).
 */
class PageCall implements OkHttpListener {

    interface Shown {
        void show(JSONObject result);
    }

    private final BaseActivity page;
    private final Shown shown;

    PageCall(BaseActivity page) {
        this(page, null);
    }

    PageCall(BaseActivity page, Shown shown) {
        this.page = page;
        this.shown = shown;
    }

    @Override
    public void start() {
        page.showLoading();
    }

    @Override
    public void success(String response) {
        JSONObject object = JSON.parseObject(response);
        shown.show(object == null ? null : object.getJSONObject("result"));
    }

    @Override
    public void fail(String code, String msg) {
        page.toast(msg);
    }

    @Override
    public void connectFail(String msg) {
        page.toast(msg);
    }

    @Override
    public void logout() {
    }

    @Override
    public void end() {
        page.hideLoading();
    }
}
