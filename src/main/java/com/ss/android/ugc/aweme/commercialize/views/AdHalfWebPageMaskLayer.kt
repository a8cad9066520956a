package com.ss.android.ugc.aweme.commercialize.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The dim layer over the video while an ad's half web page is open; HideMaskTask takes it away. */
class AdHalfWebPageMaskLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        setBackgroundColor(0x80000000.toInt())
        isClickable = true
    }
}
