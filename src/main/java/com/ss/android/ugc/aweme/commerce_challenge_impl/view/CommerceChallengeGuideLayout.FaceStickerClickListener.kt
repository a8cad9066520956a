/*
 * Runs each tap through three steps in a fixed order: ClickAgent.onClick, then the ClickFilter
 * check, then routing and logging. Because ClickAgent comes first, it sees every tap, while a tap
 * the filter intercepts neither navigates nor logs.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.view

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.sticker.model.ChallengeInfo
import com.ss.android.ugc.aweme.sticker.model.FaceStickerBean
import com.ss.android.ugc.aweme.utils.click.ClickFilter

    /**
     * [CommerceChallengeGuideLayout] 内道具话题引导的点击监听：打开话题链接并上报 enter_tag_detail。
     */
    class FaceStickerClickListener internal constructor(
        private val layout: CommerceChallengeGuideLayout,
        private val challengeGuide: ChallengeInfo,
        private val faceSticker: FaceStickerBean
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            ClickAgent.onClick(v)
            if (ClickFilter.shouldIntercept(v)) {
                return
            }
            // Opens the challenge link. The controller attaches this listener only when openUrl is
            // non-empty.
            SmartRouter.buildRoute(layout.context, challengeGuide.openUrl).open()
            // Sends tag_id from the challenge, prop_id from the face sticker and enter_from fixed
            // to prop_page. Logging happens only after the route has been opened.
            val builder = EventBuilder.newBuilder()
                .appendParam("tag_id", challengeGuide.challengeId)
                .appendParam("prop_id", faceSticker.id)
                .appendParam("enter_from", "prop_page")
            EventLogger.logEvent("enter_tag_detail", builder.params)
        }
    }
