/*
 * Base adapter for a list of Comment items that also serves as the ViewHolderGenerator for its own
 * pool. Callers pass a CommentParams to bindParams, which copies each value into this adapter's
 * fields for subclasses to read. Subclasses supply createViewHolder.
 */
package com.ss.android.ugc.aweme.flowfeed.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.comment.listener.CommentUserListener
import com.ss.android.ugc.aweme.comment.model.Comment
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedCommentLayout
import com.ss.android.ugc.aweme.profile.model.User

abstract class AbsFlowFeedCommentAdapter : BaseAdapter<Comment>(), CommentUserListener,
    ViewHolderGenerator {
    /**
     * The pool receives this adapter during base-class construction. Call prefill only after
     * construction completes, because it invokes the subclass createViewHolder.
     */
    val viewHolderPool = ViewHolderPool(this)

    var aweme: Aweme? = null
    var users: List<User>? = null
    var listener: FollowFeedCommentLayout.CommentListener? = null
    var followed = false
    var title: String? = null
    var position = 0

    /**
     * The six values are copied one by one. Reassigning a field of the same CommentParams later
     * has no effect here until bindParams runs again.
     */
    fun bindParams(params: CommentParams) {
        if (PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 108808).isSupported) {
            return
        }
        aweme = params.aweme
        users = params.users
        listener = params.listener
        followed = params.followed
        title = params.title
        position = params.position
    }

    //fake impl
    override fun onUserClick(user: User?) {
        if (PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 108809).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
