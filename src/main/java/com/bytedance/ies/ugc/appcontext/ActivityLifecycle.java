package com.bytedance.ies.ugc.appcontext;

/** Activity lifecycle marks. */
public final class ActivityLifecycle {
    private ActivityLifecycle() {
    }

    /** An activity that stays open when the app closes all its activities. */
    public interface Retained {
    }
}
