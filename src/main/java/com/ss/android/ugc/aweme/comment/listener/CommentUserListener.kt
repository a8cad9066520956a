package com.ss.android.ugc.aweme.comment.listener

import com.ss.android.ugc.aweme.profile.model.User

/** Takes a tap on a comment's author. */
interface CommentUserListener {
    fun onUserClick(user: User?)
}
