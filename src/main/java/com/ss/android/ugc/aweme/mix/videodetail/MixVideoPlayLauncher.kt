/*
 * Builds and starts the launch intent for MixVideoPlayActivity. Before the intent is built, the
 * MixDetailParams object is changed in place. Its aid, eventType and possibly isShowDialogMixList
 * are set, and then the object is put in the intent. When the launch comes from the feed mix bar,
 * it also stores the current play info and posts an enter event.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ss.android.ugc.aweme.ar.AwemeEventBuilder
import com.ss.android.ugc.aweme.feed.helper.FeedSharePlayInfoHelper
import com.ss.android.ugc.aweme.mix.MixExperiments
import com.ss.android.ugc.aweme.video.VideoPlayerUtils
import kotlin.jvm.JvmStatic

/**
 *合集视频详情页跳转
 */
object MixVideoPlayLauncher {

    private fun buildIntent(
        context: Context,
        param: MixDetailParams,
        offsetAid: String?,
    ): Intent {
        // Only feed mix bar launches save the player state and post the event, and the event needs
        // a non-null feedAweme.
        if (param.isFeedMixBar) {
            FeedSharePlayInfoHelper.inst().playInfo = VideoPlayerUtils.getCurrentPlayInfo()
            param.feedAweme?.let {
                AwemeEventBuilder()
                    .aweme(it)
                    .enterFrom("compilation_detail")
                    .previousPage(param.previousPage)
                    .post()
            }
        }
        // These fields are set before param is put in the intent at the mix_video_list_params key.
        param.aid = offsetAid
        param.eventType = "compilation_detail"
        // Outside the detail page the aid may be left out of the intent
        val id = if (MixExperiments.shouldDropAid() &&
                !TextUtils.equals(param.previousPage, "compilation_detail")
            ) {
            null
        } else offsetAid
        return Intent(context, MixVideoPlayActivity::class.java).apply {
            putExtra("refer", "compilation_detail")
            putExtra("video_from", "from_mix_video")
            putExtra("previous_page", param.previousPage)
            // The dialog list is turned off when coming from the detail page or when the
            // experiment is off. For example, previousPage "compilation_detail" clears the flag
            // and keeps the aid. This happens before param is added below.
            if (TextUtils.equals(param.previousPage, "compilation_detail") || !MixExperiments.isDialogMixListEnabled()) {
                param.isShowDialogMixList = false
            }
            putExtra("id", id)
            putExtra("mix_video_list_params", param)
            // The search and group extras are added only when non-empty, so a reader gets no value
            // rather than an empty string.
            if (!param.searchResultId.isNullOrEmpty()) {
                putExtra("search_result_id", param.searchResultId)
            }
            if (!param.listItemId.isNullOrEmpty()) {
                putExtra("list_item_id", param.listItemId)
            }
            if (!param.searchId.isNullOrEmpty()) {
                putExtra("search_id", param.searchId)
            }

            if (!TextUtils.isEmpty(param.feedGroupIdForMixVideo)) {
                putExtra("feed_group_id", param.feedGroupIdForMixVideo)
            }
        }
    }

    /**
     * 详情页跳转
     * @param context 执行跳转的Context
     * @param param 入参对象[MixDetailParams]
     * @param offsetAid 视频aweme id
     */
    @JvmStatic
    fun start(context: Context?, param: MixDetailParams, offsetAid: String?) {
        // A null context makes the launch a silent no-op.
        if (context == null) return
        with(param) {
            context.startActivity(buildIntent(context, this, offsetAid))
        }
    }
}
