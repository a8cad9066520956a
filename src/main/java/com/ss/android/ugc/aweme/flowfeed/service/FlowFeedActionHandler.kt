/*
 * Declares feed actions that other code calls without depending on their implementation. These
 * include opening detail, image and video screens, binding ranking and hot bars, showing the
 * report dialog, and creating an interactive sticker widget.
 * FlowFeedServiceProvider.getCommonService returns an implementation.
 */
package com.ss.android.ugc.aweme.flowfeed.service

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.facebook.drawee.b.a
import com.ss.android.ugc.aweme.common.widget.DragView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget.AbsInteractStickerWidget

/**
 * 获取和feed相关的公共的服务【绑定数据，触发事件等】
 */
interface FlowFeedActionHandler {


    /**
     * Unlike the image and video launchers, this takes a non-null context and no drag callback.
     */
    fun launchOriginDetail(context: Context, aweme: Aweme, source: String, enterFrom: String, enterMethod: String)

    /**
     * 启动图集
     */
    fun launchImageActivity(
        context: Context?,
        callback: DragView.DragViewCallback?,
        aweme: Aweme,
        source: String, enterFrom: String
    )

    /**
     * 启动视频
     */
    fun launchVideoActivity(
        context: Context?,
        callback: DragView.DragViewCallback?,
        aweme: Aweme, position: Int, enterFrom: String,
        source: String, openComment: Boolean, openRecommendList: Boolean
    )


    /**
     * The text view and hashtag id may be null, so implementations must handle their absence.
     */
    fun initStarBillBoardRank(text: TextView?, rankDrawable: Int, rankText: Int, hashTagId: String?, config: a.a)


    /**
     * 绑定话题的榜单
     */
    fun bindHotListBarViewHolder(
        holder: View, type: String,
        compatPrevious: Boolean, aweme: Aweme,
    )

    /**
     * Takes the same parameters as bindHotListBarViewHolder, so callers choose between the two
     * only by the method they call.
     */
    fun bindHotSpotBarViewHolder(
        holder: View, type: String,
        compatPrevious: Boolean, aweme: Aweme,
    )


    /**
     * Both the item and the activity are nullable, so implementations must cope with either being
     * missing.
     */
    fun showReportDialog(aweme: Aweme?, activity: Activity?, reportType: String)

    fun setFeedStatus(context: Context, aweme: Aweme)

    /**
     * 实例化贴纸
     */
    fun newInstanceInteractStickerWidget(): AbsInteractStickerWidget

    fun setVideoId(id: String)

    fun checkEmoji(container: TextView)
}
