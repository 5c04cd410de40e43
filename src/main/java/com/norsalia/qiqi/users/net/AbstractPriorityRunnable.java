package com.norsalia.qiqi.users.net;

/**
 * A task for MyThreadPoolExecutor. Tasks compare by priority, higher first, so a priority queue
 * given to the executor runs the most urgent one next. run() does the work of doSth().
 */
public abstract class AbstractPriorityRunnable implements Runnable, Comparable<AbstractPriorityRunnable> {

    private final int priority;

    public AbstractPriorityRunnable(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public int compareTo(AbstractPriorityRunnable another) {
        return Integer.compare(another.priority, priority);
    }

    @Override
    public final void run() {
        doSth();
    }

    public abstract void doSth();
}
