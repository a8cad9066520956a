/*
 * Rx error consumer that passes each Throwable to an optional TextCallback.
 */
package com.ss.android.ugc.aweme.live.hostbusiness

import com.bytedance.android.livehostapi.business.depend.livead.TextCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LiveAdErrorConsumer<T> internal constructor(private val callback: TextCallback?) :
    Consumer<Throwable> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun accept(e: Throwable) {
        var patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(e),this,patchRedirect,false,131425).isSupported) {
            return
        }
        // With a null callback the error is dropped silently; otherwise the throwable is passed as
        // is, not wrapped.
        callback?.onError(e)
    }
}
