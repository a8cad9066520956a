package com.ss.android.ugc.aweme.shortvideo.util

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** Fetches the hot spots that the video of a meta data (zip) URL can be tagged with. */
class SpotFetcher {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    interface SpotApi {
        /** The recommended and all hot spots; a keyword narrows all of them to those holding it. */
        @GET("/aweme/v1/hotspot/sentence/list/")
        fun getAllSpots(@Query("zip_uri") zipUri: String, @Query("keyword") keyword: String): Observable<SentenceResponse>
    }

    val api: SpotApi by lazy {
        (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
            .createNewRetrofit(Api.BASE_URL).create(SpotApi::class.java)
    }
}
