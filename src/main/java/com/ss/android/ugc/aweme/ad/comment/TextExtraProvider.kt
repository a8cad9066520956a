/*
 * Contract for deriving a comment's text extras, given the ad and a link tag click callback; it
 * may return null.
 */
package com.ss.android.ugc.aweme.ad.comment

import com.ss.android.ugc.aweme.commercialize.model.CommentStruct
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.model.TextExtraStruct

interface TextExtraProvider {
    fun extractTextExtras(
        commentStruct: CommentStruct,
        ad: AwemeRawAd?,
        onLinkTagClick: () -> Unit
    ): List<TextExtraStruct>?
}
