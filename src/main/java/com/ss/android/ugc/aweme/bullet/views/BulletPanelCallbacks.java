/*
 * Declares three no-argument callbacks for show, hide and dismiss events.
 */
package com.ss.android.ugc.aweme.bullet.views;

public interface BulletPanelCallbacks {
    void onDismiss();

    void onHide();

    void onShow();
}
