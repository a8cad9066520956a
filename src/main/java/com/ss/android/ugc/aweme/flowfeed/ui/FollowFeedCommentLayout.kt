package com.ss.android.ugc.aweme.flowfeed.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ss.android.ugc.aweme.comment.model.Comment
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.flowfeed.adapter.CommentParams
import com.ss.android.ugc.aweme.flowfeed.adapter.FollowFeedCommentAdapter

/** The comments under a follow-feed card, one row each; a tap on a row goes to the listener. */
class FollowFeedCommentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    interface CommentListener {
        fun onCommentClick(aweme: Aweme?, comment: Comment)
    }

    val adapter = FollowFeedCommentAdapter()

    init {
        orientation = VERTICAL
    }

    /** In a forward card (forward true) the comments sit on a light grey block. */
    fun setDisplayType(forward: Boolean) {
        setBackgroundColor(if (forward) 0xFFF8F8F8.toInt() else 0)
    }

    /** Shows the comments (rows made ahead through the adapter's pool, then bound). */
    fun bind(params: CommentParams, comments: List<Comment>) {
        adapter.bindParams(params)
        adapter.setData(comments)
        removeAllViews()
        val missing = comments.size - adapter.viewHolderPool.holders.size
        if (missing > 0) {
            adapter.viewHolderPool.prefill(missing, this)
        }
        for (i in comments.indices) {
            val holder = adapter.viewHolderPool.holders[i]
            adapter.onBindBasicViewHolder(holder, i)
            addView(holder.itemView)
        }
    }
}
