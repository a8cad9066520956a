package com.ss.android.ugc.aweme.base.activity;

/** Registered with a host activity to hear of its lifecycle (see CommerceChallengeDepend). */
public interface ActivityCallback {
    /** A key press in the host activity; true when this callback handled it. */
    default boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        return false;
    }
}
