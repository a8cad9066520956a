package com.ss.android.ugc.aweme.commerce.sdk.store;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.abmock.ABTestManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.preload.PreloadThread;
import com.ss.android.ugc.aweme.preload.ViewPreloader;
import com.ss.android.ugc.aweme.commerce.sdk.ab.StoreOptimizationAB;

/**
 * Preloads views for the store page when the store optimization experiment is on.
 */
public final class StoreViewPreloader extends ViewPreloader {
    public static ChangeQuickRedirect patchRedirect;
    // whether store views are preloaded
    private static boolean preloadEnabled;
    public static StoreViewPreloader sharedInstance;

    static {
        // Read once at class load; a value of 1 enables preloading, and the default 0 leaves it
        // off.
        preloadEnabled = 1 == ABTestManager.getInstance().getIntValue(StoreOptimizationAB.class, true, "store_page_optimization_ab", 31744, 0);
    }

    public StoreViewPreloader(Activity activity) {
        super(activity);
    }

    /**
     * Returns the view for the given layout id from the shared preloader when
     * preloading is enabled and an instance exists, otherwise inflates it with
     * LayoutInflater without attaching it to the root.
     */
    public static View inflateView(Context context, int resId, ViewGroup root, boolean attachToRoot) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, resId, root, (byte) 0}, null, patchRedirect, true, 69917);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Preloaded views are used only when the flag is on and sharedInstance has been set.
        if (preloadEnabled && sharedInstance != null) {
            return sharedInstance.getView(resId);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            // root supplies layout params only; the view is never attached here.
            return inflater.inflate(resId, root, false);
        }
    }

    public static void postPreloadTask() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 69918).isSupported) {
            return;
        }
        // No task is posted unless preloading is on and a shared instance exists.
        if (!preloadEnabled) return;

        if (null == sharedInstance) return;

        // Each call posts the same shared task again on the preload thread.
        PreloadThread.getHandler().post(PreloadTask.instance);
    }

    /**
     * Clears the shared instance.
     */
    public static void clearInstance() {
        // Afterwards inflateView falls back to plain LayoutInflater.
        sharedInstance = null;
    }
}
