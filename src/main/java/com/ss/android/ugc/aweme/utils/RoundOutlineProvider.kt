package com.ss.android.ugc.aweme.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips a view to its bounds with rounded corners of the given radius (px). */
class RoundOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}
