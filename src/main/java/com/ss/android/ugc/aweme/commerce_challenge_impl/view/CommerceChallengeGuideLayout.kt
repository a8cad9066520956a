package com.ss.android.ugc.aweme.commerce_challenge_impl.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * The root of the commerce challenge guide strip (layout sa), bound by ChallengeGuideController.
 */
class CommerceChallengeGuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Hides the strip when the music or sticker has no challenge guide. */
    fun hide() {
        visibility = View.GONE
    }
}
