/*
 * A per-LynxView cache whose entries start as a new LynxPerfRecord, built by ViewDataCache the
 * first time a view is looked up.
 */
package com.bytedance.android.monitor.lynx.cache

import com.bytedance.android.monitor.base.MonitorData
import com.bytedance.android.monitor.lynx.data.LynxPerfRecord

class LynxTimingCache : ViewDataCache<MonitorData>() {

    override fun create(): MonitorData {
        return LynxPerfRecord()
    }
}
