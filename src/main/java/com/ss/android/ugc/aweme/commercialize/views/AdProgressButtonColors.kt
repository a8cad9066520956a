package com.ss.android.ugc.aweme.commercialize.views

import android.content.Context
import android.graphics.Color
import com.ss.android.ugc.aweme.R

/** The download button's fill while a download runs or waits. */
class LoadingColorProvider(private val context: Context) : () -> Int {
    override fun invoke(): Int = context.resources.getColor(R.color.ad_progress_loading)
}

/** The label's colour on the button's own background. */
object IdleTextColorProvider : () -> Int {
    override fun invoke(): Int = Color.WHITE
}

/** The label's colour on the loading fill. */
class LoadTextColorProvider(private val context: Context) : () -> Int {
    override fun invoke(): Int = context.resources.getColor(R.color.ad_progress_loading_text)
}
