/*
 * Adapts an RxJava error stream to a ChallengeCallback: any Throwable reaching accept is reported
 * as onFailure, and the throwable itself is discarded.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.recommend

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.service.ChallengeCallback
import io.reactivex.functions.Consumer

class ChallengeErrorConsumer<T>(private val callback: ChallengeCallback) : Consumer<Throwable> {
    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 61236).isSupported) {
            return
        }
        // No details of the error reach the callback, so callers cannot tell failure causes apart.
        callback.onFailure()
    }
}
