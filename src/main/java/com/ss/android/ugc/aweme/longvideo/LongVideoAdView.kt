package com.ss.android.ugc.aweme.longvideo

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.commercialize_ad_api.view.AdView

/** The long video's ad view: shown while its info is visible, enabled as its info says. */
class LongVideoAdView(context: Context) : FrameLayout(context), AdView {
    fun bind(info: LongVideoAdInfo) {
        visibility = if (info.visible) View.VISIBLE else View.GONE
        isEnabled = info.enabled
    }
}
