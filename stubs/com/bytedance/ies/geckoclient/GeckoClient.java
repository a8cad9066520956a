package com.bytedance.ies.geckoclient;

import com.bytedance.ies.geckoclient.cache.CleanListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Gecko offline-package client (its CDN server is a host that can't be had). It keeps
 * one folder per channel under its directory; checkUpdate records the channels asked for (none: all)
 * and cleanPackage deletes a channel's folder and tells the clean listener.
 */
public class GeckoClient {
    private final String accessKey;
    private final String appVersion;
    private final File dir;
    private CleanListener cleanListener;
    private final List<String[]> checks = new ArrayList<>();
    /** The access keys whose package folders are set up on this device. */
    private static final Set<String> ACTIVATED = ConcurrentHashMap.newKeySet();

    public GeckoClient(String accessKey, String appVersion, File dir) {
        this.accessKey = accessKey;
        this.appVersion = appVersion;
        this.dir = dir;
        dir.mkdirs();
        ACTIVATED.add(accessKey);
    }

    /** Whether a client for the access key has set up its packages here. */
    public static boolean isPackageActivate(String accessKey) {
        return accessKey != null && ACTIVATED.contains(accessKey);
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setCleanListener(CleanListener listener) {
        this.cleanListener = listener;
    }

    public void checkUpdate(String... channels) {
        checks.add(channels);
    }

    /** The channel lists of the update checks made so far (an empty list is a check of all). */
    public List<String[]> getChecks() {
        return checks;
    }

    public void cleanPackage(String channel) {
        File channelDir = new File(dir, channel);
        File[] files = channelDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        channelDir.delete();
        if (cleanListener != null) {
            cleanListener.onCleaned(channel);
        }
    }

    @Override
    public String toString() {
        return "GeckoClient(" + accessKey + ", " + appVersion + ", " + Arrays.toString(dir.list()) + ")";
    }
}
