package com.bytedance.ies.xelement.overlay

import android.content.Context
import android.widget.FrameLayout
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/** The x-overlay element: a layer over the page. */
class LynxOverlayViewProxy(context: LynxContext) : LynxUI<FrameLayout>(context) {
    override fun createView(context: Context): FrameLayout = FrameLayout(context)
}
