package com.ss.android.ugc.aweme.longvideonew.widget

import android.view.View
import androidx.lifecycle.Observer
import com.ss.android.ugc.aweme.arch.widgets.base.Widget
import com.ss.android.ugc.aweme.arch.widgets.base.WidgetEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.video.VideoPlayerUtils

/**
 * The play page's player: plays the page's video while the page is in front; a video the page is
 * told to load ("action_loading_start", as a related video's tap sends it) plays instead.
 */
class LongVideoPlayerWidget(aweme: Aweme) : Widget(), Observer<WidgetEvent> {
    var aweme: Aweme = aweme
        private set

    override fun bindView(view: View?) {
        super.bindView(view)
        dataCenter.observe("action_loading_start", this)
    }

    override fun onResume() {
        super.onResume()
        VideoPlayerUtils.getPlayer().play()
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerUtils.getPlayer().pausePlay()
    }

    override fun onChanged(value: WidgetEvent) {
        val next = (value.getValue() as? Pair<*, *>)?.first as? Aweme ?: return
        if (next.aid == aweme.aid) return
        aweme = next
        if (isActive) VideoPlayerUtils.getPlayer().play()
    }
}
