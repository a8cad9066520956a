/*
 * Rx consumer that picks one live item from a LiveAdConfig and hands it to a DataCallback, or
 * silently does nothing.
 */
package com.ss.android.ugc.aweme.live.hostbusiness

import com.bytedance.android.livehostapi.business.depend.livead.DataCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.data.LiveAdConfig
import io.reactivex.functions.Consumer

class LiveAdConfigConsumer<T> internal constructor(private val callback: DataCallback) :
    Consumer<LiveAdConfig> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(config: LiveAdConfig) {
        var patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(config),this,patchRedirect,false,131426).isSupported) {
            return
        }
        val configList = config.configs ?: return
        if (configList.isEmpty()) return

        // Only the first config is examined, and only when its configType is 8; later configs are
        // never checked.
        if (configList[0].configType != 8) return
        val liveItemList = configList[0].liveItems ?: return

        // Delivers at most one item: for liveType values [1, 2, 2] only the second item reaches
        // onData.
        for (item in liveItemList) {
            if (item.liveType == 2L) {
                callback.onData(item)
                break
            }
        }
    }

}
