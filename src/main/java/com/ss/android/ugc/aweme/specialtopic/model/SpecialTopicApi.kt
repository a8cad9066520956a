/*
 * Declares the special-topic feed endpoint through Retrofit and wraps it for Bolts callers.
 * getFeed returns a future, and getSpecialTopicFeedList runs it on a background thread and waits
 * there for the response. create builds the service on the app's base URL.
 */
package com.ss.android.ugc.aweme.specialtopic.model

import bolts.Task
import com.google.common.util.concurrent.ListenableFuture
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService
import com.ss.android.ugc.aweme.specialtopic.data.SpecialTopicResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The special-topic feed: a page from offset, its cards sized for the screen width (dp). */
interface SpecialTopicApi {
    @GET("/aweme/v1/special/topic/feed/")
    fun getFeed(@Query("page_name") pageName: String, @Query("offset") offset: Int,
                @Query("width") width: Int): ListenableFuture<SpecialTopicResponse>

    /**
     * get() blocks the background thread until the response arrives, and an exception it throws
     * becomes the task's error.
     */
    fun getSpecialTopicFeedList(pageName: String, offset: Int, width: Int): Task<SpecialTopicResponse> =
        Task.callInBackground { getFeed(pageName, offset, width).get() }

    companion object {
        fun create(): SpecialTopicApi = (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
            .createNewRetrofit(Api.BASE_URL).create(SpecialTopicApi::class.java)
    }
}
