/*
 * Scores a TextView by whether it shows text rather than by pixels: measureArea returns 0 when
 * UGCTools.isEmpty holds for the text string, otherwise 1.
 */
package com.bytedance.ugc.viewscan

import android.view.View
import android.widget.TextView
import com.bytedance.ugc.coverage.ExposureChecker.TypedViewProcessor
import com.bytedance.ugc.glue.UGCTools

object TextViewAdapter : TypedViewProcessor<View>() {
    override fun measureArea(target : View) : Int {
        return if (UGCTools.isEmpty((target as TextView).text?.toString())) 0 else 1
    }

    override fun resolveTarget(view : View) : View? {
        return view as? TextView
    }
}
