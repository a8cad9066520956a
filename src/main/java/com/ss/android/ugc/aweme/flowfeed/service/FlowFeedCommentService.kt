package com.ss.android.ugc.aweme.flowfeed.service

/** The follow feed's comment service (the comment list and its actions live with the cards). */
interface FlowFeedCommentService
