/*
 * Handles taps on mention spans in a live room's text: a type 1 span logs an enter_tag_detail
 * event and then opens the challenge detail page for the room's challenge, while any other type
 * does nothing.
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

class LiveChallengeClickListener(private val liveRoom: LiveRoomStruct, private val feedAdapter: FeedAdapter, private val position: Int) : MentionTextView.MentionClickListener {

    override fun onMentionClick(textView: View?, clickableSpan: TextExtraStruct) {
        if (PatchProxy.proxy(arrayOf(textView, clickableSpan), this, patchRedirect, false, 99185).isSupported) return
        when (clickableSpan.type) {
        1//hashtag类型
        -> {
        // A room with no challenge, or a challenge with a null cid, falls back to an empty id, and
        // that empty id is still logged and routed.
        val challengeIdStr = (liveRoom.challenge?.cid ?: "")
            // Any failure while building or sending the event is swallowed, so the route below
            // still opens.
            try {
                val json = JSONObject()
                json.put("anchor_id", liveRoom.anchorId.toString())
                json.put("enter_from", "live_challenge")
                json.put("previous_page", "homepage_hot")
                json.put("tag_id", challengeIdStr)
                json.put("challenge_page", "live")
                AppLogNewUtils.onEventV3("enter_tag_detail", json)
            } catch (ex: Throwable) { }

            // is_commerce is "1" only when the challenge exists and its flag is true; a missing
            // challenge, a null flag or false all send "0".
            SmartRouter.buildRoute(feedAdapter.getViewContext(), "//challenge/detail").withParam("id", challengeIdStr)
                .withParam("is_commerce", if (liveRoom.challenge?.isCommerce === true) "1" else "0")
                .withParam("extra_challenge_from", "live")
                .open()
            }

        else
        -> {

        }}
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
