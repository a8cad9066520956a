package com.bytedance.ugc.glue

import android.content.res.Resources
import android.os.Handler
import android.os.Looper

/**
 * Small helpers shared by the UGC modules.
 */
object UGCTools {
    /** A handler on the main thread. */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** Pixels for [dp] at the display's density, rounded to the nearest pixel. */
    @JvmStatic
    fun getPxByDp(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
