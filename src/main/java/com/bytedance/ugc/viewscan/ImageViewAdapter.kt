/*
 * Lets the coverage scan treat an ImageView as a typed target: resolveTarget picks out ImageViews,
 * and measureArea gives the area ViewProcessor.drawableArea reports for its drawable.
 */
package com.bytedance.ugc.viewscan

import android.view.View
import android.widget.ImageView
import com.bytedance.ugc.coverage.ExposureChecker.TypedViewProcessor
import com.bytedance.ugc.coverage.ExposureChecker.ViewProcessor

object ImageViewAdapter : TypedViewProcessor<View>() {
    override fun measureArea(target : View) : Int {
        return ViewProcessor.drawableArea((target as ImageView).drawable)
    }

    override fun resolveTarget(view : View) : View? {
        return view as? ImageView
    }
}
