package com.norsalia.qiqi.users.tools;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a TimerTask after delay and then every period milliseconds, on a timer thread, from
 * start() until stop().
 */
public class MyTimeTask {

    private final long delay;
    private final long period;
    private final TimerTask task;
    private Timer timer;

    public MyTimeTask(long delay, long period, TimerTask task) {
        this.delay = delay;
        this.period = period;
        this.task = task;
    }

    public void start() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    task.run();
                }
            }, delay, period);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
