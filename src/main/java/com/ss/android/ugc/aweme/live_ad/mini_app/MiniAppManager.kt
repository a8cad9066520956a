/*
 * Process-wide holder for an AnchorLiveData service, reached through getInstance. The nested
 * holder object creates the single instance lazily on first access, unless a patch supplies the
 * result.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.live_ad.model.anchor.AnchorLiveData

class MiniAppManager {
    /**
     * Stays null until some caller assigns it, so readers must handle null.
     */
    var service: AnchorLiveData? = null

    private object SingletonHolder {
        val instance = MiniAppManager()
    }

    companion object {
        @JvmField
        var redirectPatch: ChangeQuickRedirect? = null
        /**
         * Gets instance.
         *
         * @return the instance
         */
        fun getInstance(): MiniAppManager {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, redirectPatch, false, 132508)
            if (result.isSupported) {
                return result.result as MiniAppManager
            }
            return SingletonHolder.instance
        }
    }

}
