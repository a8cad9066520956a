package com.bytedance.ies.xelement

import android.content.Context
import android.widget.FrameLayout
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/** The x-impression-view element: a container whose showing on screen the page hears of. */
class LynxImpressionView(context: LynxContext) : LynxUI<FrameLayout>(context) {
    override fun createView(context: Context): FrameLayout = FrameLayout(context)
}
