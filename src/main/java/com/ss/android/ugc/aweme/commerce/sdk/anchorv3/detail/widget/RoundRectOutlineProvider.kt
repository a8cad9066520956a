/*
 * Supplies a view outline shaped as a rounded rectangle from the origin to the width and height
 * given at construction; its radius can be changed afterwards.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoundRectOutlineProvider(var radius: Float, private val width: Int, private val height: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(view, outline), this, patch, false, 66584)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // The outline uses the stored size, not the view's current bounds, so the provider must be
        // replaced whenever the view is resized.
        outline.setRoundRect(Rect(0, 0, width, height), radius)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
