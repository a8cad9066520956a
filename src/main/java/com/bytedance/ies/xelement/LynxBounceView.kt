package com.bytedance.ies.xelement

import android.content.Context
import android.widget.FrameLayout
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/** The x-bounce-view element: a container at the end of a scroll view that bounces back. */
class LynxBounceView(context: LynxContext) : LynxUI<FrameLayout>(context) {
    override fun createView(context: Context): FrameLayout = FrameLayout(context)
}
