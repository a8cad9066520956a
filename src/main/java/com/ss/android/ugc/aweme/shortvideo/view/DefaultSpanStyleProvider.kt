package com.ss.android.ugc.aweme.shortvideo.view

import android.text.TextPaint
import com.ss.android.ugc.aweme.views.MentionTextView

/** The look of a text's mention and hashtag spans: the link colour, bold when asked. */
class DefaultSpanStyleProvider(private val bold: Boolean) : MentionTextView.SpanStyleProvider {
    override fun updateDrawState(paint: TextPaint) {
        paint.color = paint.linkColor
        paint.isFakeBoldText = bold
    }
}
