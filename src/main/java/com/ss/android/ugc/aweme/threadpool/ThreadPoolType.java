package com.ss.android.ugc.aweme.threadpool;

/** The kinds of pool the app makes: one thread in order, or a few in parallel. */
public enum ThreadPoolType {
    SERIAL,
    DEFAULT
}
