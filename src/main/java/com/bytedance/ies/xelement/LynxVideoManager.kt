package com.bytedance.ies.xelement

import android.content.Context
import android.view.View
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/** The x-video element: its view is the video player that the app's XElement view factory makes. */
class LynxVideoManager(context: LynxContext?) : LynxUI<View>(context) {
    override fun createView(context: Context): View = XElementRegistry.getInstance().factory.factory(context) as View
}
