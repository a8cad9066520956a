package com.ss.android.ugc.aweme.commerce.sdk.store;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

/**
 * Task posted by {@link StoreViewPreloader#postPreloadTask()} that preloads
 * store layouts through the shared preloader.
 */
public final class PreloadTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * One shared instance, so every post reuses the same Runnable.
     */
    final static Runnable instance = new PreloadTask();

    private PreloadTask() {
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 69916).isSupported) {
            return;
        }

        // A second hook under StoreViewPreloader's patch slot, letting a patch replace the preload
        // body separately from run.
        if (PatchProxy.proxy(new Object[0], null, StoreViewPreloader.patchRedirect, true, 69919).isSupported) {
            return;
        }
        // Does nothing if sharedInstance has been cleared; otherwise queues both layouts, then starts preloading.
        StoreViewPreloader preloader = StoreViewPreloader.sharedInstance;
        if (preloader == null) {
            return;
        }
        preloader.preload().add(R.layout.store_result_goods_cell, 2)
                .add(R.layout.store_result_video_cell, 10).start();
    }
}
