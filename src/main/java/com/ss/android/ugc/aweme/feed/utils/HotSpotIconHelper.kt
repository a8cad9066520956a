package com.ss.android.ugc.aweme.feed.utils

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.ss.android.ugc.aweme.R

/** The icons of the hot-spot levels: the three hottest (index 0 to 2) red, the others orange. */
object HotSpotIconHelper {
    /** The icons of the ranks 1 to 10: red for the first three, orange for the others. */
    @JvmStatic
    fun getRankIcons(): IntArray = IntArray(10) { if (it < 3) R.drawable.al_tm_6 else R.drawable.hot_spot_rank_icon }

    @JvmStatic
    fun getIconDrawable(resources: Resources, index: Int): Drawable {
        val level = index.coerceIn(0, 9)
        val size = (16 * resources.displayMetrics.density).toInt()
        return GradientDrawable().apply {
            setColor(if (level < 3) 0xFFFE2C55.toInt() else 0xFFFF9500.toInt())
            setSize(size, size)
        }
    }
}
