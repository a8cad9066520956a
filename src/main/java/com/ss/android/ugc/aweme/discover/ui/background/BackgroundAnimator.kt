package com.ss.android.ugc.aweme.discover.ui.background

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Paints the results list's background with the gradient of the first card's state, fading from
 * the colour shown before; only while the card may (visible). A new search clears it.
 */
class BackgroundAnimator(val activity: Activity, private val visible: () -> Boolean) {
    private var state: BackgroundColorState? = null
    private var shownColor: Int = Color.TRANSPARENT

    /** The state that the page asked for; shown at once when the card may show it. */
    fun setPrevious(state: BackgroundColorState) {
        this.state = state
        if (visible()) show(state)
    }

    fun updateState(state: BackgroundColorState) = setPrevious(state)

    fun attach() {
        state?.let { if (visible()) show(it) }
    }

    fun onAttachedToWindow() = attach()

    /** keywordChanged: another search has replaced the card's results, so its background goes. */
    fun detach(keywordChanged: Boolean) {
        val current = state ?: return
        if (keywordChanged) {
            current.recyclerView.background = null
            shownColor = Color.TRANSPARENT
            state = null
        }
    }

    fun onDetachedFromWindow(keywordChanged: Boolean) = detach(keywordChanged)

    private fun show(state: BackgroundColorState) {
        val top = parse(state.bgColor) ?: return
        val bottom = parse(state.centerColor) ?: Color.TRANSPARENT
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(top, bottom))
        state.recyclerView.background = drawable
        if (state.animated && shownColor != top) {
            val evaluator = ArgbEvaluatorProvider()
            val from = shownColor
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener { drawable.colors = intArrayOf(evaluator.evaluate(it.animatedFraction, from, top) as Int, bottom) }
            }.start()
        }
        shownColor = top
    }

    private fun parse(color: String?): Int? = try {
        if (color.isNullOrEmpty()) null else Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        null
    }
}
