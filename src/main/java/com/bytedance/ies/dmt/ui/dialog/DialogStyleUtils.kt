package com.bytedance.ies.dmt.ui.dialog

import android.graphics.drawable.GradientDrawable
import android.view.View

/** The UI kit's dialog style: the dim behind a dialog and its content's rounded card. */
object DialogStyleUtils {
    const val DIM_AMOUNT = 0.5f

    /** Gives the content a rounded card of the light (or dark) theme's background. */
    @JvmStatic
    fun applyStyle(light: Boolean, content: View) {
        content.background = GradientDrawable().apply {
            cornerRadius = 8 * content.resources.displayMetrics.density
            setColor(if (light) 0xFFFFFFFF.toInt() else 0xFF161823.toInt())
        }
    }
}
