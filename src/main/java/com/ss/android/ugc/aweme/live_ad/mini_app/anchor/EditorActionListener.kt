/*
 * Starts the search fragment's search when the keyboard's search or send action fires, or when an
 * Enter key-down event arrives. It returns true to mark the event consumed, and false otherwise so
 * default editor handling continues.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class EditorActionListener(val fragment: AnchorSearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(v, actionId, event), this, quickRedirect, false, 132555)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // For example, IME_ACTION_DONE with no event returns false, and so does a lone Enter
        // ACTION_UP. Any action id paired with an Enter ACTION_DOWN event searches.
        return if (actionId != EditorInfo.IME_ACTION_SEARCH
                && actionId != EditorInfo.IME_ACTION_SEND
                && (event == null || event.action != KeyEvent.ACTION_DOWN || event.keyCode != KeyEvent.KEYCODE_ENTER)) {
            false
        } else {
            fragment.performSearch()
            true
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
