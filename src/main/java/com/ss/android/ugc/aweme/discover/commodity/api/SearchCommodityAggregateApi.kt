/*
 * Sends the aggregated shopping search request and returns its AggregateCommodityResult as a bolts
 * Task. search first offers its arguments to the patch redirect, and if a patch handles the call,
 * search returns that patch's Task instead. Otherwise it creates a RealApi proxy on the shared
 * retrofit client and posts the form. The page size is not a parameter: every request made here
 * asks for 20 items.
 */
package com.ss.android.ugc.aweme.discover.commodity.api

import bolts.Task
import com.ss.android.ugc.aweme.framework.services.IRetrofit
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.app.api.Api
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class SearchCommodityAggregateApi {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // searchFilter is not forwarded; the request always sends search_filter = 1
        fun search(
            keyword: String,
            cursor: Int,
            requestType: Int,
            searchFilter: Int,
            searchSource: String,
            enterFrom: String
        ): Task<AggregateCommodityResult> {
            // When the patch redirect does not handle this call, isSupported is false and the
            // network request below runs.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(
                    keyword,
                    cursor,
                    requestType,
                    1,
                    searchSource,
                    enterFrom
                ),
                this,
                changeQuickRedirect,
                false,
                84403
            )
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as Task<AggregateCommodityResult>
            }
            // A new RealApi proxy is created on each call. The cursor is passed through exactly as
            // the caller gave it, while count is fixed at 20.
            return retrofit.create(RealApi::class.java)
                .searchCommodityAggregate(
                    keyword,
                    cursor,
                    20,
                    requestType,
                    1,
                    searchSource,
                    enterFrom
                )
        }

        /**
         * Built once when the companion is initialised, against Api.BASE_URL, and shared by every
         * search call.
         */
        @JvmField
        val retrofit: IRetrofit =
            (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
                .createBuilder(Api.BASE_URL).build()

    }

    interface RealApi {

        @FormUrlEncoded
        @POST("/aweme/v2/shop/search/aggregate/shopping/")
        fun searchCommodityAggregate(
            @Field("query") keyWord: String?,
            @Field("cursor") cursor: Int,
            @Field("count") count: Int,
            @Field("request_type") requestType: Int,
            @Field("search_filter") searchFilter: Int,
            @Field("search_source") searchSource: String?,
            @Field("enter_from") enterFrom: String?
        ): Task<AggregateCommodityResult>


        companion object Holder
    }
}
