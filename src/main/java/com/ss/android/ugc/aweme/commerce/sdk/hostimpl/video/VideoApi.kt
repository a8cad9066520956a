/*
 * Declares the batch video-detail request as a Retrofit GET that returns an RxJava Observable,
 * with one shared instance built on the app's API host.
 */
package com.ss.android.ugc.aweme.commerce.sdk.hostimpl.video

import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.detail.model.BatchDetailList
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** The batch video-detail request of the app's API host. */
interface VideoApi {
    /** [ids] is one bracketed list, e.g. "[1,2]". */
    @GET("/aweme/v1/multi/aweme/detail/")
    fun getVideosDetail(@Query("aweme_ids") ids: String): Observable<BatchDetailList>

    companion object {
        // Retrofit needs a base URL that ends in a slash, so one is added; JvmField lets Java read
        // INSTANCE as a plain field.
        @JvmField
        val INSTANCE: VideoApi = Retrofit.Builder().baseUrl(Api.BASE_URL + "/").client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(VideoApi::class.java)
    }
}
