package com.ss.android.ugc.aweme.favorites.api

import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.favorites.model.CombinerResultData
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The user's collections, each kind in its own list of one answer (the favorites page's combiner). */
interface CollectionCombineApi {
    /** The collected items of the content type (0 videos ... 8 mini apps), in its list of the answer. */
    @GET("/aweme/v1/collection/combine/")
    fun getCollections(@Query("type") type: Int): Observable<CombinerResultData>

    companion object {
        fun create(): CollectionCombineApi =
            (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
                .createNewRetrofit(Api.BASE_URL)
                .create(CollectionCombineApi::class.java)
    }
}
