/*
 * Declares the Retrofit GET endpoint for the point-of-interest collection list and builds an
 * implementation of it. The cursor, count and coordinates go out as query parameters, and each
 * call returns an Observable of CollectListResponse.
 */
package com.ss.android.ugc.aweme.favorites.repository

import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.favorites.a.CollectListResponse
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface PoiCollectionJediApi {
    @GET("/aweme/v1/poi/listcollection/")
    fun getPoiCollection(@Query("cursor") cursor: Int,
                         @Query("count") count: Int,
                         @Query("longitude") longitude: String,
                         @Query("latitude") latitude: String): Observable<CollectListResponse>

    companion object {
        // The service lookup is cast to IRetrofitService, so any other return type fails here with
        // a ClassCastException.
        fun create(): PoiCollectionJediApi =
                (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
                        .createNewRetrofit(Api.BASE_URL)
                        .create(PoiCollectionJediApi::class.java)
    }
}
