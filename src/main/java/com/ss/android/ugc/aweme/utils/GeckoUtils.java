package com.ss.android.ugc.aweme.utils;

import com.bytedance.ies.geckoclient.GeckoClient;
import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import bolts.Task;

/**
 * Owns the app's Gecko offline-package client: created once the version name is known, then asked
 * for updates; single packages are cleaned or updated through it.
 */
public final class GeckoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final String ACCESS_KEY = "aweme_offline";
    private static String versionName;
    private static GeckoClient client;
    private static final Map<String, GeckoClient> namedClients = new HashMap<>();

    private GeckoUtils() {
    }

    /** Creates the client for this version, then checks all its channels for updates. */
    public static void initWithVersion(String version) {
        versionName = version;
        Task.call(GeckoInitCallable.INSTANCE).continueWith(GeckoCheckContinuation.INSTANCE);
    }

    static synchronized GeckoClient init() {
        if (client == null && versionName != null) {
            client = create(ACCESS_KEY);
        }
        return client;
    }

    private static GeckoClient create(String accessKey) {
        File dir = new File(AppContextManager.getApplicationContext().getFilesDir(), "gecko/" + accessKey);
        GeckoClient geckoClient = new GeckoClient(accessKey, versionName, dir);
        // A cleaned package is no longer preloaded for the ad landing pages.
        geckoClient.setCleanListener(PreloadCleanListener.INSTANCE);
        return geckoClient;
    }

    static GeckoClient prefetch() {
        GeckoClient c = init();
        if (c != null) {
            c.checkUpdate();
        }
        return c;
    }

    public static void checkUpdate() {
        Task.call(GeckoPrefetchCallable.INSTANCE);
    }

    public static boolean isReady() {
        return client != null;
    }

    public static GeckoClient getClient() {
        return client;
    }

    static void cleanPackage(String channel) {
        GeckoClient c = init();
        if (c != null) {
            c.cleanPackage(channel);
        }
    }

    /** The version name once known (the settings arrived): the client is made for it and checked. */
    static void updatePackage(String version) {
        if (client == null) {
            initWithVersion(version);
        }
    }

    static GeckoClient provideService() {
        return init();
    }

    /** Asks each client made for another access key (the ad landing pages' preloads) for updates. */
    public static synchronized void checkNamedClients() {
        for (GeckoClient c : namedClients.values()) {
            c.checkUpdate();
        }
    }

    public static synchronized GeckoClient provideServiceFor(String accessKey) {
        if (versionName == null) {
            return null;
        }
        GeckoClient c = namedClients.get(accessKey);
        if (c == null) {
            c = create(accessKey);
            namedClients.put(accessKey, c);
        }
        return c;
    }
}
