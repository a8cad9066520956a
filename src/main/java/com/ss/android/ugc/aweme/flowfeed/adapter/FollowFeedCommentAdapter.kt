/*
 * Fills plain TextView rows, built in code, with one comment each, prefixed by the author's
 * nickname when there is one; tapping a row reports the card's video and that comment to the
 * listener.
 */
package com.ss.android.ugc.aweme.flowfeed.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A follow card's comment rows: "author: text"; a tap goes to the card's comment listener. */
class FollowFeedCommentAdapter : AbsFlowFeedCommentAdapter() {
    class CommentRow(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = CommentRow(TextView(parent.context))

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createViewHolder(parent)

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comment = mItems[position]
        val row = holder as CommentRow
        val author = comment.user?.nickname
        /**
         * A null or empty nickname shows the bare text; nickname Ann and text hi give Ann: hi.
         */
        row.textView.text = if (author.isNullOrEmpty()) comment.text else "$author: ${comment.text}"
        row.textView.setOnClickListener { listener?.onCommentClick(aweme, comment) }
    }
}
