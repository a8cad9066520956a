/*
 * Refreshes the start screen's views, then on Lollipop or later fires the window's pre-draw
 * listeners at once, ignoring anything they throw.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import android.os.Build

object EvaluationStartPreDraw {
  @JvmStatic
  fun dispatchPreDraw(activity: EvaluationStartActivity): Unit {
    activity.refreshViews()
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
      }
    } catch (e: Throwable) {}
  }
}
