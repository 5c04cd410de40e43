package com.norsalia.qiqi.users.net;

import com.norsalia.qiqi.users.Await;
import com.norsalia.qiqi.users.base.ContactUtils;
import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.beans.LoginResultBean;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.interfaces.OkHttpListener;
import com.norsalia.qiqi.users.tools.Tools;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's server calls: each answer reaches its own listener, and Rx commands emit the result or the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    /**
     * Records each callback's values; `done` is set only in `end`, the call the tests wait for.
     * `fail` and `connectFail` both write `msg`.
     */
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

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // `USERKEY` is static and outlives each test, so it is reset here.
        ContactUtils.USERKEY = "0";
    }

    @Test
    public void twoRequestsOfOneNameSentTogetherEachGetTheirOwnAnswer() throws Exception {
        // The two types share one command name but have different labels, and five rounds of
        // paired requests make a crossed answer likely to show.
        String[] types = {"23", "24"};
        for (int round = 0; round < 5; round++) {
            Answer[] answers = {new Answer(), new Answer()};
            for (int i = 0; i < 2; i++) {
                Map<String, String> p = new HashMap<>();
                p.put("types", types[i]);
                p.put("isSearch", "0");
                // Both requests use the same address, module and command; only `types` tells them
                // apart.
                OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "readSquareSay", "querySquareLabel", p, answers[i]);
            }
            Await.until(() -> answers[0].done && answers[1].done);
            // Type 23's answer holds 工作年限 and type 24's holds 学历, so a swap fails one of these.
            assertTrue(answers[0].result.contains("工作年限"));
            assertTrue(answers[1].result.contains("学历"));
        }
    }

    /** A page that is not the server's JSON, as a Wi-Fi login page answers, reaches the listener as a failed connection. */
    @Test
    public void aPageThatIsNotJsonIsAFailedConnection() throws Exception {
        // Port 0 lets the system choose a free loopback port.
        HttpServer portal = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        portal.createContext("/", ex -> {
            byte[] page = "<html><body>请先登录无线网络</body></html>".getBytes(StandardCharsets.UTF_8);
            // The status is 200, so the failure must come from the HTML body and not from the
            // status.
            ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        portal.start();
        try {
            Answer answer = new Answer();
            InetSocketAddress at = portal.getAddress();
            OkHttpUtils.getInstance().doPost("http://" + at.getAddress().getHostAddress() + ":" + at.getPort() + "/", "readSquareSay", "querySquareLabel", new HashMap<>(), answer);
            Await.until(() -> answer.done);
            // The expected text is the failed-connection message, whichever callback set `msg`.
            assertEquals("服务器连接失败", answer.msg);
        } finally {
            portal.stop(0);
        }
    }

    @Test
    public void rxCommandsEmitTheResultOrTheServersRefusal() {
        Map<String, String> p = new HashMap<>();
        p.put("account", "13800000000");
        // The password is sent as its MD5 hash.
        p.put("password", Tools.md5("123456"));
        GeneralResultBean<LoginResultBean.ResultBean> ok = Observable.create(new GeneralOnSubscribe<>(
                "https://write.api.example/write_interface/cmd/", "login", "userAppLogin", p, LoginResultBean.ResultBean.class)).blockingFirst();
        // A correct password yields a result with a user key.
        assertNotNull(ok.getResult().getUserKey());

        p.put("password", Tools.md5("654321"));
        Throwable refused = Observable.create(new GeneralOnSubscribe<>(
                "https://write.api.example/write_interface/cmd/", "login", "userAppLogin", p, LoginResultBean.ResultBean.class))
                .map(r -> (Throwable) new AssertionError("accepted")).onErrorReturn(e -> e).blockingFirst();
        assertTrue(refused instanceof InterfaceFailException);
    }
}
