package com.bytedance.frameworks.baselib.network.dispatcher;

/**
 * A named piece of network or disk work that start() runs on a background thread.
 */
public abstract class ApiThread implements IRequest, Runnable {
    private final String name;
    private final Priority priority;

    public ApiThread(String name, Priority priority) {
        this.name = name;
        this.priority = priority;
    }

    public void start() {
        Thread thread = new Thread(this, name);
        thread.setPriority(priority == Priority.LOW ? Thread.MIN_PRIORITY : Thread.NORM_PRIORITY);
        thread.start();
    }
}
