package com.bytedance.android.monitor.executor

import com.bytedance.android.monitor.common.CommonData
import com.bytedance.android.monitor.reactnative.perf.ReactMetricsData
import com.bytedance.android.monitor.webview.WebMonitor
import java.util.concurrent.ExecutorService

/**
 * The monitors' shared sending pool and the task that sends one record.
 */
object MonitorExecutor {
    @JvmField
    var executor: ExecutorService? = null
    const val corePoolSize = 1
    const val maximumPoolSize = 2
    const val keepAliveTime = 30L

    /** Sends the metrics, with the container type and business tag, through the monitor. */
    class MonitorTask(
        private val commonData: CommonData,
        private val data: ReactMetricsData,
        private val eventType: String,
        private val bizTag: String,
        private val monitor: WebMonitor
    ) : () -> Unit {
        override fun invoke() {
            monitor.send(data.toJson().put("event_type", eventType).put("bid", bizTag)
                .put("container_type", commonData.containerType))
        }
    }
}
