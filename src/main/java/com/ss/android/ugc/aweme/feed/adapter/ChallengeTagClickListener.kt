/*
 * Handles taps on mentions in a live card's text. For a tag of type 1 it logs an enter_tag_detail
 * event built from the live room's anchor and challenge, then routes to the challenge detail page.
 * Every other tag type is ignored.
 */
package com.ss.android.ugc.aweme.feed.adapter

import android.view.View
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.lib.AppLogNewUtils
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import com.ss.android.ugc.aweme.model.TextExtraStruct
import com.ss.android.ugc.aweme.views.MentionTextView
import org.json.JSONObject

class ChallengeTagClickListener internal constructor(
    private val holder: FeedViewHolder,
    private val liveRoom: LiveRoomStruct
) : MentionTextView.MentionClickListener {
    override fun onMentionClick(widget: View, tag: TextExtraStruct) {
        // When PatchProxy reports the call as supported, the whole body is skipped.
        if (PatchProxy.proxy(arrayOf(widget, tag), this, patchRedirect, false, 98982).isSupported) {
            return
        }
        when (tag.type) {
            1 -> {
                val challenge = liveRoom.challenge
                // A room with no challenge, or a challenge with a null cid, gives an empty id,
                // which is still logged and passed to the route.
                val challengeId = challenge?.cid.orEmpty()
                // Failures while building or sending the log are swallowed, so the navigation
                // below still happens.
                try {
                    JSONObject().apply {
                        put("anchor_id", liveRoom.anchorId.toString())
                        put("enter_from", "live_challenge")
                        put("previous_page", "homepage_follow")
                        put("tag_id", challengeId)
                        put("challenge_page", "live")
                    }.let { logData ->
                        AppLogNewUtils.onEventV3("enter_tag_detail", logData)
                    }
                } catch (e: Throwable) {
                }
                // is_commerce is "1" only when the challenge exists and isCommerce is true; a null
                // challenge gives "0".
                SmartRouter.buildRoute(holder.context(), "//challenge/detail")
                    .withParam("id", challengeId)
                    .withParam("is_commerce", if (liveRoom.challenge?.isCommerce == true) "1" else "0")
                    .withParam("extra_challenge_from", "live")
                    .open()
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Static redirect handed to the PatchProxy.proxy call in this class.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
