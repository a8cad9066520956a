package com.bytedance.ies.geckoclient;

import com.bytedance.ies.geckoclient.cache.CleanListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the Gecko offline-package client (its CDN server is a host that can't be had). It keeps
 * one folder per channel under its directory; checkUpdate records the channels asked for (none: all)
 * and brings their files from the packages' server, the local backend at the app's API host (the system
 * property aweme.api_host); cleanPackage deletes a channel's folder and tells the clean listener.
 */
public class GeckoClient {
    private final String accessKey;
    private final String appVersion;
    private final File dir;
    private CleanListener cleanListener;
    private final List<String[]> checks = new ArrayList<>();
    /** The access keys whose package folders are set up on this device. */
    private static final Set<String> ACTIVATED = ConcurrentHashMap.newKeySet();
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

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

    /** The folder of a channel's package on the device. */
    public File getChannelDir(String channel) {
        return new File(dir, channel);
    }

    /**
     * Asks the packages' server for the channels' packages (each channel with its files) and writes
     * each file into its channel's folder; a server that isn't reached leaves the packages as they are.
     */
    public void checkUpdate(String... channels) {
        checks.add(channels);
        HttpUrl host = HttpUrl.get(System.getProperty("aweme.api_host", "http://localhost:8471"));
        HttpUrl check = host.newBuilder().addPathSegments("gecko/server/packages/")
                .addQueryParameter("access_key", accessKey).addQueryParameter("channels", String.join(",", channels)).build();
        try {
            JSONArray packages = new JSONObject(new String(fetch(check), "UTF-8")).getJSONArray("packages");
            for (int i = 0; i < packages.length(); i++) {
                String channel = packages.getJSONObject(i).getString("channel");
                JSONArray files = packages.getJSONObject(i).getJSONArray("files");
                for (int j = 0; j < files.length(); j++) {
                    String name = channel + "/" + files.getString(j);
                    File file = new File(dir, name);
                    file.getParentFile().mkdirs();
                    Files.write(file.toPath(), fetch(host.newBuilder().addPathSegments("download/gecko/" + accessKey + "/" + name).build()));
                }
            }
        } catch (IOException | JSONException e) {
            // The packages' server wasn't reached: the packages on the device stay as they were.
        }
    }

    private static byte[] fetch(HttpUrl url) throws IOException {
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException(url + ": " + response.code());
            }
            return response.body().bytes();
        }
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
