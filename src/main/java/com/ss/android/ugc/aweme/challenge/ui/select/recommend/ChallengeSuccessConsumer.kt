/*
 * Turns a Boolean emission from an RxJava stream into a ChallengeCallback result; together with
 * ChallengeErrorConsumer, one callback can cover both outcomes of a subscription.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.recommend

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.service.ChallengeCallback
import io.reactivex.functions.Consumer

class ChallengeSuccessConsumer<T>(private val callback: ChallengeCallback) : Consumer<Boolean> {
    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(success: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(success), this, changeQuickRedirect, false, 61235).isSupported) {
            return
        }
        // A false value counts as failure, just like an error from the stream.
        if (success) {
            callback.onSuccess()
        } else {
            callback.onFailure()
        }
    }
}
