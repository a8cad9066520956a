/*
 * Backs the x-scroll-view Lynx element with a plain Android ScrollView made for the given Context.
 */
package com.bytedance.ies.xelement

import android.content.Context
import android.widget.ScrollView
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/** The x-scroll-view element: its children scroll. */
class LynxScrollView(context: LynxContext) : LynxUI<ScrollView>(context) {
    override fun createView(context: Context): ScrollView = ScrollView(context)
}
