/*
 * Converts dp to pixels using the system Resources' display metrics. For example, 10 dp at density
 * 3.0 gives 30.0f, and the float is not rounded.
 */
package com.ss.android.ugc.aweme.utils

import android.content.res.Resources
import android.util.TypedValue
import com.meituan.robust.ChangeQuickRedirect

/** dp in pixels at the screen's density. */
object DimensUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun dpToPx(dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)
}
