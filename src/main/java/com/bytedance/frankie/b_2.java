package com.bytedance.frankie;

import android.content.Context;

/** Frankie's network check: its setup, and the time of the last check (at most one a minute). */
public final class b_2 {
    /** The least time between two checks (ms). */
    public static long a = 60_000L;
    private static final b_2 INSTANCE = new b_2();

    /** Whether the check is set up. */
    public boolean f;
    public Context e_3;
    public NetworkCheckConfig c;
    /** When the last check started. */
    public long b;
    public NetworkCheckCallback g;

    private b_2() {
    }

    public static b_2 a() {
        return INSTANCE;
    }

    public synchronized void a(NetworkCheckConfig config, NetworkCheckCallback callback) {
        c = config;
        e_3 = config.getContext().getApplicationContext();
        g = callback;
        f = true;
    }
}
