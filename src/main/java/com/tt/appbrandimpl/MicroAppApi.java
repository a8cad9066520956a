package com.tt.appbrandimpl;

import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.miniapp.appgroup.CollectedAppStatus;
import com.ss.android.ugc.aweme.miniapp.appgroup.MicroAppListResponse;
import com.ss.android.ugc.aweme.services.RetrofitService;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The mini-app lists on the app's API host; each call blocks until the answer arrives. */
public final class MicroAppApi {
    interface Service {
        @GET("/aweme/v1/microapp/collection/list/")
        Call<MicroAppListResponse> getCollected(@Query("cursor") int cursor, @Query("count") int count);

        @GET("/aweme/v1/microapp/hot/recommend/")
        Call<MicroAppListResponse> getHotRecommend(@Query("cursor") int cursor, @Query("count") int count,
                @Query("type") int type);

        @GET("/aweme/v1/microapp/collect/")
        Call<CollectedAppStatus> collect(@Query("app_id") String appId, @Query("status") int status);
    }

    private static Service service;

    private MicroAppApi() {
    }

    private static synchronized Service service() {
        if (service == null) {
            service = ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false))
                    .createNewRetrofit(Api.BASE_URL).create(Service.class);
        }
        return service;
    }

    /** The user's collected mini apps, a page of count from the cursor. */
    public static MicroAppListResponse getCollectedMicroAppList(int cursor, int count) throws Exception {
        return service().getCollected(cursor, count).execute().body();
    }

    /** The hot (recommended) mini apps of the given type. */
    public static MicroAppListResponse getHotRecommendMicroAppList(int cursor, int count, int type) throws Exception {
        return service().getHotRecommend(cursor, count, type).execute().body();
    }

    /** Collects (status 1) or uncollects (0) the mini app; answers its collected state. */
    public static CollectedAppStatus updateCollectedMicroAppStatus(String appId, int status) throws Exception {
        return service().collect(appId, status).execute().body();
    }
}
