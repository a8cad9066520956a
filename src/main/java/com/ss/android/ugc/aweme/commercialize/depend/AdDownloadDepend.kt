/*
 * The comment ad cells call these hooks for text, navigation, logging and ad clicks. Each
 * navigation method does nothing when its context or target is missing, and otherwise opens a
 * SmartRouter route. Logging builds one AdLog entry per call, tagged comment_ad except in
 * trackAdEvent, which uses the caller's event as the tag. openAdLink and tryHandleAdClick share
 * one click path into AdClickHelper, and all three text lookups resolve through findTextExtrasOf.
 */
package com.ss.android.ugc.aweme.commercialize.depend

import android.content.Context
import android.net.Uri
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.ad.comment.depend.CommentAdDepend
import com.ss.android.ugc.aweme.commercialize.callback.ResultCallback
import com.ss.android.ugc.aweme.commercialize.feed.FeedAdContext
import com.ss.android.ugc.aweme.commercialize.log.AdLog
import com.ss.android.ugc.aweme.commercialize.model.CommerceTagInfo
import com.ss.android.ugc.aweme.commercialize.model.CommentStruct
import com.ss.android.ugc.aweme.commercialize.utils.AdClickHelper
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.model.TextExtraStruct
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.profile.ui.UserProfileActivity

/**
 * The slot 5 depend, which the comment ad cells read as their CommentAdDepend: their logs go to the
 * ad log, their links through the app's router and the ad click helper. A comment of this build
 * carries no text or text extras.
 */
class AdDownloadDepend : CommentAdDepend {
    override fun findTextExtrasOf(commentStruct: CommentStruct): List<TextExtraStruct> = emptyList()

    /**
     * This overload and findTextExtrasWithClick ignore their extra arguments and return
     * findTextExtrasOf's result, so changing that one method changes all three.
     */
    override fun findTextExtras(context: Context, aweme: Aweme, commentStruct: CommentStruct): List<TextExtraStruct>? =
        findTextExtrasOf(commentStruct)

    override fun findTextExtrasWithClick(commentStruct: CommentStruct, onClick: () -> Unit): List<TextExtraStruct> =
        findTextExtrasOf(commentStruct)

    override fun showUserProfile(context: Context?, user: User?) {
        if (context != null && user != null) {
            UserProfileActivity.launch(context, user.uid, user.secUid)
        }
    }

    override fun showAdDetail(context: Context?, aweme: Aweme?) {
        if (context != null && aweme?.aid != null) {
            SmartRouter.buildRoute(context, "aweme://aweme/detail/" + aweme.aid).open()
        }
    }

    override fun openUrl(context: Context?, url: String?) = openUrlWithTitle(context, url, null)

    override fun openUrlWithTitle(context: Context?, url: String?, title: String?) {
        if (context != null && !url.isNullOrEmpty()) {
            // The URL is encoded as a single query value, so its own ? and & characters cannot
            // split the webview route's query; a null title is sent as an empty string.
            SmartRouter.buildRoute(context, "aweme://webview/?url=" + Uri.encode(url)).withParam("title", title ?: "").open()
        }
    }

    override fun openAdLink(context: Context?, tagInfo: CommerceTagInfo?, aweme: Aweme?) {
        // The tag info is not used. The click takes the shared path with no ad context, click
        // source 0 and no callback, so a fresh context is built from the aweme.
        tryHandleAdClick(context, aweme, null, 0, null)
    }

    override fun trackAdEvent(event: String?, label: String?, aweme: Aweme?, isV3: Boolean) {
        // isV3 has no effect here.
        AdLog.get().tag(event).label(label).fromAweme(aweme).submit()
    }

    override fun trackAdClick(label: String?, context: Context?, tagInfo: CommerceTagInfo?, aweme: Aweme?, source: String?) {
        // context and tagInfo are not used; source is logged as refer.
        AdLog.get().tag(COMMENT_AD_TAG).label(label).refer(source).fromAweme(aweme).submit()
    }

    override fun reportAdShow(ad: AwemeRawAd?) {
        AdLog.get().tag(COMMENT_AD_TAG).label("show").fromRawAd(ad).submit()
    }

    override fun onAdClick(ad: AwemeRawAd?) {
        // Same entry as reportAdShow except for the label.
        AdLog.get().tag(COMMENT_AD_TAG).label("click").fromRawAd(ad).submit()
    }

    override fun getCommentText(commentStruct: CommentStruct?): String? = null

    /**
     * True only when the query has a creative_id parameter, even an empty one; a URL whose query
     * holds creative_id=7 counts, and a null URL does not.
     */
    override fun isAdUrl(url: String?): Boolean = url != null && Uri.parse(url).getQueryParameter("creative_id") != null

    override fun isCommentAd(aweme: Aweme): Boolean = aweme.isAd() && aweme.awemeRawAd != null

    override fun isAdCommentEnabled(): Boolean = true

    override fun getCommentAdTag(): String? = COMMENT_AD_TAG

    /**
     * Returns false without calling the helper when either context or aweme is null; otherwise it
     * returns the helper's result.
     */
    override fun tryHandleAdClick(context: Context?, aweme: Aweme?, adContext: FeedAdContext?, clickFrom: Int, callback: ResultCallback?): Boolean {
        if (context == null || aweme == null) {
            return false
        }
        // A caller's context is used as it is; only when none is passed is a new one bound to this
        // context and aweme.
        val feedAdContext = adContext ?: FeedAdContext().apply { bind(context, aweme) }
        return AdClickHelper.handleAdClick(context, aweme, feedAdContext, clickFrom, callback)
    }

    private companion object {
        /**
         * Shared by trackAdClick, reportAdShow, onAdClick and getCommentAdTag.
         */
        const val COMMENT_AD_TAG = "comment_ad"
    }
}
