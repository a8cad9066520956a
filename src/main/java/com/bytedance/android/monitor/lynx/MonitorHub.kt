/*
 * Keeps monitor state for each LynxView. The registry holds each view's settings, and two caches
 * hold its navigation record and its recorded timings. record reads all three, takes or builds the
 * performance payload, and hands a SendTask to the view's executor. A view with no registry entry
 * or no navigation record sends nothing.
 */
package com.bytedance.android.monitor.lynx

import com.bytedance.android.monitor.base.BaseNativeInfo
import com.bytedance.android.monitor.base.MonitorData
import com.bytedance.android.monitor.lynx.cache.LynxDataCache
import com.bytedance.android.monitor.lynx.cache.LynxTimingCache
import com.bytedance.android.monitor.lynx.cache.ViewDataCache
import com.bytedance.android.monitor.lynx.data.BlankData
import com.bytedance.android.monitor.lynx.data.LynxEventData
import com.bytedance.android.monitor.lynx.data.LynxNativeErrorData
import com.bytedance.android.monitor.lynx.data.LynxPerfRecord
import com.bytedance.android.monitor.lynx.data.NavigationData
import com.bytedance.android.monitor.lynx.data.entity.LynxPerfData
import com.bytedance.android.monitor.lynx.registry.LynxViewInfo
import com.bytedance.android.monitor.lynx.registry.LynxViewRegistry
import com.lynx.tasm.LynxView
import org.json.JSONObject
import java.util.concurrent.ExecutorService

/**
 * The Lynx monitor's state: the registered views, each view's navigation and timing records, and
 * the sending of records through the view's WebMonitor.
 */
class MonitorHub {
    val viewRegistry = LynxViewRegistry()
    val navigationCache = TypedCache<NavigationData>(LynxDataCache())
    val perfCache = TypedCache<LynxPerfRecord>(LynxTimingCache())

    /** A view cache read as the record type that its factory creates. */
    class TypedCache<T : MonitorData>(private val cache: ViewDataCache<MonitorData>) {
        // The cast is unchecked because T is erased, so a record of another type fails only where
        // the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        fun getOrCreate(view: LynxView): T = cache.getOrCreate(view) as T

        @Suppress("UNCHECKED_CAST")
        operator fun get(view: LynxView): T? = cache.get(view) as T?
    }

    /** Runs the task on the view's executor, or at once without one. */
    fun execute(executor: ExecutorService?, task: Runnable) {
        // With no executor the task runs on the calling thread, so the send then happens before
        // this method returns.
        executor?.execute(task) ?: task.run()
    }

    /** Sends the page's performance: the engine's numbers, or (none given) the times recorded so far. */
    fun record(lynxView: LynxView, perfData: LynxPerfData?) {
        val viewInfo = viewRegistry.getViewInfo(lynxView) ?: return
        val navigation = navigationCache[lynxView] ?: return
        // When perfData is null and timings are cached, the four cached times are copied into a
        // new LynxPerfData. When both are missing, record returns without sending.
        val data = perfData ?: perfCache[lynxView]?.let {
            LynxPerfData(JSONObject().put("start_time", it.startTime).put("first_screen_time", it.firstScreenTime)
                .put("update_time", it.updateTime).put("finish_time", it.finishTime))
        } ?: return
        execute(viewInfo.executor, SendTask(navigation, data, viewInfo))
    }

    open class SendTask(
        private val navigation: NavigationData,
        private val info: BaseNativeInfo,
        private val viewInfo: LynxViewInfo
    ) : Runnable {
        override fun run() {
            // The switches are read when the task runs, not when it is queued, so turning sending
            // off also drops tasks already waiting on the executor.
            if (!viewInfo.enabled || !viewInfo.sendEnabled) {
                return
            }
            // The view's current business tag is written into the shared payload object itself
            // just before it is serialised.
            info.bizTag = viewInfo.bizTag
            viewInfo.webMonitor.send(LynxEventData(navigation, info).toJson())
        }
    }

    /**
     * Sends a native error as the payload, passing the same checks as any other SendTask.
     */
    class NativeErrorTask(hub: MonitorHub, navigation: NavigationData, error: LynxNativeErrorData, viewInfo: LynxViewInfo) :
        SendTask(navigation, error, viewInfo)

    class BlankTask(hub: MonitorHub, blank: BlankData, navigation: NavigationData, viewInfo: LynxViewInfo) :
        SendTask(navigation, blank, viewInfo)

    companion object {
        @JvmStatic
        val instance = MonitorHub()
    }
}
