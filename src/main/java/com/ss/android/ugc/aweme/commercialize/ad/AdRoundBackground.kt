package com.ss.android.ugc.aweme.commercialize.ad

import android.graphics.drawable.GradientDrawable

/** A solid rounded rectangle in an ad's colour, radius in pixels. */
class AdRoundBackground(radius: Int, color: Int) : GradientDrawable() {
    init {
        cornerRadius = radius.toFloat()
        setColor(color)
    }
}
