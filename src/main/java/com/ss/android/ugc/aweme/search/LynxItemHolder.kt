package com.ss.android.ugc.aweme.search

import android.view.View
import com.ss.android.ugc.aweme.discover.mixfeed.MixFeedItem
import com.ss.android.ugc.aweme.feed.model.LogPbBean

/**
 * A list cell that shows a Lynx card. Its list binds it, tells it when it is recycled, and tells it
 * when it comes into or leaves view, which the cell takes as its page being attached or detached.
 */
interface LynxItemHolder {
    fun onBind(dynamicPatch: MixFeedItem, position: Int, logPbBean: LogPbBean?)
    fun onUnbind()
    fun onAttach(itemView: View?)
    fun onDetach(itemView: View?)

    fun bind(dynamicPatch: MixFeedItem, position: Int, logPbBean: LogPbBean?) = onBind(dynamicPatch, position, logPbBean)
    fun onRecycled() = onUnbind()
    fun onVisible(itemView: View) = onAttach(itemView)
    fun onInvisible(itemView: View) = onDetach(itemView)
}
