/*
 * Keeps one data object per LynxView. getOrCreate builds it with the subclass's create() on first
 * lookup, and get only reads it.
 */
package com.bytedance.android.monitor.lynx.cache

import com.bytedance.android.monitor.base.MonitorData
import com.lynx.tasm.LynxView
import java.util.WeakHashMap

abstract class ViewDataCache<C : MonitorData> : DataFactory<LynxView, C> {

    /**
     * Weak keys let an entry go once its view is no longer strongly referenced elsewhere.
     */
    private val cache: MutableMap<LynxView, C> = WeakHashMap()

    fun getOrCreate(view: LynxView): C {
        return cache[view] ?: create().also { cache[view] = it }
    }

    fun get(view: LynxView): C? {
        return cache[view]
    }
}
