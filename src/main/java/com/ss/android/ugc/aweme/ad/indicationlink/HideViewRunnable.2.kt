package com.ss.android.ugc.aweme.ad.indicationlink

import android.view.View

/**
 * GONE also removes the view from layout, not just from sight.
 */
class HideViewRunnable(private val view: View) : Runnable {

    override fun run() {
        view.visibility = View.GONE
    }
}
