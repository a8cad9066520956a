/*
 * Builds staggered fade-and-slide-in animations for a row of up to three ad views. createAnimator
 * picks a start delay from the view's index, so each later view starts 90 ms after the one before,
 * and runs the caller's callback when its animation ends.
 */
package com.ss.android.ugc.aweme.ad.similaradvert

import android.view.View
import android.view.ViewPropertyAnimator

object AdViewAnimator {
    private fun showWithShortDelay(view: View, withEndCallback: (() -> Unit)): ViewPropertyAnimator {
        // The view is made visible first, then animates alpha to 1 and translationY to 0, so
        // nothing visibly moves unless the caller set a lower alpha or an offset beforehand.
        return view.apply { visibility = View.VISIBLE }.animate()
            .setStartDelay(240L)
            .setDuration(240L)
            .alpha(1f)
            .translationY(0f)
            .withEndAction(object : Runnable {
                override fun run() {
                    withEndCallback()
                }
            })
    }
    private fun showWithMediumDelay(view: View, withEndCallback: (() -> Unit)): ViewPropertyAnimator {
        return view.apply { visibility = View.VISIBLE }.animate()
            .setStartDelay(330L)
            .setDuration(240L)
            .alpha(1f)
            .translationY(0f)
            .withEndAction(object : Runnable {
                override fun run() {
                    withEndCallback()
                }
            })
    }
    private fun showWithLongDelay(view: View, withEndCallback: (() -> Unit)): ViewPropertyAnimator {
        return view.apply { visibility = View.VISIBLE }.animate()
            .setStartDelay(420L)
            .setDuration(240L)
            .alpha(1f)
            .translationY(0f)
            .withEndAction(object : Runnable {
                override fun run() {
                    withEndCallback()
                }
            })
    }
    fun createAnimator(view: View, index: Int, withEndCallback: () -> Unit): ViewPropertyAnimator {
        // Index 0 starts after 240 ms, 1 after 330 ms and 2 after 420 ms, each running for 240 ms,
        // so index 2 finishes at 660 ms; any other index gets a bare animator with no targets and
        // no end callback.
        return when(index) {
            0 -> showWithShortDelay(view, withEndCallback)
            1 -> showWithMediumDelay(view, withEndCallback)
            2 -> showWithLongDelay(view, withEndCallback)
            else -> view.animate()
        }
    }
}
