/*
 * Adapts a FeedThirdPartyActivity to a no-argument function that finishes the activity when
 * invoked, so it can be passed wherever a () -> Unit callback is expected.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FinishCallback(private val activity: FeedThirdPartyActivity) : Function0<Unit> {
    override fun invoke() {
        val patch = changeQuickRedirect
        // A set redirect that reports support takes over, and the activity is not finished here.
        if (patch != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, patch, false, 65819)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        activity.finish()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
