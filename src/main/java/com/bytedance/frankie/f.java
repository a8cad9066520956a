package com.bytedance.frankie;

/** The thread that a network check runs on. */
public final class f extends Thread {
    public f(Runnable check) {
        super(check, "frankie-network-check");
    }
}
