/*
 * Decides whether a feed item counts as an ad, through one lazily created instance that implements
 * AdChecker. Both methods first let a Robust patch redirect supply the result.
 */
package com.ss.android.ugc.aweme.commercialize.symphony;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

public class AdSymphony implements AdChecker {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static AdSymphony instance;

    private AdSymphony() {

    }

    public static AdSymphony getInstance () {
        PatchProxyResult proxyResult =PatchProxy.proxy(new Object[]{}, null, patchRedirect, true,75323);
        if(proxyResult.isSupported){
            return (AdSymphony)proxyResult.result;
        } else {
            // The unlocked check avoids synchronization once the instance exists; the second check
            // inside the lock stops two racing threads from each creating one.
            if (instance == null) {
                synchronized (AdSymphony.class) {
                    if (instance == null) {
                        instance = new AdSymphony();
                    }
                }
            }
            return instance;
        }
    }

    @Override
    public final boolean isAdAweme(Context context, Aweme aweme) {
        PatchProxyResult proxyResult =PatchProxy.proxy(new Object[]{context,aweme}, this, patchRedirect,
                false,75322);
        if(proxyResult.isSupported){
            return (boolean)proxyResult.result;
        } else {
            // A null item is not an ad; otherwise the item's own isAd flag decides, and context is
            // not read.
            if (aweme != null && aweme.isAd()) {
                return true;
            }
            return false;
        }
    }
}
