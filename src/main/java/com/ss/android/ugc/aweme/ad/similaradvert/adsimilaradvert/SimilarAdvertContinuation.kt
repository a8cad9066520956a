/*
 * Routes the outcome of a similar-ad request to the callback stored in
 * AdSimilarAdvertApi.callbacks under requestKey. A cancelled task goes to onCancel and a faulted
 * one to onError. A successful response also goes to onError when its aweme list is missing or
 * holds fewer than three items. Otherwise each aweme is stamped with the response requestId and
 * stored through the aweme service. The log payload is then bound to that requestId, and onSuccess
 * receives the response data.
 */
package com.ss.android.ugc.aweme.ad.similaradvert.adsimilaradvert

import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ad.similaradvert.SimilarAdDependencyHolder
import com.ss.android.ugc.aweme.ad.similaradvert.SimilarAdResponse
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService
import com.ss.android.ugc.aweme.feed.LogPbManager
import com.ss.android.ugc.aweme.feed.model.Aweme

class SimilarAdvertContinuation(
    private val requestKey: String
) : Continuation<Any?, Any?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun then(task: Task<Any?>): Any? {
        // When the proxy reports the call as supported, the whole body is skipped and Unit is
        // returned.
        if (PatchProxy.proxy(arrayOf<Any?>(task),
                this, changeQuickRedirect,false, 52818).isSupported
        ) return Unit

        when {
            task.isCancelled -> {
                AdSimilarAdvertApi.callbacks[requestKey]?.get()?.onCancel(task.error?.message ?: "")
            }

            task.isFaulted -> {
                val errorCode = SimilarAdDependencyHolder.getDependency()?.parseAdError(task.error)
                // An empty or null message is replaced by a fixed prefix plus the parsed error
                // code, which is left blank if parsing gave null.
                val errorMsg = if (task.error.message.isNullOrEmpty()) "请求失败：${errorCode ?: ""}" else task.error.message ?: "请求失败"
                AdSimilarAdvertApi.callbacks[requestKey]?.get()?.onError(errorMsg, task.error)
            }

            else -> {
                val response = task.result as SimilarAdResponse
                val awemeList = response.data?.awemeList
                when {
                    awemeList == null -> AdSimilarAdvertApi.callbacks[requestKey]?.get()?.onError("response data is null",
                        IllegalArgumentException("response data is null"))

                    // Fewer than three items counts as a failure; for example, two items give the
                    // message count_2_less_than_3.
                    awemeList.size < 3 -> {
                        val errorMsg = "count_${awemeList.size}_less_than_3"
                        AdSimilarAdvertApi.callbacks[requestKey]?.get()?.onError(errorMsg, IllegalArgumentException(errorMsg))
                    }

                    else -> {
                        // Null entries skip the requestId stamp but are still passed to
                        // updateAweme.
                        awemeList.forEach { aweme: Aweme? ->
                            aweme?.requestId = response.requestId
                            (AwemeService.getService(false) as IAwemeService).updateAweme(aweme)
                        }
                        // Runs before onSuccess, so the log payload is already bound when the
                        // callback receives the awemes.
                        LogPbManager.getInstance().bindLogPb(response.requestId, response.logPb)
                        AdSimilarAdvertApi.callbacks[requestKey]?.get()?.onSuccess(response.data)
                    }
                }
            }
        }
        return Unit
    }
}
