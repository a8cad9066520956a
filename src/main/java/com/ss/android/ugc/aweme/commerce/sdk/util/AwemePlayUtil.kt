/*
 * Decides whether a video can be played: it needs a non-null video and an awemeType of 0 or 53,
 * and any other case gives false.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

object AwemePlayUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun canPlay(aweme: Aweme): Boolean {
        val patchedResult = PatchProxy.proxy(arrayOf(aweme), null, changeQuickRedirect, true, 70246)
        return if (patchedResult.isSupported) patchedResult.result as Boolean
            else aweme.video != null && (aweme.awemeType == 0 || aweme.awemeType == 53)
    }
}
