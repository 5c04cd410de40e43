package com.norsalia.qiqi.users.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view counting a time down each second: setTimes takes the remaining milliseconds, start
 * runs the count, and the listener gets the minutes and seconds left on each tick and stopTick at
 * zero. Without a listener the view shows mm:ss itself. Leaving the window stops the count.
 */
public class CountTimerTextView extends AppCompatTextView {
    private long times;
    private CountDownTimer timer;
    private CountDownListener countDownListener;

    public CountTimerTextView(Context context) {
        super(context);
    }

    public CountTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountTimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void start() {
        stop();
        timer = new CountDownTimer(times, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                times = millisUntilFinished;
                int seconds = (int) (millisUntilFinished / 1000);
                int min = seconds / 60;
                int sc = seconds % 60;
                if (countDownListener != null) {
                    countDownListener.tick(min, sc);
                } else {
                    setText((min < 10 ? "0" + min : String.valueOf(min)) + ":" + (sc < 10 ? "0" + sc : String.valueOf(sc)));
                }
            }

            @Override
            public void onFinish() {
                times = 0;
                if (countDownListener != null) {
                    countDownListener.stopTick();
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public interface CountDownListener {
        void tick(int min, int sc);

        void stopTick();
    }
}
