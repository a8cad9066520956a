package com.ss.android.ugc.aweme.adaptation;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;

/** What kind of screen the app runs on. */
public class DisplayAdapterUtils {
    private static final DisplayAdapterUtils INSTANCE = new DisplayAdapterUtils();

    public static DisplayAdapterUtils getInstance() {
        return INSTANCE;
    }

    /** A tall (full-screen, 18:9 or longer) screen. */
    public boolean getFullScreen() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide > 0 && longSide * 9 >= shortSide * 18;
    }

    public static ChangeQuickRedirect quickRedirect;

    /** Told when the navigation bar layout has been applied. */
    public interface LayoutDoneCallback {
        void onLayoutDone();
    }

    /** Hides the container and sizes the bar's content (and bottom) views on the main thread. */
    public static void layoutNavBar(View container, int mode, View contentView, View bottomView, LayoutDoneCallback callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new NavBarLayoutTask(container, mode, contentView, bottomView, callback));
    }
}
