/*
 * Each click handler takes the item's id and returns before any logging when the item or its id is
 * null. It then logs a click_personal_collection event through one shared builder routine and
 * opens the item's detail route with SmartRouter.
 */
package com.ss.android.ugc.aweme.favorites.utils

import android.content.Context
import android.text.TextUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.sticker.model.FaceStickerBean

/** Clicks on collected challenges, music and stickers: each is logged, then its page opens. */
object CollectTagReporter {
    @JvmStatic
    fun handleChallengeClick(context: Context, challenge: Challenge?, enterFrom: String, tabName: String) {
        val cid = challenge?.cid ?: return
        report(enterFrom, tabName, "tag", "tag_id", cid)
        open(context, "//challenge/detail/$cid")
    }

    /** An unusable music (isValid false) is logged but not opened. */
    @JvmStatic
    fun onMusicClick(context: Context, music: Music?, enterFrom: String, tabName: String, isValid: Boolean) {
        val id = music?.id ?: return
        report(enterFrom, tabName, "music", "music_id", id)
        if (isValid) {
            open(context, "//music/detail/$id")
        }
    }

    @JvmStatic
    fun onStickerClick(context: Context, sticker: FaceStickerBean?, enterFrom: String, tabName: String) {
        val id = sticker?.id ?: return
        report(enterFrom, tabName, "prop", "prop_id", id)
        open(context, "//stickers/detail/$id")
    }

    private fun report(enterFrom: String, tabName: String, content: String, idKey: String, id: String) {
        val builder = EventBuilder.newBuilder()
        // tab_name is left out when it is empty, so an empty tabName gives only enter_from,
        // content and the id key.
        if (!TextUtils.isEmpty(tabName)) {
            builder.appendParam("tab_name", tabName)
        }
        // For a sticker with id 5 entered from personal_collection, this logs content prop and
        // prop_id 5.
        EventLogger.onEvent("click_personal_collection", builder.appendParam("enter_from", enterFrom)
            .appendParam("content", content).appendParam(idKey, id).params)
    }

    /**
     * Routes carry no extra params, so each detail page gets only the id in its path.
     */
    private fun open(context: Context, route: String) {
        SmartRouter.buildRoute(context, route).open()
    }
}
