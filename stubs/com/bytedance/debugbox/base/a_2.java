package com.bytedance.debugbox.base;

import java.util.List;

/**
 * Stand-in for the debug box's config (its shrunk name): version name and code, the JIRA config,
 * the app id, flags, the activities whose screens it may capture and the app's callback.
 */
public class a_2 {
    /** What the debug box asks of the app: the signed-in user that a report names. */
    public interface Callback {
        String getUserId();
    }

    public String a;
    public int b;
    public boolean c;
    public com.bytedance.i.a.c d;
    public int e;
    public int f;
    public boolean g;
    public boolean h;
    public boolean i;
    public boolean j;
    public boolean k;
    public boolean l;
    public List<String> m;
    public List<String> n;
    public Callback o;
}
