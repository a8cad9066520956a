/*
 * Retrofit declaration for the search suggestion endpoint, returning a ListenableFuture so callers
 * can wait or attach callbacks.
 */
package com.ss.android.ugc.aweme.choosemusic.api

import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.google.common.util.concurrent.ListenableFuture
import com.ss.android.ugc.aweme.discover.model.SearchSugResponse
import com.ss.android.ugc.aweme.music.network.MusicApi
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchSugApi {
    /**
     * Retrofit leaves a null source out of the query string, so only keyword is always sent.
     */
    @GET("/aweme/v1/search/sug/")
    fun getSearchSugList(@Query("keyword") keyword: String, @Query("source") source: String?): ListenableFuture<SearchSugResponse?>

    companion object {
        // Created once, when the companion is first initialized, against MusicApi.BASE_URL.
        val api: SearchSugApi =
            (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory).createBuilder(MusicApi.BASE_URL)
                .build().create(SearchSugApi::class.java)
    }
}
