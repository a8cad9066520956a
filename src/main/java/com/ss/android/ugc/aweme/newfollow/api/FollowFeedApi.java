package com.ss.android.ugc.aweme.newfollow.api;

import com.google.common.util.concurrent.ListenableFuture;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.newfollow.model.FollowFeedResponse;
import com.ss.android.ugc.aweme.services.RetrofitService;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The follow feed: the videos of the followed accounts, a page at a time. */
public interface FollowFeedApi {
    @GET("/aweme/v1/follow/feed/")
    ListenableFuture<FollowFeedResponse> getFollowFeed(@Query("cursor") long cursor, @Query("count") int count);

    /** Made once, on first use. */
    final class Holder {
        public static final FollowFeedApi API = ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false))
                .createNewRetrofit(Api.BASE_URL).create(FollowFeedApi.class);

        private Holder() {
        }
    }
}
