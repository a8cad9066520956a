package com.ss.android.ugc.aweme.adaptation;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.common.task.executor.AdTaskExecutor;
import android.util.DisplayMetrics;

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

    /** Told the room a page has once its views are fitted to the screen. */
    public interface Callback {
        void onAdapted(int contentHeight, int contentWidth);
    }

    /** Told when the navigation bar layout has been applied. */
    public interface LayoutDoneCallback {
        void onLayoutDone();
    }

    /**
     * Fits a page to its screen: the display is measured off the main thread, then on the main
     * thread the container ends above the navigation bar, and on a notched screen the anchor view
     * (at position 0, the top) is moved below the status bar, or (at position 1, the bottom) above
     * the navigation bar.
     */
    public static void adaptDisplay(Activity activity, ViewGroup container, View anchorView, int viewPosition, Callback callback) {
        AdTaskExecutor.execute(new DisplayMetricsTask(activity, container, anchorView, viewPosition, callback));
    }

    /** Hides the container and sizes the bar's content (and bottom) views on the main thread. */
    public static void layoutNavBar(View container, int mode, View contentView, View bottomView, LayoutDoneCallback callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new NavBarLayoutTask(container, mode, contentView, bottomView, callback));
    }

    /** Whether the display gives its real size (with the system bars). */
    public static boolean isRealMetricsSupported() {
        return Build.VERSION.SDK_INT >= 17;
    }

    /** MIUI's full-screen gestures: the navigation bar is hidden. */
    public static boolean isMiuiFullScreen(Activity activity) {
        return Settings.Global.getInt(activity.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
    }

    public static int getNavigationBarHeight(Activity activity) {
        return AdaptationUtils.getNavBarHeight(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Whether the screen has a cutout (notch) at the page's window. */
    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < 28) {
            return false;
        }
        android.view.WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** The main-thread step of adaptDisplay, with the measured display. */
    public static final class AdaptRunnable implements Runnable {
        private final Activity activity;
        private final ViewGroup container;
        private final View anchorView;
        private final int statusBarHeight;
        private final int heightPixels;
        private final int widthPixels;
        private final int navigationBarHeight;
        private final boolean hasNotch;
        private final int viewPosition;
        private final boolean miuiFullScreen;
        private final Callback callback;

        public AdaptRunnable(Activity activity, ViewGroup container, View anchorView, int statusBarHeight, int heightPixels,
                             int widthPixels, int navigationBarHeight, boolean hasNotch, int viewPosition,
                             boolean miuiFullScreen, Callback callback) {
            this.activity = activity;
            this.container = container;
            this.anchorView = anchorView;
            this.statusBarHeight = statusBarHeight;
            this.heightPixels = heightPixels;
            this.widthPixels = widthPixels;
            this.navigationBarHeight = navigationBarHeight;
            this.hasNotch = hasNotch;
            this.viewPosition = viewPosition;
            this.miuiFullScreen = miuiFullScreen;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (activity.isFinishing()) {
                return;
            }
            int pageHeight = heightPixels - navigationBarHeight;
            if (container != null && container.getLayoutParams() != null) {
                container.getLayoutParams().height = pageHeight;
                container.requestLayout();
            }
            int contentHeight = pageHeight;
            if (hasNotch && anchorView != null && anchorView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) anchorView.getLayoutParams();
                if (viewPosition == 0) {
                    params.topMargin = statusBarHeight;
                    contentHeight -= statusBarHeight;
                } else {
                    params.bottomMargin = miuiFullScreen ? 0 : navigationBarHeight;
                }
                anchorView.setLayoutParams(params);
            }
            if (callback != null) {
                callback.onAdapted(contentHeight, widthPixels);
            }
        }
    }
}
