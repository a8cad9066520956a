/*
 * Retrofit interface that fetches one page of a mix's videos by mix id, cursor and count, returned
 * as a ListenableFuture of the follow-feed response type.
 */
package com.ss.android.ugc.aweme.mix.api;

import com.google.common.util.concurrent.ListenableFuture;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.newfollow.model.FollowFeedResponse;
import com.ss.android.ugc.aweme.services.RetrofitService;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The videos of a mix (compilation), a page at a time. */
public interface MixVideoApi {
    @GET("/aweme/v1/mix/aweme/")
    ListenableFuture<FollowFeedResponse> getMixAwemes(@Query("mix_id") String mixId, @Query("cursor") long cursor,
            @Query("count") int count);

    /** Made once, on first use. */
    final class Holder {
        /**
         * Class initialization runs under the JVM's lock, so concurrent first callers still share
         * one proxy built against Api.BASE_URL.
         */
        public static final MixVideoApi API = ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false))
                .createNewRetrofit(Api.BASE_URL).create(MixVideoApi.class);

        private Holder() {
        }
    }
}
