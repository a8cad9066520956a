/*
 * Posts an ad's recommend_extra to the multi-material endpoint through a Retrofit service that
 * returns a bolts Task, and routes the outcome to a RequestCallback. MultiMaterialCallback runs as
 * the task's continuation. A cancelled task goes to onCancel and a faulted task to onError. On
 * success, the video list is validated and each item is stamped with the response's requestId and
 * pushed into the shared Aweme service. The log pb is then bound under that id before onSuccess
 * receives the data.
 */
package com.ss.android.ugc.aweme.ad.similaradvert.multimaterialadvert

import bolts.Continuation
import bolts.Task
import com.ss.android.ugc.aweme.ad.similaradvert.SimilarAdDependencyHolder
import com.ss.android.ugc.aweme.ad.similaradvert.SimilarAdResponse
import com.ss.android.ugc.aweme.ad.similaradvert.adsimilaradvert.AdSimilarAdvertApi
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService
import com.ss.android.ugc.aweme.commercialize.CommerceDependencyProvider
import com.ss.android.ugc.aweme.feed.LogPbManager
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

object AdMultiMaterialApi {
    /**
     * Resolved once when the object is first used; if the dependency service or the Retrofit
     * service is null, requestMaterials silently does nothing.
     */
    private val api = CommerceDependencyProvider.getDependService()?.getService(MultiMaterialApi::class.java)

    interface MultiMaterialApi {
        @FormUrlEncoded
        @POST("/api/ad/v1/attach/material/")
        fun requestMultiMaterialData(
            @Field("recommend_extra") recommendExtra: String?
        ): Task<SimilarAdResponse>
    }

    fun requestMaterials(recommendExtra: String?, callback: AdSimilarAdvertApi.RequestCallback?) {
        // Catches only exceptions thrown while starting the call; failures after that reach the
        // continuation as a faulted task.
        try {
            api?.requestMultiMaterialData(recommendExtra)?.continueWith(
                MultiMaterialCallback(callback)
            )
        } catch (ignored: Exception) {
        }

    }

    class MultiMaterialCallback(private val callback: AdSimilarAdvertApi.RequestCallback?) :
        Continuation<SimilarAdResponse, Unit> {
        override fun then(task: Task<SimilarAdResponse>) {
            when {
                task.isCancelled -> {
                    // A missing error or message becomes an empty string.
                    callback?.onCancel(task.error?.message ?: "")
                }
                task.isFaulted -> {
                    // 请求失败
                    val errorTxt = SimilarAdDependencyHolder.getDependency()
                        ?.parseAdError(task.error)
                    // An empty error message falls back to the parsed error text; for example, a
                    // null message and a null parse give "请求失败：".
                    val result = if (task.error.message.isNullOrEmpty()) "请求失败：${errorTxt ?: ""}"
                    else (task.error.message ?: "请求失败")
                    callback?.onError(result, task.error)
                }
                else -> {
                    val result = task.result
                    val videos = result.data?.awemeList

                    // Both a null data object and a null list end here.
                    if (videos == null) {
                        callback?.onError(
                            "response data is null",
                            IllegalArgumentException("response data is null")
                        )
                    } else {
                        // An empty list is reported as an error, with the message "count_0".
                        if (result.data.awemeList.size <= 0) {
                            val error = "count_${result.data.awemeList.size}"
                            callback?.onError(error, IllegalArgumentException(error))
                            return
                        }

                        // The requestId is stamped before updateAweme, so the service holds
                        // stamped items; null entries skip the stamp but are still passed on.
                        for (video in result.data.awemeList) {
                            video?.requestId = result.requestId
                            (AwemeService.getService(false) as IAwemeService).updateAweme(video)
                        }

                        // Bound after stamping and before onSuccess, so callers can look up the
                        // log pb by requestId.
                        LogPbManager.getInstance().bindLogPb(result.requestId, result.logPb)

                        callback?.onSuccess(result.data)
                    }
                }
            }
        }
    }
}
