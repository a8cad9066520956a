/*
 * Builds Retrofit API clients that all share one OkHttp client with 15-second connect and read
 * timeouts, plus an interceptor that sends placeholder hosts to the app's API host. Both static
 * accessors return the same singleton, and createBuilder only defers to createNewRetrofit until
 * build is called. Each client converts JSON with Gson and tries its call adapters in the order
 * they were added. Guava, RxJava 2 and Task return types are therefore matched before the body
 * adapter, which takes any other non-Call type.
 */
package com.bytedance.ies.ugc.aweme.network;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.framework.services.IRetrofit;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.guava.GuavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's API clients: square's retrofit2 over one okhttp3 client, with JSON through Gson and
 * calls answered as ListenableFuture, RxJava 2 types or bolts Task.
 */
public class RetrofitFactory implements IRetrofitFactory, IRetrofitService {
    private static final RetrofitFactory INSTANCE = new RetrofitFactory();
    /**
     * Static and shared, so every client built here uses this one client's connection pool,
     * timeouts and interceptor; a change here reaches every host.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(RetrofitFactory::toApiHost)
            .build();

    /**
     * The flag is not read: either value returns the singleton.
     */
    public static Object createIRetrofitFactorybyMonsterPlugin(boolean remote) {
        return INSTANCE;
    }

    public static IRetrofitService getService() {
        return INSTANCE;
    }

    @Override
    public Builder createBuilder(final String baseUrl) {
        return new Builder() {
            @Override
            public IRetrofit build() {
                return createNewRetrofit(baseUrl);
            }
        };
    }

    @Override
    public IRetrofit createNewRetrofit(String baseUrl) {
        // A base URL without a trailing slash gets one, because Retrofit rejects base URLs that
        // don't end in "/"; a base of host/v1 becomes host/v1/.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(GuavaCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(new TaskCallAdapterFactory())
                .addCallAdapterFactory(new BodyCallAdapterFactory())
                .build();
        return new IRetrofit() {
            @Override
            public <T> T create(Class<T> service) {
                return retrofit.create(service);
            }
        };
    }

    /**
     * A request to a placeholder host (one under ".example", as the code names for hosts it does
     * not give) goes to the app's API host setting instead.
     */
    public static okhttp3.Response toApiHost(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        okhttp3.Request request = chain.request();
        okhttp3.HttpUrl url = request.url();
        // Hosts outside the placeholder suffix pass through untouched.
        if (!url.host().endsWith(".example")) {
            return chain.proceed(request);
        }
        // HttpUrl.get throws on a malformed URL, so a bad Api.BASE_URL would fail every
        // placeholder request.
        okhttp3.HttpUrl api = okhttp3.HttpUrl.get(com.ss.android.ugc.aweme.app.api.Api.BASE_URL);
        // Only scheme, host and port are replaced: a request for /a?b=1 on a host ending in
        // .example keeps its path and query but takes the scheme, host and port of Api.BASE_URL.
        okhttp3.HttpUrl local = url.newBuilder().scheme(api.scheme()).host(api.host()).port(api.port()).build();
        return chain.proceed(request.newBuilder().url(local).build());
    }
}
