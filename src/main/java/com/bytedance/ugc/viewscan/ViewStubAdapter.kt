/*
 * Matches ViewStub views and always gives them zero area, so a stub that has not been inflated
 * adds nothing to coverage.
 */
package com.bytedance.ugc.viewscan

import android.view.View
import android.view.ViewStub
import com.bytedance.ugc.coverage.ExposureChecker.TypedViewProcessor

object ViewStubAdapter : TypedViewProcessor<View>() {
    override fun measureArea(target : View) : Int {
        (target as ViewStub) // 仅做类型检查，ViewStub不计面积
        return 0
    }

    override fun resolveTarget(view : View) : View? {
        return view as? ViewStub
    }
}
