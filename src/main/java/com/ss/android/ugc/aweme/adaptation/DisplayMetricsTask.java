/*
 * Reads the screen size, bar heights and notch state for an activity and hands them, with the
 * container, anchor view, position and callback it was built with, to
 * DisplayAdapterUtils.AdaptRunnable posted on AdTaskExecutor. Nothing is read or posted when the
 * activity is null. The constructor only stores its arguments; all work happens in run.
 */
package com.ss.android.ugc.aweme.adaptation;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.task.executor.AdTaskExecutor;
import com.ss.android.common.util.ToolUtils;

/** 读取屏幕尺寸信息并交给适配逻辑处理的task */
public final class DisplayMetricsTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final Activity activity;
    private final ViewGroup container;
    private final View anchorView;
    private final int viewPosition;
    private final DisplayAdapterUtils.Callback callback;

    public DisplayMetricsTask(Activity activity, ViewGroup viewGroup, View view, int i,
                              DisplayAdapterUtils.Callback callback) {
        this.activity = activity;
        this.container = viewGroup;
        this.anchorView = view;
        this.viewPosition = i;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52962).isSupported) {
            Activity activity = this.activity;
            ViewGroup container = this.container;
            View anchorView = this.anchorView;
            int viewPosition = this.viewPosition;
            DisplayAdapterUtils.Callback callback = this.callback;
            // If the check against DisplayAdapterUtils' redirect reports supported, the body is
            // skipped as well.
            if (!PatchProxy.proxy(new Object[]{activity, container, anchorView, viewPosition, callback}, null,
                    DisplayAdapterUtils.quickRedirect, true, 52986).isSupported && activity != null) {
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                // Real metrics give the full display size, including areas such as the navigation
                // bar; if getRealMetrics throws, the exception is dropped and the metrics keep
                // their zero defaults.
                if (DisplayAdapterUtils.isRealMetricsSupported()) {
                    try {
                        defaultDisplay.getRealMetrics(metrics);
                    } catch (Exception ignored) {
                    }
                } else {
                    defaultDisplay.getMetrics(metrics);
                }
                // Both sizes are passed on as read, so a failed real-metrics call sends 0 for
                // each.
                int heightPixels = metrics.heightPixels;
                int widthPixels = metrics.widthPixels;
                // ToolUtils.isMiui() is checked first, so the full-screen lookup runs only on
                // MIUI.
                boolean isMiuiFullScreen = ToolUtils.isMiui() && DisplayAdapterUtils.isMiuiFullScreen(activity);
                // MIUI 全面屏下不计算导航栏高度
                int navigationBarHeight = isMiuiFullScreen ? 0 : DisplayAdapterUtils.getNavigationBarHeight(activity);
                AdTaskExecutor.post(new DisplayAdapterUtils.AdaptRunnable(activity, container, anchorView,
                        DisplayAdapterUtils.getStatusBarHeight(activity), heightPixels, widthPixels,
                        navigationBarHeight, DisplayAdapterUtils.hasNotch(activity), viewPosition,
                        isMiuiFullScreen, callback));
            }
        }
    }
}
