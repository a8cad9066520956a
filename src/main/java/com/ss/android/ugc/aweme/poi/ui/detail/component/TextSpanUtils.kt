package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.text.Spannable

/** Span helpers of the POI detail components. */
object TextSpanUtils {
    /** Sets span over [start, end) of text; a range outside the text is left unstyled. */
    @JvmStatic
    fun setSpan(text: Spannable, span: Any, start: Int, end: Int, flags: Int) {
        if (start < 0 || end > text.length || start > end) return
        text.setSpan(span, start, end, flags)
    }
}
