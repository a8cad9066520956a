/*
 * Binds a comment-area ad cell and routes taps on its title and its button. Each tap is logged
 * first, then passed to the list's click handler when one was given; without a handler,
 * AdClickHelper opens the ad with the comment click source. The stored info that a click reads is
 * set only by bind. The three subclasses only name the styled cells and pass no handler, so their
 * taps always go through AdClickHelper.
 */
package com.ss.android.ugc.aweme.ad.comment.vh

import android.content.Context
import android.view.View
import com.ss.android.ugc.aweme.ad.comment.CommentAdInfo
import com.ss.android.ugc.aweme.ad.comment.CommentAdWidgetFeedFactory
import com.ss.android.ugc.aweme.ad.comment.CommonCommentView
import com.ss.android.ugc.aweme.ad.comment.listener.CommentAdClickHandler
import com.ss.android.ugc.aweme.ad.comment.log.CommentAdLogger
import com.ss.android.ugc.aweme.commercialize.utils.AdClickHelper
import com.ss.android.ugc.aweme.commercialize_ad_api.view.IAdViewHolder

/**
 * The comment list's ad cell: binds its ad, logs a tap on the title or the button and hands it to
 * the list's click handler, else opens the ad.
 */
open class AdCommentViewHolder(
    val adView: CommonCommentView,
    private val clickHandler: CommentAdClickHandler? = null
) : IAdViewHolder<CommentAdInfo>(adView) {
    private var info: CommentAdInfo? = null

    init {
        adView.titleView.setOnClickListener { onClick(it, "title") }
        adView.actionView.setOnClickListener { onClick(it, "button") }
    }

    fun bindLabel(label: String?) {
        adView.labelView.text = label
    }

    override fun bind(context: Context, params: CommentAdInfo) {
        info = params
        adView.bind(params)
        params.visibilityListener?.onVisibilityChanged(true)
    }

    private fun onClick(view: View, refer: String) {
        // A tap before bind finds no info and does nothing: it neither logs nor opens the ad.
        val info = info ?: return
        val rawAd = info.aweme?.awemeRawAd
        // A title tap has its own report; a button tap is reported as an ad click with refer
        // "button".
        if (refer == "title") {
            CommentAdLogger.reportTitleClick(rawAd)
        } else {
            CommentAdLogger.reportAdClick(rawAd, refer)
        }
        // A handler from the list takes over opening the ad; the logging above happens either way.
        if (clickHandler != null) {
            clickHandler.onAdClick(info, refer)
        } else {
            AdClickHelper.handleAdClick(view.context, info.aweme, CommentAdWidgetFeedFactory(), COMMENT_CLICK_SOURCE) { }
        }
    }

    companion object {
        /** The click source of a comment-area ad (dispatched by the ad's type). */
        const val COMMENT_CLICK_SOURCE = 2
    }
}

class CommonCommentAdViewHolder(view: CommonCommentView) : AdCommentViewHolder(view)

class NewCommonCommentAdViewHolder(view: CommonCommentView) : AdCommentViewHolder(view)

class NewSpecialCommentAdViewHolder(view: CommonCommentView) : AdCommentViewHolder(view)
