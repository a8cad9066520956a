package com.ss.android.ugc.aweme.discover.widget

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An image span that leaves rightPadding pixels after the image before the text goes on. */
class EmphasisImageSpan(drawable: Drawable, verticalAlignment: Int, private val rightPadding: Int) : ImageSpan(drawable, verticalAlignment) {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        super.getSize(paint, text, start, end, fm) + rightPadding
}
