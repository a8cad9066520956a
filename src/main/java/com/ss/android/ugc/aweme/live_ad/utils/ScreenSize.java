/*
 * Returns the screen height in pixels, computed once and cached in static fields along with the
 * width. The window manager's display size is tried first; if no window manager is found or it
 * yields a zero dimension, the resource display metrics fill both values.
 */
package com.ss.android.ugc.aweme.live_ad.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ScreenSize {
    public static ChangeQuickRedirect patchRedirect;
    private static int screenHeight;
    private static int screenWidth;

    public static int getScreenHeight(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 133035);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Zero means not yet computed, so the lookup runs again until a nonzero height is cached;
        // after that the cached value is returned on every call.
        if (screenHeight != 0) {
            return screenHeight;
        }
        // The system service lookup can itself be redirected by a hot patch.
        PatchProxyResult serviceResult = PatchProxy.proxy(new Object[]{context, "window"}, null, WindowServiceRedirect.patchRedirect, true, 133034);
        Object service;
        if (serviceResult.isSupported) {
            service = serviceResult.result;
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
        // Both fields are overwritten from display metrics when either one came out zero, so width
        // and height come from the same source.
        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        }
        return screenHeight;
    }
}
