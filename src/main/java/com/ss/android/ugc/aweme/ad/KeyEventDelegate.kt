/*
 * Adapts an activity's key-down callback to a live-ad KeyDownListener, so whatever the listener
 * returns becomes the callback's result unless a Robust patch answers first.
 */
package com.ss.android.ugc.aweme.ad

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.activity.ActivityCallback
import com.ss.android.ugc.aweme.live_ad.utils.AdMarker
import com.ss.android.ugc.aweme.live_ad.keyevent.KeyDownListener

class KeyEventDelegate : ActivityCallback, AdMarker {
    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent?): Boolean {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(keyCode,event)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51738)
        if (proxyResult.isSupported) {
            // A patch supplies the Boolean result itself, and the listener is then not called.
            return proxyResult.result as Boolean
        }
        return listener.onKeyDown(keyCode, event)
    }

    /**
     * Exposed as a public field alongside the listener; onKeyDown does not read it.
     */
    @JvmField
    val activity: android.app.Activity
    @JvmField
    val listener: KeyDownListener
    constructor(activity: android.app.Activity,listener: KeyDownListener) {
        this.activity = activity
        this.listener = listener
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
