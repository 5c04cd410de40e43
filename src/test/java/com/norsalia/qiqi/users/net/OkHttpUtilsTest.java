package com.norsalia.qiqi.users.net;

import com.alibaba.fastjson.JSON;
import com.norsalia.qiqi.users.Await;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.LoginResultBean;
import com.norsalia.qiqi.users.beans.UpdateResultBean;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.tools.Tools;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's signed commands reach the stand-in server through the hosts setting and come back on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    static class Answer implements OkHttpListener {
        String result, code, msg;
        boolean done;
        public void start() {}
        public void success(String result) { this.result = result; }
        public void fail(String code, String msg) { this.code = code; this.msg = msg; }
        public void connectFail(String msg) { this.msg = msg; }
        public void end() { done = true; }
        public void logout() {}
    }

    private Answer post(String url, String module, String command, Map<String, String> params) throws Exception {
        Answer a = new Answer();
        OkHttpUtils.getInstance().doPost(url, module, command, params, a);
        Await.until(() -> a.done);
        return a;
    }

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        ContactUtils.USERKEY = "0";
    }

    @Test
    public void readsTheVersionAndWritesALogin() throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("code", "1");
        Answer version = post("http://read.service.example/read_interface/cmd/", "version", "checkVersionUpdate", p);
        UpdateResultBean bean = JSON.parseObject(version.result, UpdateResultBean.class);
        assertEquals("0595-22220000", bean.getResult().getInfo().getServiceTel());

        p = new HashMap<>();
        p.put("account", "13800000000");
        p.put("password", Tools.md5("123456"));
        Answer login = post("https://write.api.example/write_interface/cmd/", "login", "userAppLogin", p);
        assertNotNull(JSON.parseObject(login.result).getJSONObject("result").getString("userKey"));
        assertEquals(StandInServer.store().find("users", "account", "13800000000").getString("userKey"),
                JSON.parseObject(login.result).getJSONObject("result").getString("userKey"));

        p.put("password", Tools.md5("654321"));
        Answer wrong = post("https://write.api.example/write_interface/cmd/", "login", "userAppLogin", p);
        assertEquals("1", wrong.code);
    }

    @Test
    public void twoRequestsOfOneNameSentTogetherEachGetTheirOwnAnswer() throws Exception {
        String[] types = {"23", "24"};
        for (int round = 0; round < 5; round++) {
            Answer[] answers = {new Answer(), new Answer()};
            for (int i = 0; i < 2; i++) {
                Map<String, String> p = new HashMap<>();
                p.put("types", types[i]);
                p.put("isSearch", "0");
                OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "readSquareSay", "querySquareLabel", p, answers[i]);
            }
            Await.until(() -> answers[0].done && answers[1].done);
            assertTrue(answers[0].result.contains("工作年限"));
            assertTrue(answers[1].result.contains("学历"));
        }
    }

    @Test
    public void rxCommandsEmitTheResultOrTheServersRefusal() {
        Map<String, String> p = new HashMap<>();
        p.put("account", "13800000000");
        p.put("password", Tools.md5("123456"));
        GeneralResultBean<LoginResultBean.ResultBean> ok = Observable.create(new GeneralOnSubscribe<>(
                "https://write.api.example/write_interface/cmd/", "login", "userAppLogin", p, LoginResultBean.ResultBean.class)).blockingFirst();
        assertNotNull(ok.getResult().getUserKey());

        p.put("password", Tools.md5("654321"));
        Throwable refused = Observable.create(new GeneralOnSubscribe<>(
                "https://write.api.example/write_interface/cmd/", "login", "userAppLogin", p, LoginResultBean.ResultBean.class))
                .map(r -> (Throwable) new AssertionError("accepted")).onErrorReturn(e -> e).blockingFirst();
        assertTrue(refused instanceof InterfaceFailException);
    }

    @Test
    public void unsignedCommandsAreRefused() {
        String body = "{\"modular\":\"version\",\"requestname\":\"checkVersionUpdate\",\"param\":{\"uuid\":\"u\",\"timeStamp\":\"1\",\"secretKey\":\"x\"}}";
        assertEquals("1", StandInServer.answer(body).getString("resultcode"));
    }
}
