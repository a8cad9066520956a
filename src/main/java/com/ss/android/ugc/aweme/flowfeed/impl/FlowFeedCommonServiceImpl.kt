package com.ss.android.ugc.aweme.flowfeed.impl

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.facebook.drawee.b.a
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.common.widget.DragView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.flowfeed.service.FlowFeedActionHandler
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget.AbsInteractStickerWidget
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget.InteractStickerWidget

/** The follow feed's common actions: opening a card's video or images, its rank and hot bars, reports. */
class FlowFeedCommonServiceImpl : FlowFeedActionHandler {
    /** The id of the video that the feed plays now. */
    var videoId: String? = null
        private set
    /** The video whose status the feed showed last. */
    var statusAweme: Aweme? = null
        private set

    private fun detail(context: Context?, aweme: Aweme) =
        context?.let { SmartRouter.buildRoute(it, "aweme://aweme/detail/" + aweme.aid) }

    override fun launchOriginDetail(context: Context, aweme: Aweme, source: String, enterFrom: String, enterMethod: String) {
        detail(context, aweme)?.withParam("refer", source)?.withParam("enter_from", enterFrom)
            ?.withParam("enter_method", enterMethod)?.open()
    }

    override fun launchImageActivity(context: Context?, callback: DragView.DragViewCallback?, aweme: Aweme, source: String, enterFrom: String) {
        detail(context, aweme)?.withParam("refer", source)?.withParam("enter_from", enterFrom)
            ?.withParam("is_image", true)?.open()
    }

    override fun launchVideoActivity(context: Context?, callback: DragView.DragViewCallback?, aweme: Aweme, position: Int, enterFrom: String,
                                     source: String, openComment: Boolean, openRecommendList: Boolean) {
        detail(context, aweme)?.withParam("refer", source)?.withParam("enter_from", enterFrom)
            ?.withParam("position", position.toString())?.withParam("open_comment", openComment)
            ?.withParam("open_recommend_list", openRecommendList)?.open()
    }

    /** The rank badge: its icon and text; a tap opens the hashtag's page. */
    override fun initStarBillBoardRank(text: TextView?, rankDrawable: Int, rankText: Int, hashTagId: String?, config: a.a) {
        text ?: return
        text.setCompoundDrawablesWithIntrinsicBounds(rankDrawable, 0, 0, 0)
        text.setText(rankText)
        text.setOnClickListener(if (hashTagId.isNullOrEmpty()) null else View.OnClickListener {
            SmartRouter.buildRoute(it.context, "//challenge/detail/$hashTagId").open()
        })
    }

    /** The hot-list bar shows the video's feed tag, and hides without one. */
    override fun bindHotListBarViewHolder(holder: View, type: String, compatPrevious: Boolean, aweme: Aweme) {
        val tag = aweme.videoFeedTag
        holder.visibility = if (TextUtils.isEmpty(tag)) View.GONE else View.VISIBLE
        (holder as? TextView)?.text = tag
    }

    override fun bindHotSpotBarViewHolder(holder: View, type: String, compatPrevious: Boolean, aweme: Aweme) {
        bindHotListBarViewHolder(holder, type, compatPrevious, aweme)
    }

    /** The report page of the video, in the web container. */
    override fun showReportDialog(aweme: Aweme?, activity: Activity?, reportType: String) {
        activity ?: return
        val url = Uri.parse(Api.BASE_URL + "/aweme/inapp/v2/report/").buildUpon()
            .appendQueryParameter("report_type", reportType).appendQueryParameter("object_id", aweme?.aid ?: "").build()
        SmartRouter.buildRoute(activity, "aweme://webview/?url=" + Uri.encode(url.toString())).open()
    }

    override fun setFeedStatus(context: Context, aweme: Aweme) {
        statusAweme = aweme
    }

    override fun newInstanceInteractStickerWidget(): AbsInteractStickerWidget = InteractStickerWidget()

    override fun setVideoId(id: String) {
        videoId = id
    }

    /** Sets the text again, so that its emoji show as images once their spans are applied. */
    override fun checkEmoji(container: TextView) {
        container.text = container.text
    }

    companion object {
        private val INSTANCE = FlowFeedCommonServiceImpl()

        @JvmStatic
        fun createFlowFeedCommonServicebyMonsterPlugin(remote: Boolean): FlowFeedActionHandler = INSTANCE
    }
}
