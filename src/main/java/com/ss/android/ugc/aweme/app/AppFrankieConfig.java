/*
 * Gives the Frankie patch manager the Application, a version code read from the package manager,
 * and a blocking HTTP POST for the patch config server. request calls getUpdateVersionCode itself
 * to tag each URL, so both report the same version. The custom directory hook answers null and the
 * copy hook answers false.
 */
package com.ss.android.ugc.aweme.app;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.frankie.FrankieConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * The app's side of the Frankie hot-patch manager: its application, its version and its HTTP
 * client for the patch config server.
 */
public final class AppFrankieConfig implements FrankieConfig {
    private final Application application;

    public AppFrankieConfig(Application application) {
        this.application = application;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    /**
     * POSTs content (gzipped when asked), with the app's version as the client's common parameter
     * update_version_code, and returns at most maxLength bytes of the answer.
     */
    @Override
    public String request(int maxLength, String url, byte[] content, NetworkUtils.CompressType compressType,
                          String contentType) throws Exception {
        // Adds the version with & when the URL already has a query, and with ? otherwise. With
        // version 120, host/p?a=1 becomes host/p?a=1&update_version_code=120, and host/p becomes
        // host/p?update_version_code=120.
        url += (url.contains("?") ? "&" : "?") + "update_version_code=" + getUpdateVersionCode();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", contentType);
            // Only GZIP compresses; any other compress type sends content as given and without a
            // Content-Encoding header.
            if (compressType == NetworkUtils.CompressType.GZIP) {
                conn.setRequestProperty("Content-Encoding", "gzip");
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                // Closing the GZIP stream writes its trailer, so toByteArray has to come after
                // this try block, not inside it.
                try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                    gz.write(content);
                }
                content = zipped.toByteArray();
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(content);
            }
            // Any code other than 200 throws, even another 2xx code; the finally block still
            // disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("patch config server answered " + conn.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                // Keeps at most maxLength bytes. With maxLength 10000 and full 8192-byte reads,
                // the first read keeps 8192, the second keeps only 1808, and the loop then stops.
                // A read that returns 0 or -1 also ends it.
                while ((n = in.read(buf)) > 0 && body.size() < maxLength) {
                    body.write(buf, 0, Math.min(n, maxLength - body.size()));
                }
            }
            // The body is decoded as UTF-8 whatever charset the server uses, and a cut at
            // maxLength can split a multi-byte character.
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    /** The app's version code. */
    @Override
    public String getUpdateVersionCode() {
        // Any failure of the lookup yields "0", so request always has a version to append.
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public String getCustomDir() {
        return null;
    }

    @Override
    public boolean isRequireCopy() {
        return false;
    }
}
