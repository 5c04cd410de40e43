package com.norsalia.qiqi.users.interfaces;

/**
 * Outcome of one OkHttpUtils request. start() runs on the calling thread before the request is
 * queued; the rest run on the handler's thread, end() first.
 */
public interface OkHttpListener {

    void start();

    /** The body of an answer whose resultcode is "0". */
    void success(String result);

    /** The server answered with another resultcode and its resultdesc. */
    void fail(String code, String msg);

    /** No usable answer: the connection failed, the status was not 2xx or the body was empty. */
    void connectFail(String msg);

    void end();

    /** The user's key is no longer valid. */
    void logout();
}
