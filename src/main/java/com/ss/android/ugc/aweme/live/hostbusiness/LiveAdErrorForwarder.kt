/*
 * Rx error consumer that forwards each Throwable to the onError of a required DataCallback.
 */
package com.ss.android.ugc.aweme.live.hostbusiness

import com.bytedance.android.livehostapi.business.depend.livead.DataCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LiveAdErrorForwarder<T> internal constructor(private val callback: DataCallback):
    Consumer<Throwable> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun accept(e: Throwable) {
        var patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(e),this,patchRedirect,false,131427).isSupported) {
            return
        }
        // The callback is non-null by type, so every error not taken over by a redirect reaches it
        // unchanged.
        callback.onError(e)
    }

}
