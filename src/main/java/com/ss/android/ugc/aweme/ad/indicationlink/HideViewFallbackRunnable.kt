/*
 * Hides a view by setting it GONE, which also frees its layout space when run.
 */
package com.ss.android.ugc.aweme.ad.indicationlink

import android.view.View

class HideViewFallbackRunnable(private val view: View) : Runnable {

    override fun run() {
        view.visibility = View.GONE
    }
}
