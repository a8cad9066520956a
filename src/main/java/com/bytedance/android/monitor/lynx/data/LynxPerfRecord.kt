package com.bytedance.android.monitor.lynx.data

import com.bytedance.android.monitor.base.MonitorData

/**
 * A Lynx page's times: start, first screen, last update and finish (ms).
 */
class LynxPerfRecord : MonitorData() {
    var startTime: Long = 0
    var firstScreenTime: Long = 0
    var updateTime: Long = 0
    var finishTime: Long = 0
}
