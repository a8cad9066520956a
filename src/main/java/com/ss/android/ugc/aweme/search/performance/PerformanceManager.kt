/*
 * Holds shared tools for search performance work: one executor built as SERIAL, one Gson from the
 * search theme's common builder, and a lazily read enable flag. PrefetchRunnable asks that Gson
 * for the SearchMixFeedResponse adapter ahead of the first parse. JsonParseCallable parses a whole
 * response and keeps only the items past the first count.
 */
package com.ss.android.ugc.aweme.search.performance

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedResponse
import com.ss.android.ugc.aweme.search.theme.SearchThemeHelper
import com.ss.android.ugc.aweme.threadpool.ExecutorHolder
import com.ss.android.ugc.aweme.threadpool.ThreadPoolOptions
import com.ss.android.ugc.aweme.threadpool.ThreadPoolType
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

object PerformanceManager {

    val executor: ExecutorService = ExecutorHolder.createExecutor(ThreadPoolOptions.newBuilder(ThreadPoolType.SERIAL).build())

    private val gson = SearchThemeHelper.getCommonGsonBuilder().create()

    /**
     * PerformanceFlagProvider serves as the initializer, so the flag is computed once, on the
     * first read of isPerformanceEnabled, and then reused.
     */
    private val lazyFlag = lazy(PerformanceFlagProvider)

    var changeQuickRedirect: ChangeQuickRedirect? = null

    val isPerformanceEnabled get() = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 164452).run { if (isSupported) result as Boolean else lazyFlag.value }

    class PrefetchRunnable private constructor() : Runnable {

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            val instance = PrefetchRunnable()
        }

        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 164448).isSupported) {
                return
            }
            // Gson caches the adapters it creates, so later fromJson calls for this type skip
            // building it.
            gson.getAdapter(SearchMixFeedResponse::class.java)
        }
    }

    class JsonParseCallable(private val json: String, private val count: Int, private val requestSource: SearchMixFeedResponse) : Callable<SearchMixFeedResponse?> {

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun call(): SearchMixFeedResponse? {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 164449)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as SearchMixFeedResponse?
            }
            val result = gson.fromJson(json, SearchMixFeedResponse::class.java)
            // Null when parsing gives nothing or there are no more than count items. For example,
            // 5 items with count 5 yields null, while 8 items with count 5 keeps items 5 to 7.
            return if (result != null && result.items.size > count) {
                // The tail takes the request id of requestSource, not the one in the parsed json, and
                // hands it on to its items.
                result.setRequestId(requestSource.requestId)
                // subList is a view over the parsed list, not a copy.
                result.items = result.items.subList(count, result.items.size)
                result.setIdlIdentifier("search")
                result
            } else null
        }
    }
}
