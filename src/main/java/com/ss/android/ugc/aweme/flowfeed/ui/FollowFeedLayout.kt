package com.ss.android.ugc.aweme.flowfeed.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The root of a flow-feed card: its modules (head, content, time, bars) stacked top to bottom. */
class FollowFeedLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
