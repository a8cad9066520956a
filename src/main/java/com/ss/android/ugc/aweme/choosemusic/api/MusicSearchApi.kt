/*
 * Declares the music search as a Retrofit GET that returns a ListenableFuture, taking keyword,
 * paging cursor, page size and correction flag as query parameters.
 */
package com.ss.android.ugc.aweme.choosemusic.api

import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.google.common.util.concurrent.ListenableFuture
import com.ss.android.ugc.aweme.choosemusic.model.MusicSearchResponse
import com.ss.android.ugc.aweme.music.network.MusicApi
import retrofit2.http.GET
import retrofit2.http.Query

/** The music picker's search: a page of music for a keyword, corrected when it looks misspelt (is_correct 1). */
interface MusicSearchApi {
    @GET("/aweme/v1/music/search/")
    fun searchMusic(
        @Query("keyword") keyword: String,
        @Query("cursor") cursor: Int,
        @Query("count") count: Int,
        @Query("is_correct") isCorrect: Int
    ): ListenableFuture<MusicSearchResponse>

    companion object {
        // Built once, when the companion is first used, from the factory's builder for the music
        // API's base URL; every caller shares it.
        val api: MusicSearchApi =
            (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory).createBuilder(MusicApi.BASE_URL)
                .build().create(MusicSearchApi::class.java)
    }
}
