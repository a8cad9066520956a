/*
 * Process-wide singleton that holds game download configuration. init stores the config JSON and
 * app info once. getMergedSettings then derives and caches one settings object from the
 * "h5_download_settings" and "download_settings" sections. Other classes read the public fields
 * appInfo and patchSizeProvider directly. A static URL check and a WebView user-agent tag are also
 * provided.
 */
package com.bytedance.g.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDownloadManager {

    /**
     * Volatile, so double-checked locking publishes a fully constructed instance to other threads.
     */
    private static volatile GameDownloadManager sInstance;

    private final SyncLock lock = new SyncLock();
    private volatile boolean initialized;
    public DownloadConfig appInfo;
    public PatchSizeProvider patchSizeProvider;
    /** Told the patch-apply progress of the game page's downloads, when it shows it. */
    public DownloadCallback progressListener;


    private JSONObject config;
    private JSONObject h5Settings;
    private JSONObject downloadSettings;
    private JSONObject mergedSettings;

    public static GameDownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (GameDownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new GameDownloadManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * Only the first call takes effect; later calls return without changes even when their
     * arguments differ. The context argument is not stored.
     */
    public final void init(Context context, JSONObject config, DownloadConfig info) {
        // Fast path: an unsynchronized read of the volatile flag skips locking after setup.
        if (initialized) return;
        synchronized (this) {
            if (!initialized) { // double check
                // Clears any settings cached by a getMergedSettings call made before init, so they
                // are rebuilt from the new config.
                this.h5Settings = null;
                this.downloadSettings = null;
                this.mergedSettings = null;
                this.config = config;
                this.appInfo = info;
                // Set last inside the lock, so the fast path only skips once all fields are
                // assigned.
                initialized = true;
            }
        }

    }

    public static boolean isGameChannelUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) return false;
        String path = Uri.parse(url).getPath();
        return !TextUtils.isEmpty(path)
                && path.startsWith("/game_channel");
    }


    public final void appendUserAgent(WebView webView) {
        if (webView == null) return;
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) return;
        String ua = webSettings.getUserAgentString();
        if (ua == null) ua = "";
        // The endsWith check makes repeated calls leave the agent unchanged. A null agent becomes
        // " gsdkdownload/1.1.5".
        if (!ua.endsWith("gsdkdownload/1.1.5")) {
            ua += " " + "gsdkdownload/1.1.5";
            webSettings.setUserAgentString(ua);
        }
    }

    /**
     * Keys from "h5_download_settings" win; keys from "download_settings" only fill gaps. For
     * example, h5 {"a":1} and download {"a":2,"b":3} give {"a":1,"b":3}. The h5 object taken from
     * config is changed in place. The result is cached, so later config changes are not seen until
     * init resets it.
     */
    public final JSONObject getMergedSettings() {
        if (mergedSettings != null) return mergedSettings;

        JSONObject localH5Settings = null;
        if (config != null) {
            localH5Settings = config.optJSONObject("h5_download_settings");
        }
        if (localH5Settings == null) {
            localH5Settings = new JSONObject();
        }
        if (downloadSettings == null) {
            if (config != null) {
                downloadSettings = config.optJSONObject("download_settings");
            }
            if (downloadSettings == null) {
                downloadSettings = new JSONObject();
            }
        }
        final JSONObject localDownloadSettings = downloadSettings;
        Iterator<String> keys = localDownloadSettings.keys();
        try {
            while (keys != null && keys.hasNext()) {
                String key = keys.next();
                if (!localH5Settings.has(key)) {
                    localH5Settings.put(key, localDownloadSettings.opt(key));
                }
            }
        } catch (JSONException ignored) {
        }
        mergedSettings = localH5Settings;
        return mergedSettings;
    }
}
