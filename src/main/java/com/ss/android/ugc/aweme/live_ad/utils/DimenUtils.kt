/*
 * Converts dp values to pixels with the context's display density and returns 0 for a null
 * context.
 */
package com.ss.android.ugc.aweme.live_ad.utils

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DimenUtils {

    @JvmStatic
    var redirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun dpToPx(context: Context?, f: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3.3 dp at density 2.0 gives
        // 6.6 + 0.5 = 7.1, so 7 px.
        val result = PatchProxy.proxy(arrayOf<Any?>(context, f), null, redirect, true, 133031)
        return if (result.isSupported)
            result.result as Int
        else
            if (context == null) 0 else (f * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Gives half the pixel size, truncated without rounding: 5 dp at density 3.0 gives 15 / 2 =
     * 7.5, so 7 px.
     */
    @JvmStatic
    fun dpToPxHalf(context: Context?, i: Int) = PatchProxy.proxy(arrayOf<Any?>(context, i), null, redirect, true, 133033).let { result ->
        if (result.isSupported) result.result as Int
        else if (context == null) 0 else (i.toFloat() * context.resources.displayMetrics.density / 2.0f).toInt()
    }
}
