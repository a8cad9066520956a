/*
 * Same pattern for ProgressBar: resolveTarget returns the view only if it is a ProgressBar, and
 * measureArea scores it by the area of its progress drawable, not its background.
 */
package com.bytedance.ugc.viewscan

import android.view.View
import android.widget.ProgressBar
import com.bytedance.ugc.coverage.ExposureChecker.TypedViewProcessor
import com.bytedance.ugc.coverage.ExposureChecker.ViewProcessor

object ProgressBarAdapter : TypedViewProcessor<View>() {
    override fun measureArea(target : View) : Int {
        return ViewProcessor.drawableArea((target as ProgressBar).progressDrawable)
    }

    override fun resolveTarget(view : View) : View? {
        return view as? ProgressBar
    }
}
