/*
 * Keeps one lazily created manager that wires a FrankieConfig into the PatchUpdater singleton
 * once. init validates the config, picks the patch directory (custom or the PatchFiles default),
 * registers the given listener plus any queued ones, then applies patches for the configured
 * version code. When no copy is required, it first registers a PatchObserver on the package's
 * ".frankie" content URI. The public config and application fields are read by other classes such
 * as RemoteMossFetcher, so they are only usable after init.
 */
package com.bytedance.frankie;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;

import com.bytedance.frankie.provider.PatchObserver;
import com.bytedance.frankie.storage.PatchFiles;
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.PrivacyHookRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FrankieManager {

    private FrankieManager() {
    }

    private static volatile FrankieManager instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully
     * constructed instance.
     */
    public static FrankieManager getInstance() {
        if (instance == null) {
            synchronized (FrankieManager.class) {
                if (instance == null) {
                    instance = new FrankieManager();
                }
            }
        }
        return instance;
    }

    public PatchUpdater updater;

    public FrankieConfig config;

    public volatile boolean initialized;

    public Application application;

    /**
     * Two hours in milliseconds: 2 × 60 × 60 × 1000 = 7,200,000.
     */
    public static long updateInterval = 2 * 60 * 60 * 1000;

    public volatile long lastUpdateTime;

    private boolean contentObserverEnabled = true;

    /**
     * Listeners queued here before init are handed to the updater during init, and the list is
     * then cleared.
     */
    private final List<PatchListener> pendingListeners = new CopyOnWriteArrayList<>();

    public final void init(final FrankieConfig frankieConfig, PatchListener listener) {
        // Holding the lock makes concurrent init calls run one after another, so the later call
        // sees initialized set and returns.
        synchronized (this) {
            if (initialized) {
                return;
            }
            // A throw here leaves initialized false and config unset, so init can be called again
            // with a corrected config.
            if (frankieConfig == null) {
                throw new IllegalArgumentException("IFrankieConfig can not be null!");
            }
            if (frankieConfig.getApplication() == null) {
                throw new IllegalArgumentException("IFrankieConfig.getApplication() can not be null!");
            }
            if (frankieConfig.getUpdateVersionCode() == null) {
                throw new IllegalArgumentException("IFrankieConfig.getUpdateVersionCode() can not be null!");
            }

            this.config = frankieConfig;
            this.application = config.getApplication();

            updater = PatchUpdater.getInstance(application);

            String patchDir = config.getCustomDir();
            if (patchDir == null) {
                patchDir = resolveDefaultDir(application);
            }

            updater.addListener(listener);
            if (pendingListeners.size() > 0) {
                for (PatchListener l : pendingListeners) {
                    updater.addListener(l);
                }
                pendingListeners.clear();
            }

            // With copying required, patches are applied straight away and no content observer is
            // registered.
            if (config.isRequireCopy()) {
                updater.applyPatches(config.getUpdateVersionCode(), patchDir);
            } else if (contentObserverEnabled) {
                // Watch the package's frankie provider for patch changes
                try {
                    if (!config.isRequireCopy()) {
                        String uriStr = "content://" + application.getPackageName() + ".frankie";
                        Uri uri = Uri.parse(uriStr);
                        ContentResolver contentResolver = application.getContentResolver();
                        PatchObserver patchObserver = new PatchObserver(null);
                        // Passing true for descendants means changes to any path under the
                        // provider URI also reach the observer, which has a null Handler.
                        contentResolver.registerContentObserver(uri, true, patchObserver);
                        // Reports the observer registration to PrivacyHookRegistry with the same
                        // URI, flag and observer arguments.
                        PrivacyHookRegistry.dispatch(null, contentResolver,
                                new Object[]{uri, Boolean.TRUE, patchObserver}, false, 100600,
                                "android.content.ContentResolver.registerContentObserver(android.net.Uri,boolean,android.database.ContentObserver)");
                    }
                } catch (Throwable t) {
                    // ignored
                }
                // Runs even if the observer registration threw, because that failure is swallowed
                // above.
                updater.applyPatches(config.getUpdateVersionCode(), patchDir);
            }

            // Set last, so a call that threw earlier does not count as initialized.
            initialized = true;
        }
    }

    public static String resolveDefaultDir(Application application) {
        return PatchFiles.getPatchDir(application);
    }

}
