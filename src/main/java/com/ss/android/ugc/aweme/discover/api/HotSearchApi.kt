/*
 * Retrofit interface for the hot-search endpoints, returning RxJava Observables, so no request is
 * sent until a caller subscribes. Instances come from Factory.create over the shared
 * SearchRetrofitHolder client. HotSearchApiFactory.create goes through the same path.
 * Defaults.fetchHotSearchList passes each argument on unchanged, which gives Java a static entry
 * point.
 */
package com.ss.android.ugc.aweme.discover.api

import com.ss.android.ugc.aweme.discover.hotspot.data.HotSearchResponse

import com.ss.android.ugc.aweme.discover.api.retrofit.SearchRetrofitHolder
import com.ss.android.ugc.aweme.discover.model.HotSearchListResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The hot search list (the words and the ranking board). */
interface HotSearchApi {
    @GET("/aweme/v1/hot/search/list/")
    fun fetchHotSearchList(
        @Query("source") source: Int,
        @Query("additional_param") additionalParam: String?,
        @Query("board_type") boardType: Int?,
        @Query("board_sub_type") boardSubType: String?,
        @Query("version_tag") versionTag: String?,
        @Query("detail_list") detailList: Int?,
        @Query("count") count: Int,
        @Query("extra") extra: String?
    ): Observable<HotSearchListResponse>

    /** The videos of a hot word, count of them from cursor. */
    @GET("/aweme/v1/hot/search/video/list/")
    fun getAwemesByHotWord(
        @Query("keyword") keyword: String,
        @Query("cursor") cursor: Int,
        @Query("count") count: Int,
        @Query("source") source: String,
        @Query("type") type: Int,
        @Query("board_sub_type") boardSubType: String,
        @Query("aweme_id") awemeId: String?,
        @Query("is_ad") isAd: Int,
        @Query("extra") extra: String
    ): Observable<HotSearchResponse>

    object HotSearchApiFactory {
        @JvmStatic
        fun create(): HotSearchApi = Factory.create()
    }

    object Defaults {
        @JvmStatic
        fun fetchHotSearchList(
            api: HotSearchApi, source: Int, additionalParam: String?, boardType: Int?, boardSubType: String?,
            versionTag: String?, detailList: Int?, count: Int, extra: String?
        ): Observable<HotSearchListResponse> =
            api.fetchHotSearchList(source, additionalParam, boardType, boardSubType, versionTag, detailList, count, extra)
    }

    object Factory {
        /**
         * This is the one place where the interface is created from the shared client, and the
         * other factory delegates here.
         */
        @JvmStatic
        fun create(): HotSearchApi = SearchRetrofitHolder.retrofit.create(HotSearchApi::class.java)
    }
}
