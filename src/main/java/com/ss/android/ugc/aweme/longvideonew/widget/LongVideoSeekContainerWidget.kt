/*
 * Shows the video's length in the seek area: for example, 125000 ms becomes 125 s, shown as
 * "2:05", and a video without duration data shows "0:00".
 */
package com.ss.android.ugc.aweme.longvideonew.widget

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.aweme.arch.widgets.base.Widget
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.longvideo.utils.DurationFormatHelper

/** The play page's seek area: the video's length. */
class LongVideoSeekContainerWidget(private val aweme: Aweme) : Widget() {
    override fun bindView(view: View?) {
        super.bindView(view)
        (view as? TextView)?.text = DurationFormatHelper.format(DurationFormatHelper.parse(aweme.video?.duration ?: 0))
    }
}
