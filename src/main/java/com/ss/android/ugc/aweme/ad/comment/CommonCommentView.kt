package com.ss.android.ugc.aweme.ad.comment

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R

/**
 * A comment-area ad cell: the ad's title, its label and its action button. The styled cells
 * (new common, special) and the comment list's ad views are made over it.
 */
open class CommonCommentView(context: Context) : LinearLayout(context) {
    val titleView = TextView(context)
    val labelView = TextView(context)
    val actionView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(labelView)
        addView(actionView)
        actionView.setText(R.string.comment_ad_action)
        actionView.setBackgroundResource(R.color.comment_ad_action_outline)
    }

    /** Shows the ad of the comment area: the tag's title (else the ad's web title) and label. */
    open fun bind(info: CommentAdInfo) {
        titleView.text = info.adInfo?.title ?: info.aweme?.awemeRawAd?.webTitle
        labelView.text = info.label ?: info.adInfo?.label
    }
}

/** The new common cell; with a filled background (background type 1) its button is filled. */
class NewCommonCommentView(context: Context, val filled: Boolean) : CommonCommentView(context) {
    init {
        if (filled) {
            actionView.setBackgroundResource(R.color.comment_ad_action_filled)
        }
    }
}

/** The special cell (button style 2): the tag's title stands out above its label. */
class NewSpecialCommentView(context: Context) : CommonCommentView(context) {
    init {
        titleView.textSize = 17f
    }
}
