/*
 * Host toast overloads for mini apps, each taking an activity plus text and, in some overloads, an
 * image resource, duration, gravity or location.
 */
package com.ss.android.ugc.aweme.miniapp_api.depend;

import android.app.Activity;
import android.view.View;

/** The host's toasts for mini apps. */
public interface IPopToastDepend {
    void showToast(Activity activity, int image, String text);

    void showToast(Activity activity, String text, int gravity);

    void showToast(Activity activity, String text);

    void showToast(Activity activity, int imageResId, String text, int duration);

    void showToast(Activity activity, String text, int duration, int gravity);

    void showLongToast(Activity activity, String text, int location);

    void showLongToast(Activity activity, String text);

    void showLongToast(Activity activity, int image, String text);

    /**
     * This overload takes no text, only an anchor view and x and y offsets.
     */
    void showToast(Activity activity, View parent, int xOffset, int yOffset);

    /**
     * Takes an anchor view together with an image resource and text.
     */
    void showToast(Activity activity, View parent, int imageResId, String text);

    void showToast(Activity activity, int image, String text, int duration, int gravity);
}
