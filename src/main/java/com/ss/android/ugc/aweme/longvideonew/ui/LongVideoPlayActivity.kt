/*
 * Builds a long video's play page in code and wires it up. onCreate stacks four views from top to
 * bottom and puts the video into a new DataCenter. It then attaches the service's title, player
 * and seek widgets to the first three views and places IntroFragment in the last. The DataCenter
 * value is set before any widget binds. The player widget skips a value whose aid matches its own
 * video.
 */
package com.ss.android.ugc.aweme.longvideonew.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenterStore
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.longervideo.detail.IntroFragment
import com.ss.android.ugc.aweme.longvideonew.api.service.ILongVideoNewService

/**
 * A long video's play page (ILongVideoNewService.routeLongVideoPlayActivity): the title layer, the
 * player and the seek area of the long-video service's widgets, and the intro tab with the related
 * videos, which share the page's DataCenter (the video to load is "action_loading_start").
 */
class LongVideoPlayActivity : FragmentActivity() {
    /**
     * Stays unset when onCreate finishes early for lack of a video.
     */
    lateinit var dataCenter: DataCenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-Aweme extra gives null, and the page closes instead of showing nothing.
        val aweme = intent.getSerializableExtra(EXTRA_AWEME) as? Aweme
        if (aweme == null) {
            finish()
            return
        }
        val enterFrom = intent.getStringExtra(EXTRA_ENTER_FROM).orEmpty()
        val position = intent.getIntExtra(EXTRA_POSITION, 0)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(this)
        val player = FrameLayout(this).apply { setBackgroundColor(0xFF000000.toInt()) }
        val seek = TextView(this)
        val intro = FrameLayout(this).apply { id = R.id.longer_video_intro_container }
        page.addView(title)
        // The player is 202 dp tall. The intro below it has weight 1, so it fills whatever height
        // the title, player and seek leave.
        page.addView(player, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UnitUtils.dp2px(202.0)))
        page.addView(seek)
        page.addView(intro, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(page)

        dataCenter = DataCenter.create(DataCenterStore.of(this), this)
        dataCenter.put("action_loading_start", Pair(aweme, false))
        val service = ILongVideoNewService.getService()
        service.createVideoFunctionalLayerWidget(aweme, enterFrom, position, "click").attach(this, dataCenter, title, this)
        service.createVideoPlayerWidget(aweme, enterFrom, position, "click", 0, "").attach(this, dataCenter, player, this)
        service.createVideoSeekContainerWidget(aweme, enterFrom, position, "click").attach(this, dataCenter, seek, this)
        // After a recreation, the fragment manager restores IntroFragment itself, so it is added
        // only on a first create; commitNow adds it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.longer_video_intro_container, IntroFragment()).commitNow()
        }
    }

    companion object {
        const val EXTRA_AWEME = "aweme"
        const val EXTRA_ENTER_FROM = "enter_from"
        const val EXTRA_POSITION = "position"
    }
}
