/*
 * Handles a tap on the music challenge guide row in a set order: ClickAgent.onClick first, then
 * ClickFilter, then routing and logging. A tap the filter intercepts is still reported to
 * ClickAgent but opens nothing and logs nothing.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.view

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.sticker.model.ChallengeInfo
import com.ss.android.ugc.aweme.utils.click.ClickFilter

    /**
     * [CommerceChallengeGuideLayout] 内音乐话题引导的点击监听：打开话题链接并上报 enter_tag_detail。
     */
    class MusicClickListener internal constructor(
        private val layout: CommerceChallengeGuideLayout,
        private val challengeGuide: ChallengeInfo,
        private val music: Music
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            ClickAgent.onClick(v)
            if (ClickFilter.shouldIntercept(v)) {
                return
            }
            // Opens the challenge link. The controller attaches this listener only when openUrl is
            // non-empty.
            SmartRouter.buildRoute(layout.context, challengeGuide.openUrl).open()
            // Sends tag_id from the challenge, music_id from the music and enter_from fixed to
            // single_song. The enter_from value tells these logs apart from the sticker listener's
            // prop_page.
            val builder = EventBuilder.newBuilder()
                .appendParam("tag_id", challengeGuide.challengeId)
                .appendParam("music_id", music.id)
                .appendParam("enter_from", "single_song")
            EventLogger.logEvent("enter_tag_detail", builder.params)
        }
    }
