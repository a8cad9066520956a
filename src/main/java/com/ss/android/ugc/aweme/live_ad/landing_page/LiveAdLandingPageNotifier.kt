/*
 * Singleton that relays each int state it receives to every callback in listeners, in list order;
 * the presenter sends 0 when hidden, 1 when shown or collapsed, and 2 when expanded.
 */
package com.ss.android.ugc.aweme.live_ad.landing_page

import com.bytedance.android.livehostapi.business.depend.livead.IntCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LiveAdLandingPageNotifier : IntCallback {

    @JvmStatic
    val listeners = mutableListOf<IntCallback>()

    override fun onValue(state: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(state)), this, redirect, false, 132426).isSupported) return
        listeners.forEach {
            it.onValue(state)
        }
    }

    @JvmStatic
    var redirect: ChangeQuickRedirect? = null
}
