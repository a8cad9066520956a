package com.ss.android.ugc.aweme.anchor.api

import bolts.Task
import com.ss.android.ugc.aweme.anchor.api.response.AnchorApiResponse
import com.ss.android.ugc.aweme.anchor.api.response.ModuleListResponse
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The anchor picker's server calls, run in the background as bolts tasks. */
class AnchorApi private constructor() {
    companion object {
        @JvmStatic
        val instance: AnchorApi by lazy { AnchorApi() }
    }

    interface AnchorService {
        @GET("/aweme/v1/anchor/modules/")
        fun getModules(@Query("anchor_type") anchorType: Int, @Query("cursor") cursor: String): Call<ModuleListResponse>

        @GET("/aweme/v1/anchor/recently/clear/")
        fun clearRecentlyAdded(@Query("anchor_type") anchorType: Int, @Query("id") id: String,
                               @Query("clear_all") clearAll: Boolean): Call<AnchorApiResponse>
    }

    private val service: AnchorService by lazy {
        (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
            .createNewRetrofit(Api.BASE_URL).create(AnchorService::class.java)
    }

    /** The picker's modules for the anchor type; the cursor of a previous page, or "" first. */
    fun getModules(anchorType: Int, cursor: String): ModuleListResponse =
        service.getModules(anchorType, cursor).execute().body() ?: throw IllegalStateException("no answer")

    /** Removes one recently added anchor (by id), or all of them with clearAll. */
    fun clearRecentlyAdded(anchorType: Int, id: String, clearAll: Boolean): Task<AnchorApiResponse> =
        Task.callInBackground { service.clearRecentlyAdded(anchorType, id, clearAll).execute().body() }
}
