package com.ss.android.ugc.aweme.discover.ui.episode

import android.content.Context
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.base.utils.ScreenUtils

/** Layout sizes of the episode strips. */
object EpisodeLayoutHelper {
    class EpisodeCountHelper {
        /** The side of one episode cell: the screen width less 80dp, split five ways. */
        fun getItemSize(context: Context): Float =
            (ScreenUtils.getScreenWidth(context) - UIUtils.dip2Px(context, 80f)) / 5f

        companion object {
            @JvmStatic
            val instance = EpisodeCountHelper()
        }
    }
}
