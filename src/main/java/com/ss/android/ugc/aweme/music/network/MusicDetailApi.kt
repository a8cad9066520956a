/*
 * Both calls return futures that callers block on with get() off the main thread, as
 * MusicDetailActivity does. Each reply is read by Gson into a small wrapper whose field stays null
 * when its key is absent. The single API instance resolves these paths against the app's API host.
 */
package com.ss.android.ugc.aweme.music.network

import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.music.model.MusicCategory
import com.ss.android.ugc.aweme.services.RetrofitService
import retrofit2.http.GET
import retrofit2.http.Query

/** The music pages' requests: a music by its id, and the music categories. */
interface MusicDetailApi {
    /**
     * music stays null when the reply has no music_info, which the detail page shows as no such
     * music.
     */
    class MusicDetailResponse {
        @SerializedName("music_info")
        var music: Music? = null
    }

    /**
     * categories stays null without category_list, so callers take orEmpty() before listing.
     */
    class MusicCategoryResponse {
        @SerializedName("category_list")
        var categories: List<MusicCategory>? = null
    }

    @GET("/aweme/v1/music/detail/")
    fun getMusicDetail(@Query("music_id") musicId: String): ListenableFuture<MusicDetailResponse>

    @GET("/aweme/v1/music/category/list/")
    fun getCategories(): ListenableFuture<MusicCategoryResponse>

    companion object {
        // Built once, when the companion is first used, from MusicApi.BASE_URL.
        @JvmField
        val API: MusicDetailApi = (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
            .createNewRetrofit(MusicApi.BASE_URL).create(MusicDetailApi::class.java)
    }
}
