/*
 * Declares a factory that builds a fresh monitor data object on demand.
 */
package com.bytedance.android.monitor.lynx.cache

import android.view.View
import com.bytedance.android.monitor.base.MonitorData

interface DataFactory<V : View, C : MonitorData> {
    fun create(): C
}
