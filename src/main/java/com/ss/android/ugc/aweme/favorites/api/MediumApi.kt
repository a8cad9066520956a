/*
 * Declares Retrofit GET endpoints for changing a medium's collect state and for paging collection
 * lists, each answering with a ListenableFuture of CollectionListResponse. The companion object
 * builds one shared implementation when it is first loaded, using a Retrofit instance rooted at
 * Api.BASE_URL. Callers reach the endpoints through MediumApi.dataApi.
 */
package com.ss.android.ugc.aweme.favorites.api

import com.google.common.util.concurrent.ListenableFuture
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.favorites.a.CollectionListResponse
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 收藏页槽位数据请求内容
 */
class MediumApi {
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmField
        val baseUrl: String = Api.BASE_URL

        /**
         * Created once during companion initialization; being a var, it can be swapped afterwards.
         */
        @JvmField
        var dataApi: MediumDataApi = (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
            .createNewRetrofit(baseUrl).create(
                MediumDataApi::class.java
            )
    }

    /**
     * 槽位数相关内容
     */
    interface MediumDataApi {
        @GET("/aweme/v1/anchor/medium/collect/")
        fun changeMediumState(
            @Query("medium_id") mediumId: String,
            @Query("action") action: Int
        ): ListenableFuture<CollectionListResponse>

        @GET("/aweme/v1/lvideo/collection/list/")
        fun getMediumList(
            @Query("cursor") cursor: Long,
            @Query("count") count: Int
        ): ListenableFuture<CollectionListResponse>

        /**
         * This overload differs from the one above only in cursor type. A call such as
         * getMediumList(0, 20) uses an Int literal and reaches this anchor path, while 0L selects
         * the lvideo path.
         */
        @GET("/aweme/v1/anchor/medium/collection/")
        fun getMediumList(
            @Query("cursor") cursor: Int,
            @Query("count") count: Int
        ): ListenableFuture<CollectionListResponse>
    }
}
