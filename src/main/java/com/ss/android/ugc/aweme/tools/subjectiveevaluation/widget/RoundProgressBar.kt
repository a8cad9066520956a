package com.ss.android.ugc.aweme.tools.subjectiveevaluation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring that fills clockwise with the progress (0..100): the share of questions answered. */
class RoundProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * context.resources.displayMetrics.density
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        oval.set(inset, inset, width - inset, height - inset)
        paint.color = Color.parseColor("#33FFFFFF")
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#FE2C55")
        canvas.drawArc(oval, -90f, 360f * progress / 100, false, paint)
    }
}
