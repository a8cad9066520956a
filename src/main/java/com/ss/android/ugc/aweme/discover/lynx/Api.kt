/*
 * Declares one GET endpoint that returns a LynxSchemaResponse wrapped in a Bolts Task for a
 * keyword and count.
 */
package com.ss.android.ugc.aweme.discover.lynx

import bolts.Task
import retrofit2.http.GET
import com.bytedance.retrofit2.http.Priority
import retrofit2.http.Query
import com.ss.android.ugc.aweme.discover.api.SearchApiNew

interface Api {

    companion object ApiHolder {
        /**
         * Created once when the companion loads, so every caller shares this proxy.
         */
        private val api: Api = SearchApiNew.sRetrofit.create(Api::class.java)

        val instance: Api
            get() = api
    }
    @Priority(3)
    @GET("/aweme/v1/search/forecast/")
    fun fetchSchema(
      @Query("keyword")
      keyword : String,
      @Query("count")
        count : Int
    ): Task<LynxSchemaResponse>
}
