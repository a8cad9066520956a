/*
 * Targets only views whose class is exactly View, since isAssignableFrom fails for any subclass,
 * and always measures them as 0 area.
 */
package com.bytedance.ugc.viewscan

import android.view.View
import com.bytedance.ugc.coverage.ExposureChecker.TypedViewProcessor

object ViewAdapter : TypedViewProcessor<View>() {
    override fun measureArea(target : View) : Int {
        return 0
    }

    override fun resolveTarget(view : View) : View? {
        return if (view.javaClass.isAssignableFrom(View::class.java)) view else null
    }
}
