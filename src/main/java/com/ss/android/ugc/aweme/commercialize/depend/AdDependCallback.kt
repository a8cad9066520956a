/*
 * Declares callbacks for ad position lookup, mapping an exception to a nullable Int, registering
 * an ad loader on a list model, reporting ad view events and reading the retry count.
 */
package com.ss.android.ugc.aweme.commercialize.depend

import android.content.Context
import android.view.View
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.feed.model.Aweme

interface AdDependCallback {
    fun getAdPosition(aweme: Aweme, context: Context?): Int
    fun parseAdError(e: Exception?): Int?
    fun <T, K> registerAdLoader(detailList: BaseListModel<T, K>?)
    fun onAdViewEvent(context: Context, aweme: Aweme?, videoView: View?, value: Boolean, time: Int, event: String)
    fun getAdRetryCount(): Int
}
