package com.norsalia.qiqi.users.net;

import com.norsalia.qiqi.users.beans.GeneralResultBean;
import com.norsalia.qiqi.users.exception.InterfaceFailException;
import com.norsalia.qiqi.users.tools.JsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.Response;

/**
 * Sends one command through OkHttpUtils.doPostExcute when subscribed and emits the answer with
 * its result parsed as T. It must be subscribed on a background scheduler, since the call blocks.
 * A failed connection, a non-2xx status or an unreadable body ends in IOException; a resultcode
 * other than "0" ends in InterfaceFailException carrying the server's code and description.
 */
public class GeneralOnSubscribe<T> implements ObservableOnSubscribe<GeneralResultBean<T>> {

    private final String url;
    private final String requestCode;
    private final String requestName;
    private final Map<String, Object> params;
    private final Class<T> resultClass;

    public GeneralOnSubscribe(String url, String requestCode, String requestName, Map<String, ?> params, Class<T> resultClass) {
        this.url = url;
        this.requestCode = requestCode;
        this.requestName = requestName;
        // A copy, because the signing fields are written into the map that is sent.
        this.params = params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params);
        this.resultClass = resultClass;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralResultBean<T>> emitter) throws Exception {
        GeneralResultBean<T> result;
        Response response = null;
        try {
            response = OkHttpUtils.getInstance().doPostExcute(url, requestCode, requestName, params);
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            result = JsonUtils.parseGeneralResult(response.body().string(), resultClass);
        } catch (IOException e) {
            if (!emitter.isDisposed()) emitter.onError(e);
            return;
        } finally {
            if (response != null) response.close();
        }
        if (emitter.isDisposed()) return;
        if (result == null) {
            emitter.onError(new IOException("empty answer"));
        } else if (!"0".equals(result.getResultcode())) {
            emitter.onError(new InterfaceFailException(result.getResultcode(), result.getResultdesc()));
        } else {
            emitter.onNext(result);
            emitter.onComplete();
        }
    }
}
