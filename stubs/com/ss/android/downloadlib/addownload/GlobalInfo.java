package com.ss.android.downloadlib.addownload;

import android.content.Context;

import com.ss.android.download.api.config.IHttpCallback;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the download SDK's globals that the host sets at start: the app context, the
 * download settings, the device id and the network (okhttp: GET with query parameters, POST as
 * a form).
 */
public final class GlobalInfo {
    private static Context context;
    private static JSONObject downloadSettings = new JSONObject();
    private static String deviceId = "";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final NetworkFactory NETWORK = new NetworkFactory();

    private GlobalInfo() {
    }

    public static void init(Context appContext, JSONObject settings, String did) {
        context = appContext.getApplicationContext();
        downloadSettings = settings;
        deviceId = did;
    }

    public static Context getContext() {
        return context;
    }

    private static com.ss.android.download.api.config.IApkUpdateHandler apkUpdateHandler;

    public static com.ss.android.download.api.config.IApkUpdateHandler getApkUpdateHandler() {
        return apkUpdateHandler;
    }

    public static void setApkUpdateHandler(com.ss.android.download.api.config.IApkUpdateHandler handler) {
        apkUpdateHandler = handler;
    }

    public static JSONObject getDownloadSettings() {
        return downloadSettings;
    }

    public static NetworkFactory getDownloadNetworkFactory() {
        return context == null ? null : NETWORK;
    }

    public static UserInfo getUserInfoListener() {
        return () -> deviceId;
    }

    public interface UserInfo {
        String getDeviceId();
    }

    public static final class NetworkFactory {
        public void execute(String method, String url, Map<String, Object> params, IHttpCallback callback) {
            Request request;
            if ("POST".equals(method)) {
                FormBody.Builder form = new FormBody.Builder();
                params.forEach((k, v) -> form.add(k, String.valueOf(v)));
                request = new Request.Builder().url(url).post(form.build()).build();
            } else {
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                params.forEach((k, v) -> query.addQueryParameter(k, String.valueOf(v)));
                request = new Request.Builder().url(query.build()).build();
            }
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    callback.onResponse(response.body() == null ? "" : response.body().string());
                }
            });
        }
    }
}
