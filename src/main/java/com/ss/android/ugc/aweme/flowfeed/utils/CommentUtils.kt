/*
 * Keeps a feed item's inline comment list in step with comment actions. One method finds a comment
 * by id, forwards the like to CommentService and refreshes its count, and the other adds a new
 * comment. Both do nothing unless needUpdateComment() is true.
 */
package com.ss.android.ugc.aweme.flowfeed.utils

import android.text.TextUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.comment.model.Comment
import com.ss.android.ugc.aweme.comment.services.CommentService
import com.ss.android.ugc.aweme.follow.presenter.FollowFeed
import com.ss.android.ugc.aweme.newfollow.model.FlowFeed

object CommentUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns the index of the first comment whose cid matches, or -1 if updates are off, the list
     * is empty or nothing matches; a count of 0 or less keeps the stored diggCount.
     */
    fun updateCommentDigg(flowFeed: FlowFeed, commentId: String?, diggCount: Int): Int= PatchProxy.proxy(arrayOf<Any?>(flowFeed,commentId,diggCount), this, changeQuickRedirect, false, 109086).takeIf { it.isSupported }?.run {
    result as Int} ?:kotlin.run {
        if (flowFeed.needUpdateComment() && !CollectionUtils.isEmpty(flowFeed.commentList)) {
        flowFeed.commentList.withIndex().find {
            it.value != null && TextUtils.equals(it.value.cid, commentId)
        }?.let {c->
            CommentService.get().updateDigg(c.value, flowFeed.awemeAuthorId)
            if(diggCount > 0){
                c.value?.diggCount = diggCount
            }
            c.index
        } ?: -1
    } else -1}

    fun insertComment(flowFeed: FlowFeed, comment: Comment?){
        PatchProxy.proxy(arrayOf<Any?>(flowFeed,comment), this, changeQuickRedirect, false, 109087).takeIf { it.isSupported } ?:kotlin.run {
        if (flowFeed.needUpdateComment() && comment != null) {
            if (flowFeed.commentList == null) {
                flowFeed.commentList = mutableListOf()
            }
            // Moment-style follow feeds append the comment at the end; every other feed puts it at
            // index 0.
            if (flowFeed is FollowFeed && flowFeed.isMomentStyle) {
                flowFeed.commentList.add(comment)
            } else {
                flowFeed.commentList.add(0, comment)
            }
        }}
    }
}
