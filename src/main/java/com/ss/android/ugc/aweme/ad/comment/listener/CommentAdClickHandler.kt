package com.ss.android.ugc.aweme.ad.comment.listener

/** Handles the clicks on a comment-ad cell, as its comment list hands it in. */
interface CommentAdClickHandler
