package com.ss.android.ugc.aweme.discover.mixfeed.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The surface that a search card's video plays on; the card shows it while the video plays. */
class SearchVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
