/*
 * Each detach writes one verbose log line naming the view's class. All four other entry points
 * forward to onViewDetached, so every hook name gives the same log line.
 */
package com.ss.android.ugc.aweme.lancet;

import android.util.Log;
import android.view.View;

/** Notes image views that leave the window (tag ImageLossMonitor). */
public final class ImageLossMonitor {
    private ImageLossMonitor() {
    }

    public static void onViewDetached(View view) {
        Log.v("ImageLossMonitor", "detached " + view.getClass().getSimpleName());
    }

    public static void onDetached(View view) {
        onViewDetached(view);
    }

    public static void recordDetach(View view) {
        onViewDetached(view);
    }

    public static void onImageViewDetached(View view) {
        onViewDetached(view);
    }

    public static void onDetachedFromWindow(View view) {
        onViewDetached(view);
    }
}
