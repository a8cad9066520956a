package com.ss.android.ugc.aweme.ad.comment.view

import android.content.Context
import com.ss.android.ugc.aweme.ad.comment.CommonCommentView

/** The comment-area ad view that the comment list shows above its comments. */
open class AdCommentView(context: Context) : CommonCommentView(context)

/** The comment-area ad as one item among the comments. */
class AdCommentItemView(context: Context) : AdCommentView(context)
