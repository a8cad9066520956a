/*
 * Asks the server for the anchors recommended to a request, limited to PANEL_TYPES, through a
 * Retrofit service that is built on first use and then reused. fetchRecommendAnchors blocks the
 * calling thread while the call runs. It turns a missing body or a non-zero status into an
 * exception, and a missing list into an empty one.
 */
package com.ss.android.ugc.aweme.miniapp.anchor

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorStruct
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorType
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The anchors recommended to the publish page, of the types that its anchor panel can add. */
object AnchorApi {
    @JvmField
    var redirector: ChangeQuickRedirect? = null

    /** The types that the publish page's anchor panel handles. */
    private val PANEL_TYPES = listOf(AnchorType.SHOP, AnchorType.GAME, AnchorType.ARTICLE, AnchorType.MICRO_APP,
        AnchorType.POI, AnchorType.MICRO_GAME, AnchorType.SEEDING, AnchorType.MEDIUM, AnchorType.COUPON)

    class RecommendResponse {
        @SerializedName("status_code")
        var statusCode: Int = 0

        @SerializedName("anchor_list")
        var anchorList: List<AnchorStruct>? = null
    }

    interface RecommendService {
        @GET("/aweme/v1/anchor/recommend/")
        fun recommend(@Query("request_id") requestId: String, @Query("anchor_types") anchorTypes: String): Call<RecommendResponse>
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
     * service.
     */
    private val service: RecommendService by lazy {
        (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
            .createNewRetrofit(Api.BASE_URL).create(RecommendService::class.java)
    }

    /** The recommended anchors of the request; throws when the server fails or refuses. */
    @JvmStatic
    fun fetchRecommendAnchors(requestId: String): List<AnchorStruct> {
        // The types go as one query value: their TYPE numbers joined by commas, in PANEL_TYPES
        // order.
        val response = service.recommend(requestId, PANEL_TYPES.joinToString(",") { it.TYPE.toString() }).execute().body()
        // Retrofit gives a null body on a non-2xx HTTP answer, so an HTTP error and a non-zero
        // status_code both end in the exception.
        if (response == null || response.statusCode != 0) {
            throw IllegalStateException("no recommended anchors for $requestId")
        }
        // A success that has no anchor_list gives an empty list, never null.
        return response.anchorList.orEmpty()
    }
}
