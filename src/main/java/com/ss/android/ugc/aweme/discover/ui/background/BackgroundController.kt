package com.ss.android.ugc.aweme.discover.ui.background

import android.graphics.drawable.Drawable
import android.view.View
import java.lang.ref.WeakReference

/**
 * The search page's background behind its results: the page attaches its container, a search ad
 * hands in the drawable to show there and turns it on or off as the tab changes.
 */
object BackgroundController {
    private var target: WeakReference<View>? = null
    private var drawable: Drawable? = null
    private var visible = true

    @JvmStatic
    fun attach(view: View?) {
        target = view?.let { WeakReference(it) }
        drawable = null
        visible = true
    }

    @JvmStatic
    fun setBackgroundDrawable(background: Drawable?) {
        drawable = background
        apply()
    }

    @JvmStatic
    fun setBackgroundVisible(show: Boolean) {
        visible = show
        apply()
    }

    private fun apply() {
        target?.get()?.background = if (visible) drawable else null
    }
}
