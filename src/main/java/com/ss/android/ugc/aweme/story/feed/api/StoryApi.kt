/*
 * Wraps the life feed endpoint. The Retrofit service is built on the app's base URL on first use
 * and then reused. fetchLifeFeed forwards the cursor, count, tab type and an optional user id as
 * query parameters and returns an Observable of the page.
 */
package com.ss.android.ugc.aweme.story.feed.api

import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService
import com.ss.android.ugc.aweme.story.feed.model.LifeFeedResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The life-story feed: the users with stories, a page at a time. */
object StoryApi {
    interface Service {
        @GET("/aweme/v1/life/feed/")
        fun fetchLifeFeed(
            @Query("cursor") cursor: Long,
            @Query("count") count: Int,
            @Query("tab_type") tabType: Int,
            @Query("insert_user_id") insertUserId: String?
        ): Observable<LifeFeedResponse>
    }

    private val service: Service by lazy {
        (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
            .createNewRetrofit(Api.BASE_URL).create(Service::class.java)
    }

    /**
     * JvmStatic lets Java call StoryApi.fetchLifeFeed directly. Retrofit leaves out a null
     * insertUserId from the query.
     */
    @JvmStatic
    fun fetchLifeFeed(cursor: Long, count: Int, tabType: Int, insertUserId: String?): Observable<LifeFeedResponse> =
        service.fetchLifeFeed(cursor, count, tabType, insertUserId)
}
