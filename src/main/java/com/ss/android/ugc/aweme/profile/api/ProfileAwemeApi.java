/*
 * Retrofit interface for a user's posted videos, with one shared instance built lazily in Holder.
 */
package com.ss.android.ugc.aweme.profile.api;

import com.google.common.util.concurrent.ListenableFuture;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.services.RetrofitService;
import com.ss.android.ugc.aweme.newfollow.model.FollowFeedResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** A user's published videos, a page at a time. */
public interface ProfileAwemeApi {
    /**
     * Pages through cursor and count; callers can block on the ListenableFuture with get() off the
     * main thread.
     */
    @GET("/aweme/v1/aweme/post/")
    ListenableFuture<FollowFeedResponse> getPostedAwemes(@Query("user_id") String userId, @Query("cursor") long cursor,
            @Query("count") int count);

    /** Made once, on first use. */
    final class Holder {
        /**
         * Built against Api.BASE_URL when Holder is first touched; JVM class initialization does
         * this once, even across threads.
         */
        public static final ProfileAwemeApi API = ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false))
                .createNewRetrofit(Api.BASE_URL).create(ProfileAwemeApi.class);

        private Holder() {
        }
    }
}
