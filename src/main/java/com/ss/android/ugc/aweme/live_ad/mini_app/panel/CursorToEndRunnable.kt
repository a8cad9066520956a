/*
 * When run, moves an EditText's cursor to the end of its current text, reaching the field through
 * a MiniAppChoosePanel.CursorHolder.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.panel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CursorToEndRunnable internal constructor(private val holder: MiniAppChoosePanel.CursorHolder) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, redirectTarget, false, 132964).isSupported) {
            return
        }
        // The selection equals the text length, so "abc" gives setSelection(3) and puts the caret
        // after the last character.
        holder.editText.setSelection(
                holder.editText.text.toString().length)
    }

    companion object {

        // Robust hot-patch redirect
        @JvmField
        var redirectTarget: ChangeQuickRedirect? = null
    }
}
