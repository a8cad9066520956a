package com.bytedance.frankie;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;

/** One network check: requests the config's URL and tells the callback how it went. */
public final class e implements Runnable {
    private final b_2 manager;

    private e(b_2 manager) {
        this.manager = manager;
    }

    public static e a(Context context) {
        return new e(b_2.a());
    }

    @Override
    public void run() {
        NetworkCheckCallback callback = manager.g;
        String url = manager.c.getCheckUrl();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code >= 200 && code < 400) {
                callback.onUrlReady(url);
                callback.onFinished(true, "HTTP " + code);
            } else {
                callback.onFailed(code, "HTTP " + code);
                callback.onFinished(false, "HTTP " + code);
            }
        } catch (Exception exception) {
            callback.onFailed(-1, String.valueOf(exception.getMessage()));
            callback.onFinished(false, String.valueOf(exception.getMessage()));
        }
    }
}
