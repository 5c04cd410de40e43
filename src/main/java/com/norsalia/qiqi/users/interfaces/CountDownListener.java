package com.norsalia.qiqi.users.interfaces;

/**
 * Ticks of Tools.startCountDownTime: once a second with the time left, then onFinish.
 */
public interface CountDownListener {

    void onTick(long millisUntilFinished);

    void onFinish();
}
