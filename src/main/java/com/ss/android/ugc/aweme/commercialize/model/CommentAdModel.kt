package com.ss.android.ugc.aweme.commercialize.model

/** The ad shown in a video's comment list, as its comment-ad cell is given it. */
class CommentAdModel
