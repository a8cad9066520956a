/*
 * Classifies a mix-feed item by whether its schema can be served. It parses the schema's query,
 * requires both the channel and bundle parameters, and asks the cross-platform search service
 * whether that channel exists. The state code is the only output.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.helper

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.brickinter.ISearchCrossPlatformService
import com.ss.android.ugc.aweme.crossplatform.SearchCrossPlatformServiceImpl
import com.ss.android.ugc.aweme.discover.mixfeed.MixFeedItem

object BundleChecker {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns 0 if the schema's channel exists, 1 if it does not, 2 if the schema lacks
     * the channel or bundle parameter, and 3 if there is no schema or no data.
     */
    fun checkBundleState(item: MixFeedItem?): Int {
        // When PatchProxy reports the call as supported, its result replaces the whole check.
        // Otherwise the body below runs.
        val result = PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 86350)
        if (result.isSupported) {
            return result.result as Int
        } else {
            item?.let {
                val schema = it.schema
                if (!schema.isNullOrEmpty()) {
                    val rawData = it.rawData
                    if (!rawData.isNullOrEmpty()) {
                        val uri = Uri.parse(schema)
                        val channel = uri.getQueryParameter("channel")
                        val bundle = uri.getQueryParameter("bundle")
                        // Only the presence of bundle matters; its value is never read. Example:
                        // ?channel=a without bundle gives 2, while bundle= with an empty value
                        // still counts as present.
                        return if (channel == null || bundle == null) {
                            2
                        } else {
                            // The service is created on each call, and only when both parameters
                            // exist.
                            val service = SearchCrossPlatformServiceImpl.createISearchCrossPlatformServicebyMonsterPlugin(
                                false
                            ) as ISearchCrossPlatformService
                            if (service.checkIsExists(channel)) 0 else 1
                        }
                    }
                }
                // This is reached when the schema exists but rawData is null or empty, so missing
                // data also yields 3.
                return 3
            }
            return 3
        }
    }
}
