package com.ss.android.ugc.aweme.ad.comment.listener

import com.ss.android.ugc.aweme.ad.comment.CommentAdInfo

/** Handles the clicks on a comment-ad cell, as its comment list hands it in. */
interface CommentAdClickHandler {
    /** The cell's title or button ([refer]) was tapped. */
    fun onAdClick(info: CommentAdInfo, refer: String)
}
