/*
 * Declares one callback receiving an enabled flag and an integer state.
 */
package com.ss.android.ugc.aweme.bullet.views;

public interface OverlayListener {
    void onStateChanged(boolean enabled, int state);
}
