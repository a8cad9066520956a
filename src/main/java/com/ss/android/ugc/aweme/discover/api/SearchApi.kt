/*
 * Blocking search calls for the result tabs. A lazily built RealApi returns ListenableFutures, and
 * each public method calls get() on its future. The calling thread therefore waits for the
 * response, and a failed request surfaces as the ExecutionException that get() throws. searchLive
 * also turns a non-zero status code into LiveModel.LiveLoadException. The fetchDefault methods
 * send an empty keyword and a page of 20, with zero or null for everything except cursor and
 * source.
 */
package com.ss.android.ugc.aweme.discover.api

import com.google.common.util.concurrent.ListenableFuture
import com.ss.android.ugc.aweme.discover.model.SearchMix
import com.ss.android.ugc.aweme.discover.model.SearchChallengeList
import com.ss.android.ugc.aweme.discover.model.SearchMusicList
import com.ss.android.ugc.aweme.discover.model.SearchLiveList
import com.ss.android.ugc.aweme.discover.model.SearchPoiList
import com.ss.android.ugc.aweme.discover.model.SearchUserList
import com.ss.android.ugc.aweme.discover.ui.live.LiveModel
import retrofit2.http.GET
import retrofit2.http.Query

/** The result tabs' search calls; each blocks, as it runs on the task executor. */
object SearchApi {
    /**
     * API is the object itself, so Java code can write SearchApi.API.searchMusic(...) instead of
     * going through INSTANCE.
     */
    @JvmField
    val API: SearchApi = this

    /**
     * The proxy is built on first use from SearchApiNew's shared client and reused afterwards.
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create a single
     * RealApi.
     */
    private val api: RealApi by lazy { SearchApiNew.sRetrofit.create(RealApi::class.java) }

    interface RealApi {
        @GET("/aweme/v1/challenge/search/")
        fun searchChallenges(
            @Query("keyword") keyword: String, @Query("cursor") cursor: Int, @Query("count") count: Int,
            @Query("search_source") source: Int, @Query("from_position") fromPosition: Int,
            @Query("search_id") searchId: String?, @Query("original_keyword") originalKeyword: String?,
            @Query("query_correct_type") queryType: Int, @Query("search_enter_from_page") enterFromPage: String?
        ): ListenableFuture<SearchChallengeList>

        @GET("/aweme/v1/search/music/")
        fun searchMusic(
            @Query("keyword") keyword: String, @Query("cursor") cursor: Int, @Query("count") count: Int,
            @Query("search_source") source: Int, @Query("from_position") fromPosition: Int,
            @Query("search_id") searchId: String?, @Query("original_keyword") originalKeyword: String?,
            @Query("query_correct_type") queryType: Int, @Query("search_enter_from_page") enterFromPage: String?,
            @Query("theme") theme: String?
        ): ListenableFuture<SearchMusicList>

        /**
         * The live search differs from the other calls: it takes a Long cursor, a String source,
         * and an aid_list parameter.
         */
        @GET("/aweme/v1/live/search/")
        fun searchLive(
            @Query("keyword") keyword: String, @Query("cursor") cursor: Long, @Query("count") count: Int,
            @Query("search_source") source: String?, @Query("enter_from") enterFrom: String?,
            @Query("search_id") searchId: String?, @Query("aid_list") aidList: String?
        ): ListenableFuture<SearchLiveList>

        @GET("/aweme/v1/discover/search/")
        fun searchUsers(
            @Query("keyword") keyword: String, @Query("cursor") cursor: Int, @Query("count") count: Int,
            @Query("search_id") searchId: String?
        ): ListenableFuture<SearchUserList>

        @GET("/aweme/v1/search/item/")
        fun searchVideos(
            @Query("keyword") keyword: String, @Query("cursor") cursor: Int, @Query("count") count: Int,
            @Query("search_id") searchId: String?
        ): ListenableFuture<SearchMix>

        /**
         * Unlike the other searches, the POI search sends a location (latitude, longitude) and a
         * radius, and sends no search_source.
         */
        @GET("/aweme/v1/poi/search/")
        fun searchPoi(
            @Query("keyword") keyword: String, @Query("cursor") cursor: Int, @Query("count") count: Int,
            @Query("from_position") fromPosition: Int, @Query("latitude") latitude: Double,
            @Query("longitude") longitude: Double, @Query("search_id") searchId: String?,
            @Query("original_keyword") originalKeyword: String?, @Query("radius") radius: Int,
            @Query("search_enter_from_page") enterFromPage: String?
        ): ListenableFuture<SearchPoiList>
    }

    /**
     * The arguments go to RealApi in the same order, and get() blocks until the response or the
     * failure arrives.
     */
    fun searchChallenges(
        keyword: String, cursor: Int, count: Int, source: Int, fromPosition: Int, searchId: String?,
        originalKeyword: String?, queryType: Int, enterFromPage: String?
    ): SearchChallengeList = api.searchChallenges(
        keyword, cursor, count, source, fromPosition, searchId, originalKeyword, queryType, enterFromPage
    ).get()

    fun searchMusic(
        keyword: String, cursor: Int, count: Int, source: Int, fromPosition: Int, searchId: String?,
        originalKeyword: String?, queryType: Int, enterFromPage: String?, theme: String?
    ): SearchMusicList = api.searchMusic(
        keyword, cursor, count, source, fromPosition, searchId, originalKeyword, queryType, enterFromPage, theme
    ).get()

    fun searchPoi(
        keyword: String, cursor: Int, count: Int, fromPosition: Int, latitude: Double, longitude: Double,
        searchId: String?, originalKeyword: String?, radius: Int, enterFromPage: String?
    ): SearchPoiList = api.searchPoi(
        keyword, cursor, count, fromPosition, latitude, longitude, searchId, originalKeyword, radius, enterFromPage
    ).get()

    /** A page of the live tab; a page that the server refuses throws LiveModel.LiveLoadException. */
    fun searchLive(
        keyword: String, cursor: Long, count: Int, source: String?, enterFrom: String?, searchId: String?, aidList: String?
    ): SearchLiveList {
        // get() blocks here, and a transport or parse failure is thrown at this point, before the
        // status check runs.
        val list = api.searchLive(keyword, cursor, count, source, enterFrom, searchId, aidList).get()
        // A status code of 0 passes the list through. Any other code, for example 1, throws
        // LiveLoadException carrying the server's statusMsg. A null list skips the check.
        if (list != null && list.statusCode != 0) throw LiveModel.LiveLoadException(list.statusMsg)
        return list
    }

    /**
     * The user and video searches send only the keyword, the paging values and the search id.
     */
    fun searchUsers(keyword: String, cursor: Int, count: Int, searchId: String?): SearchUserList =
        api.searchUsers(keyword, cursor, count, searchId).get()

    fun searchVideos(keyword: String, cursor: Int, count: Int, searchId: String?): SearchMix =
        api.searchVideos(keyword, cursor, count, searchId).get()

    /**
     * The default music list is a music search with an empty keyword, 20 items from cursor,
     * from_position and query_correct_type at 0, and every nullable parameter null.
     */
    fun fetchDefaultMusic(cursor: Int, source: Int): SearchMusicList =
        api.searchMusic("", cursor, 20, source, 0, null, null, 0, null, null).get()

    /** With no keyword the tab shows the recommended challenges (the backend's list for an empty word). */
    fun fetchDefaultChallenges(cursor: Int, source: Int): SearchChallengeList =
        api.searchChallenges("", cursor, 20, source, 0, null, null, 0, null).get()
}
