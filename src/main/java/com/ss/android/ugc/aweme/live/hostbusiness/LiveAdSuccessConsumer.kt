/*
 * Rx consumer that reports the item id of a received LiveAdModel to an optional TextCallback.
 */
package com.ss.android.ugc.aweme.live.hostbusiness

import com.bytedance.android.livehostapi.business.depend.livead.TextCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live.model.LiveAdModel
import io.reactivex.functions.Consumer

class LiveAdSuccessConsumer<T> internal constructor(private val callback: TextCallback?):
    Consumer<LiveAdModel?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(model: LiveAdModel?) {
        var patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(model),this,patchRedirect,false,131424).isSupported) {
            return
        }
        // A null model still calls onSuccess, passing a null id; only a null callback skips the
        // report.
        callback?.onSuccess(model?.itemId)
    }

}
