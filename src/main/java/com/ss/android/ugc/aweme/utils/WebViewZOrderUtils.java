/*
 * Works out once whether WebView z-ordering is on and caches the answer in static fields. It is on
 * only on API 21 or later and when WebViewZOrderExperiment reports it enabled. The first
 * computation also records the outcome as the crash tag "webview_use_zorder".
 */
package com.ss.android.ugc.aweme.utils;

import android.os.Build;

import com.bytedance.crash.CrashTags;
import com.bytedance.dataplatform.experiment.WebViewZOrderExperiment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class WebViewZOrderUtils {
    /**
     * Set only after enabled and the crash tag are written, so later calls return the cached value
     * without tagging again.
     */
    private static boolean initialized;
    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean enabled;

    public static boolean isWebViewZOrderEnabled() {
        boolean zOrderEnabled = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 198980);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (initialized) {
            return enabled;
        }
        // The API check comes first, so below API 21 the experiment is never queried.
        if (Build.VERSION.SDK_INT >= 21 && WebViewZOrderExperiment.isEnabled(true)) {
            zOrderEnabled = true;
        }
        enabled = zOrderEnabled;
        Map<String, String> map = new HashMap<>();
        // The tag value is the string "true" or "false", matching the cached flag.
        map.put("webview_use_zorder", enabled ? "true" : "false");
        CrashTags.addTags(map);
        initialized = true;
        return enabled;
    }
}
