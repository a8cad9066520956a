/*
 * Lets a window's content extend into the display cutout on short edges; it does nothing for a
 * null window or below API 28, where this cutout mode does not exist.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

import android.os.Build
import android.view.Window
import android.view.WindowManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 打开刘海屏适配
 */
object WindowCutoutHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun applyCutoutMode(window: Window?) {
        if (PatchProxy.proxy(arrayOf(window), this, changeQuickRedirect, false, 70325).isSupported) {
            return
        }
        window?.also {
            if (Build.VERSION.SDK_INT < 28) {
                return
            }
            val attr = it.attributes
            attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // The attributes must be assigned back for the window to apply the changed cutout
            // mode.
            it.attributes = attr
        }
    }
}
