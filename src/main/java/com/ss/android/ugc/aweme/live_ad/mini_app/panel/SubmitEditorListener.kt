/*
 * Submits the edited title to the panel when the keyboard's Done or Send action fires or Enter is
 * pressed.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.panel

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SubmitEditorListener internal constructor(private val text: AppCompatEditText, private val panel: MiniAppChoosePanel) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(v, Integer.valueOf(actionId), event), this, redirectTarget, false, 132963)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // && binds tighter than ||, so the Enter test is a single term: DONE, SEND, or a non-null
        // key-down Enter event. An Enter key-up returns false and leaves the event to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEND
                || event != null && KeyEvent.ACTION_DOWN == event.action
                && KeyEvent.KEYCODE_ENTER == event.keyCode) {
            // The text is read from the constructor's field, not from v.
            panel.submitTitle(text.text.toString())
            return true
        }
        return false
    }

    companion object {

        // Robust hot-patch redirect
        @JvmField
        var redirectTarget: ChangeQuickRedirect? = null
    }
}
