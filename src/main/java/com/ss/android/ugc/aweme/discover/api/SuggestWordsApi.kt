package com.ss.android.ugc.aweme.discover.api

import bolts.Task
import com.ss.android.ugc.aweme.discover.api.retrofit.SearchRetrofitHolder
import com.ss.android.ugc.aweme.discover.model.suggest.SuggestWordResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The words that the search page guesses the user wants ("guess you want"). */
interface SuggestWordsApi {
    @GET("/aweme/v1/suggest/guide/")
    fun getSuggestWords(
        @Query("business_id") businessId: String,
        @Query("from_group_id") fromGroupId: String?,
        @Query("count") count: Int
    ): Task<SuggestWordResponse>

    /** The related searches of a video (from_group_id) found by a search for keyword. */
    @GET("/aweme/v1/suggest/guide/")
    fun getRecommendWords(
        @Query("from_group_id") aid: String?,
        @Query("keyword") keyword: String?
    ): Task<SuggestWordResponse>

    companion object {
        @JvmStatic
        fun create(): SuggestWordsApi = SearchRetrofitHolder.retrofit.create(SuggestWordsApi::class.java)
    }
}
