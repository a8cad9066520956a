package com.ss.android.ugc.aweme.search.viewholder

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** The movie banner card's shape: a rectangle with 8dp round corners. */
class SearchMovieBannerOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 8 * view.resources.displayMetrics.density)
    }
}
