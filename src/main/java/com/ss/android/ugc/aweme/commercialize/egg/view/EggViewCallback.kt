/*
 * Readiness and visibility queries plus show and hide for an egg view; the three view-editing
 * methods default to no-ops.
 */
package com.ss.android.ugc.aweme.commercialize.egg.view

import android.view.View

interface EggViewCallback {
    fun isReady(): Boolean
    fun isShowing(): Boolean
    fun hide()
    fun show()

    @Suppress("unused")
    fun addView(view: View, index: Int) {
    }

    @Suppress("unused")
    fun replaceView(oldView: View, newView: View) {
    }

    @Suppress("unused")
    fun swapView(view1: View, view2: View) {
    }
}
