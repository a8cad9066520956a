/*
 * Lists the callbacks the comment ad code needs from its host. These cover building comment text
 * extras, opening profiles, ad details and URLs, tracking and reporting ad events, and checks such
 * as whether an aweme is a comment ad. DefaultTextExtraProvider reaches it through
 * AdDependencyHolder.depend and calls findTextExtrasWithClick.
 */
package com.ss.android.ugc.aweme.ad.comment.depend

import android.content.Context
import com.ss.android.ugc.aweme.commercialize.callback.ResultCallback
import com.ss.android.ugc.aweme.commercialize.constants.CommercializeConst
import com.ss.android.ugc.aweme.commercialize.feed.FeedAdContext
import com.ss.android.ugc.aweme.commercialize.model.CommerceTagInfo
import com.ss.android.ugc.aweme.commercialize.model.CommentStruct
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdDepend
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.model.TextExtraStruct
import com.ss.android.ugc.aweme.profile.model.User

interface CommentAdDepend : AdDepend {

    /**
     * Unlike findTextExtras, this needs no context or aweme and its result is non-null, so callers
     * need no null check.
     */
    fun findTextExtrasOf(commentStruct: CommentStruct): List<TextExtraStruct>

    fun findTextExtras(
        context: Context,
        aweme: Aweme,
        commentStruct: CommentStruct
    ): List<TextExtraStruct>?

    fun findTextExtrasWithClick(
        commentStruct: CommentStruct,
        onClick: () -> Unit
    ): List<TextExtraStruct>

    fun showUserProfile(context: Context?, user: User?)

    fun showAdDetail(context: Context?, aweme: Aweme?)

    fun openUrl(context: Context?, url: String?)

    fun openUrlWithTitle(context: Context?, url: String?, title: String?)

    fun openAdLink(context: Context?, tagInfo: CommerceTagInfo?, aweme: Aweme?)

    fun trackAdEvent(event: String?, label: String?, aweme: Aweme?, isV3: Boolean)

    fun trackAdClick(
        label: String?,
        context: Context?,
        tagInfo: CommerceTagInfo?,
        aweme: Aweme?,
        source: String?
    )

    /**
     * reportAdShow and onAdClick take the raw ad, which may be null, rather than the aweme that
     * the tracking methods use.
     */
    fun reportAdShow(ad: AwemeRawAd?)

    /** A comment ad was clicked. */
    fun onAdClick(ad: AwemeRawAd?)

    fun getCommentText(commentStruct: CommentStruct?): String?

    fun isAdUrl(url: String?): Boolean

    /**
     * Takes a non-null aweme, unlike most other Aweme parameters here, so callers must resolve it
     * first.
     */
    fun isCommentAd(aweme: Aweme): Boolean

    fun isAdCommentEnabled(): Boolean

    fun getCommentAdTag(): String?

    fun tryHandleAdClick(
        context: Context?,
        aweme: Aweme?,
        adContext: FeedAdContext?,
        @CommercializeConst.AdClickFrom clickFrom: Int,
        callback: ResultCallback?
    ): Boolean
}
