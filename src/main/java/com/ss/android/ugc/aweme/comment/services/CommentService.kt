package com.ss.android.ugc.aweme.comment.services

import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.comment.model.Comment

/** The comment actions that lists share. */
class CommentService private constructor() {
    /**
     * Flips the current user's like of the comment and its count; when the current user wrote the
     * video (authorId), the comment also shows the author's like.
     */
    fun updateDigg(comment: Comment?, authorId: String?) {
        comment ?: return
        comment.userDigged = !comment.userDigged
        comment.diggCount = maxOf(0, comment.diggCount + if (comment.userDigged) 1 else -1)
        val uid = AccountProxyService.userService().curUserId
        if (!uid.isNullOrEmpty() && uid == authorId) {
            comment.authorDigged = comment.userDigged
        }
    }

    companion object {
        private val INSTANCE = CommentService()

        @JvmStatic
        fun get(): CommentService = INSTANCE
    }
}
