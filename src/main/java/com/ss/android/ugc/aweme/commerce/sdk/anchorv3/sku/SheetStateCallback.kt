/*
 * Keeps a bottom sheet from being dragged away: as soon as the behavior reports dragging, the
 * callback sets it back to expanded, so a drag does not carry it to collapsed or hidden. A patch
 * redirect can replace either callback.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SheetStateCallback(private val sheet: BottomSheetBehavior<FrameLayout>) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(bottomSheet, newState), this, patch, false, 66775)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // Only the dragging state is overridden; every other state passes through unchanged.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            sheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Slide offsets are ignored; the override exists because the callback base class requires it.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(bottomSheet, slideOffset), this, patch, false, 66774)
            if (patchProxyResult.isSupported) {
                return
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
