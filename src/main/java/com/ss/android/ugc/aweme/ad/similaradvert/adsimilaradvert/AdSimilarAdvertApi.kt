/*
 * Sends form-encoded POST requests for similar ads through a Retrofit interface built by the
 * commerce dependency service, and hands each finished task to a SimilarAdvertContinuation keyed
 * by the aweme id. The continuation reads its RequestCallback from callbacks only when the task
 * completes, so a caller's callback must be stored under that id by then, or the result is
 * dropped.
 */
package com.ss.android.ugc.aweme.ad.similaradvert.adsimilaradvert

import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.ad.similaradvert.SimilarAdResponse
import com.ss.android.ugc.aweme.commercialize.CommerceDependencyProvider
import java.lang.ref.WeakReference
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

object AdSimilarAdvertApi {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * At most one of these methods is called per request, and only if a live callback is stored
     * under its key.
     */
    interface RequestCallback {
        fun onSuccess(data: SimilarAdResponse.SimilarAdResponseData)
        fun onCancel(errorMsg: String)
        fun onError(errorMsg: String, error: Exception)
    }

    /**
     * Callbacks of pending requests, keyed by request and held weakly.
     */
    val callbacks: MutableMap<String, WeakReference<RequestCallback>> = hashMapOf()

    /**
     * Null when the dependency service or its API is unavailable; requestExtraData then sends
     * nothing and no callback runs.
     */
    internal val similarAdvertApi: SimilarAdvertApi? = CommerceDependencyProvider.getDependService()?.createApi(
        SimilarAdvertApi::class.java)

    interface SimilarAdvertApi{
        @FormUrlEncoded
        @POST("/api/ad/v1/adrecommend/")
        fun requestSimilarAdvertData(
            @Field("recommend_extra") extra: String,
            @Field("refer") refer: String): Task<SimilarAdResponse>
    }

    /**
     * Requests the similar ads of the ad awemeId; the answer goes to the callback stored under
     * that id.
     */
    @Suppress("UNCHECKED_CAST")
    fun requestExtraData(extra: String?, awemeId: String, refer: String) {
        (similarAdvertApi?.requestSimilarAdvertData(extra ?: "", refer) as Task<Any?>?)
            ?.continueWith(SimilarAdvertContinuation(awemeId))
    }
}
