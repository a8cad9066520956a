/*
 * An edit text that catches the back key before the input method sees it and reports each release
 * to a single callback. Every method first asks PatchProxy, and a supported result replaces the
 * method body.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R

class SkuEditView @JvmOverloads constructor(
        // default style attribute resource id
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.skuEditViewStyle
) : DmtEditText(context, attrs, defStyleAttr) {
    /**
     * Declared lateinit, so setOnKeyPreImeListener must run before any back key release reaches
     * this view, or invoke throws.
     */
    private lateinit var listener: () -> Unit

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(keyCode, event), this, changeRedirect, false, 69181)
        if (result.isSupported) {
            return result.result as Boolean
        }
        //Monitor the 'back' key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Firing only on ACTION_UP means one press calls the listener once. Returning true for
            // both down and up keeps the input method from handling back.
            if (event?.action == KeyEvent.ACTION_UP) listener.invoke()
            return true
        }
        // Other keys go on to the input method and the view.
        return super.onKeyPreIme(keyCode, event)
    }

    fun setOnKeyPreImeListener(callback: () -> Unit) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeRedirect, false, 69182).isSupported) {
            return
        }
        // Each call replaces the earlier callback; only one is kept.
        listener = callback
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
