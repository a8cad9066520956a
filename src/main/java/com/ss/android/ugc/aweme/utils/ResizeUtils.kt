package com.ss.android.ugc.aweme.utils

import android.content.res.Resources

/** Image decode sizes for the list cells. */
object ResizeUtils {
    /** The size in pixels of dp density-independent pixels on this screen. */
    @JvmStatic
    fun resize(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
