/*
 * Returns the search id recorded under the ecommerce key, but only for cards whose type is exactly
 * search_result_card; any other type, including null, yields null.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.search.SearchTracker

object SearchIdHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun getSearchIdForCard(cardType: String?): String? {
        val patchedResult = PatchProxy.proxy(arrayOf(cardType), this, changeQuickRedirect, false, 70251)
        return if (patchedResult.isSupported) patchedResult.result as String?
            else if (TextUtils.equals(cardType, "search_result_card")) {
                SearchTracker.getSearchId("ecommerce")
            } else null
    }
}
