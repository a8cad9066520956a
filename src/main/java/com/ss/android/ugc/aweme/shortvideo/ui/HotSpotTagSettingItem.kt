package com.ss.android.ugc.aweme.shortvideo.ui

import android.content.Context
import android.util.AttributeSet

/**
 * The publish page's hot-spot row. needJump tells what its right icon does: open the hot-spot
 * picker (true) or clear the chosen hot spot (false).
 */
class HotSpotTagSettingItem(context: Context, attrs: AttributeSet?) : PublishSettingItem(context, attrs) {
    private var needJump = true

    fun setNeedJump(needJump: Boolean) {
        this.needJump = needJump
    }

    fun getNeedJump(): Boolean = needJump
}
