/*
 * Provides a shared touch listener that treats only finger-up events as handled. Before its own
 * check, it lets the Robust PatchProxy answer the call through changeQuickRedirect.
 */
package com.ss.android.ugc.aweme.crossplatform.view

import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ActionUpTouchListener : OnTouchListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(v, event), this, changeQuickRedirect, false, 81133)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Only an exact ACTION_UP returns true. Down, move and cancel return false, so the view's
        // own touch handling still runs for them.
        return when (event.action) {
            MotionEvent.ACTION_UP -> true
            else -> false
        }
    }

}
