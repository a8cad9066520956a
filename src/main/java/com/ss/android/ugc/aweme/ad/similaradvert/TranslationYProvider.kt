package com.ss.android.ugc.aweme.ad.similaradvert

import android.content.Context
import com.bytedance.common.utility.UIUtils

/** How far below its place (20dp, in pixels) a similar-ad card's parts start their slide in. */
class TranslationYProvider(private val context: Context) : () -> Float {
    override fun invoke(): Float = UIUtils.dip2Px(context, 20F)
}
