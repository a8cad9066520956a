/*
 * Converts dp values to pixels and returns the screen height in pixels, keeping width and height
 * in static fields after the first nonzero lookup. Each method first passes its arguments to
 * PatchProxy and returns the patched result when that is supported. The window manager's display
 * size is tried first, with the resource display metrics as a fallback.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.display;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ScreenUtils2 {
    public static ChangeQuickRedirect redirect;
    private static int screenHeight;
    private static int screenWidth;

    public static float dpToPx(Context context, float f) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, f}, null, redirect, true, 132713);
        if (proxy.isSupported) {
            return (Float) proxy.result;
        }
        // The result stays a float, and the added 0.5 makes a later int cast round to nearest: 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28.0.
        return (f * context.getResources().getDisplayMetrics().density) + 0.5f;
    }

    public static int getScreenHeight(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, redirect, true, 132712);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // A zero height counts as not yet computed, so the lookup repeats until some source
        // reports a nonzero height.
        if (screenHeight != 0) {
            return screenHeight;
        }
        // The window service lookup is itself patchable.
        PatchProxyResult serviceProxy = PatchProxy.proxy(new Object[]{context, "window"}, null, ScreenUtils2Holder.redirect, true, 132711);
        Object service;
        if (serviceProxy.isSupported) {
            service = serviceProxy.result;
        } else {
            service = context.getSystemService("window");
        }
        WindowManager windowManager = (WindowManager) service;
        if (windowManager != null) {
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
        }
        // Reached when no window manager was returned or it reported a zero dimension.
        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        }
        return screenHeight;
    }
}
