package com.ss.android.ugc.aweme.shortvideo.view

/** How a text's marked spans (mentions, hashtags) are drawn: bold or not. */
class MentionSpanStyle(@JvmField val bold: Boolean)
