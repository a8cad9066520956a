package com.bytedance.android.live.network;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the live SDK's network client: square's retrofit2 over okhttp3, relative paths
 * against the app's API host (the system property aweme.api_host).
 */
public final class NetworkClient {
    private static final NetworkClient INSTANCE = new NetworkClient();
    private final OkHttpClient client = new OkHttpClient();

    private NetworkClient() {
    }

    public static NetworkClient get() {
        return INSTANCE;
    }

    public <T> T create(Class<T> api) {
        String host = System.getProperty("aweme.api_host", "http://localhost:8471");
        return new Retrofit.Builder()
                .baseUrl(host.endsWith("/") ? host : host + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(api);
    }
}
