package com.ss.android.ugc.aweme.longervideo.player.utils

import android.app.Activity
import android.content.Context
import android.util.TypedValue

object DimenUtils {
    /**
     * Convert dp to pixels.
     *
     * @param context Context for getting resources and DisplayMetrics,
     * optimization for devices with different dps.
     * @param dipValue dp value
     * @return return the pixels equals to the dps on the devices.
     */
    @JvmStatic
    fun dipToPixels(context: Context, dipValue: Int) = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dipValue.toFloat(), context.resources
            .displayMetrics)


    /**
     * Returns pixels as a Float: 174dp in full screen, 56dp otherwise, e.g. 168px at density 3.
     * The context must be an Activity for the cast.
     */
    @JvmStatic
    fun getTopBarHeight(context: Context): Float {
        return if (PlayerLayoutUtils.isFullScreen(context as Activity)) dipToPixels(
                context, 174
        )
        else dipToPixels(
                context, 56
        )
    }

    /**
     * 174dp in full screen, 100dp otherwise, returned in pixels.
     */
    @JvmStatic
    fun getBottomBarHeight(context: Context): Float {
        return if (PlayerLayoutUtils.isFullScreen(context as Activity)) dipToPixels(
                context, 174
        )
        else dipToPixels(
                context, 100
        )
    }
}
