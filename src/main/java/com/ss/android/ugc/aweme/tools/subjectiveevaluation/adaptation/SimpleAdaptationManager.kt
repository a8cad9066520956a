package com.ss.android.ugc.aweme.tools.subjectiveevaluation.adaptation

import android.content.Context
import android.content.res.Resources

/** The screen's size for the evaluation pages: its width, and the height the page has. */
class SimpleAdaptationManager(context: Context) {
    val screenHeight: Int = context.resources.displayMetrics.heightPixels

    companion object {
        @JvmStatic
        fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
    }
}
