package com.ss.android.ugc.aweme.longervideo.detail.api

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.longervideo.feed.entity.LongerVideoFeedItem
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The long-video detail page's requests: the videos related to a long video. */
class LongerVideoApi private constructor() {
    interface RelatedApi {
        @GET("/aweme/v1/longer/video/related/")
        fun getRelated(@Query("aweme_id") aid: String, @Query("member_id") memberId: String): Observable<RelatedVideoResponse>
    }

    /** The related videos, the request's id and its log_pb. */
    class RelatedVideoResponse {
        @SerializedName("items")
        var items: List<LongerVideoFeedItem?>? = null
        @SerializedName("request_id")
        var requestId: String? = null
        @SerializedName("log_pb")
        var logPb: LogPbBean? = null
    }

    private val api: RelatedApi = (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
        .createNewRetrofit(Api.BASE_URL).create(RelatedApi::class.java)

    /** The videos related to aid, for the free-flow member memberId ("" for none). */
    fun getLongerVideoRelated(aid: String, memberId: String): Observable<RelatedVideoResponse> = api.getRelated(aid, memberId)

    companion object {
        private val INSTANCE by lazy { LongerVideoApi() }

        @JvmStatic
        fun getInstance(): LongerVideoApi = INSTANCE
    }
}
