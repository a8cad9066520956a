/*
 * Draws the letters A to Z in equal-height rows down the view, and maps touches to letters using
 * the same row split. Down and move events pick the row under the finger and report it only when
 * it changes. Lifting or cancelling clears the choice, so the next touch reports again, even on
 * the same letter. The view consumes every touch event.
 */
package com.ss.android.ugc.aweme.account.login.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A column of the letters A to Z; touching or sliding over a letter reports it. */
class WaveSideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnSelectIndexItemListener {
        fun onSelectIndexItem(index: String)
    }

    private val letters = ('A'..'Z').map { it.toString() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }
    private var listener: OnSelectIndexItemListener? = null
    private var selected = -1

    fun setOnSelectIndexItemListener(listener: OnSelectIndexItemListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rowHeight = height.toFloat() / letters.size
        for ((i, letter) in letters.withIndex()) {
            // Each baseline sits three quarters of the way down its row so the letter falls inside
            // it; for example, a 520px view has 20px rows and draws A at y 15.
            canvas.drawText(letter, width / 2f, rowHeight * (i + 0.75f), paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // A view that has not been laid out has no rows to map a touch to.
                if (height <= 0) return true
                // The row is y divided by height, times 26, truncated and clamped, so a touch
                // above or below the view picks A or Z; at height 520, y 130 gives row 6, which is
                // G.
                val i = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
                // Sliding within one letter reports it once.
                if (i != selected) {
                    selected = i
                    listener?.onSelectIndexItem(letters[i])
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> selected = -1
        }
        return true
    }
}
