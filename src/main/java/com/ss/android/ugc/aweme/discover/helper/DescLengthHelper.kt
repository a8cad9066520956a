package com.ss.android.ugc.aweme.discover.helper

/** Counts the wide (two columns) characters of a description's text, such as CJK characters. */
object DescLengthHelper {
    @JvmStatic
    fun getOffsetCount(text: String): Int = text.count { it.code > 0xFF }
}
