package com.bytedance.ies.xelement

import android.content.Context
import androidx.core.widget.NestedScrollView
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/** The x-nested-scroll-view element: a scroll view inside another that scrolls with it. */
class LynxNestedScrollView(context: LynxContext) : LynxUI<NestedScrollView>(context) {
    override fun createView(context: Context): NestedScrollView = NestedScrollView(context)
}
