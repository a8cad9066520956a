/*
 * Maps each LynxView to its info through a WeakHashMap, so an entry does not keep its view alive.
 */
package com.bytedance.android.monitor.lynx.registry

import com.lynx.tasm.LynxView
import java.util.WeakHashMap

class LynxViewRegistry


{
    val views: MutableMap<LynxView, LynxViewInfo> = WeakHashMap()
    fun getViewInfo(lynxView: LynxView) = this.views[lynxView]
}
