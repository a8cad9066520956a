/*
 * Bundles the six values that AbsFlowFeedCommentAdapter.bindParams copies into its fields. Every
 * argument has a default, so callers can name only the ones they set.
 */
package com.ss.android.ugc.aweme.flowfeed.adapter

import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedCommentLayout
import com.ss.android.ugc.aweme.profile.model.User

class CommentParams(
    var aweme: Aweme? = null,
    var users: List<User>? = null,
    var listener: FollowFeedCommentLayout.CommentListener? = null,
    var followed: Boolean = false,
    var title: String? = null,
    var position: Int = 0
) {

}
