/*
 * Decides whether a repeated click should be ignored, keeping one process-wide record of the last
 * key and the time its last call was accepted. A new key restarts the timer, so only back-to-back
 * calls for the same key are held to the 800 ms window.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ClickThrottle {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * lastTime is the wall-clock time of the last accepted call for lastKey, and 0 means no call
     * has been accepted yet for that key.
     */
    private static long lastTime = 0, intervalMillis = 500;
    private static int lastKey = -1;

    /**
     * Returns true when called again for the same key within 800 ms of the last accepted call.
     * A new key resets the timer.
     */
    public static boolean shouldThrottle(int key, long interval) {
        boolean throttled = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(key), Long.valueOf(800)}, null, patchRedirect, true, 66301);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (lastKey != key) {
            lastKey = key;
            lastTime = 0;
        }
        PatchProxyResult result2 = PatchProxy.proxy(new Object[]{Long.valueOf(800)}, null, patchRedirect, true, 66302);
        if (result2.isSupported) {
            return (Boolean) result2.result;
        }
        long current = System.currentTimeMillis();
        // Example: after an accept at 1000, a call at 1500 is throttled and lastTime stays 1000,
        // while a call at 1800 passes because 800 >= 800; right after a key change lastTime is 0,
        // so the first call passes.
        if (current - lastTime >= 800) {
            throttled = false;
        }
        if (!throttled) {
            lastTime = current;
        }
        return throttled;
    }
}
