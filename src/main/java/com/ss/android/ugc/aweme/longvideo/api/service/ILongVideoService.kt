package com.ss.android.ugc.aweme.longvideo.api.service

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The long-video service of the feeds: the long-video label before a description. */
interface ILongVideoService {
    fun getLongVideoLabelSpanUtils(): LabelSpanUtils

    /** Puts the long-video label before a text. */
    class LabelSpanUtils {
        /** The label (in the label colour) and a space before text; eventType and position are the caller's log context. */
        fun buildLabelSpan(context: Context, text: String, aweme: Aweme, eventType: String, position: Int): CharSequence {
            val label = context.getString(R.string.long_video_label)
            return SpannableStringBuilder(label).apply {
                setSpan(ForegroundColorSpan(context.resources.getColor(R.color.long_video_label)), 0, label.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(' ').append(text)
            }
        }
    }

    companion object {
        private val INSTANCE = object : ILongVideoService {
            private val labelSpanUtils = LabelSpanUtils()

            override fun getLongVideoLabelSpanUtils() = labelSpanUtils
        }

        @JvmStatic
        fun getInstance(): ILongVideoService = INSTANCE
    }
}
