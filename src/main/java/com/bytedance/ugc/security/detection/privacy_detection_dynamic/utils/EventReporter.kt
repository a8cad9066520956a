/*
 * Sends detection events to a reporting pipeline. reportSensitiveEvents reads every stored monitor
 * log and turns each one into a reportEnsure call, with a filter map built by toEventMap.
 * reportEnsure builds a report body, adds the non-empty details, stacks and filters, and hands the
 * body to reportEvent. Work started on the main thread moves to a bolts background task, while
 * other threads report synchronously.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils

import android.os.Looper
import bolts.Task
import com.bytedance.crash.f.b
import com.bytedance.crash.j.a_2
import com.bytedance.crash.upload.f
import com.bytedance.crash.util.u
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.db.MonitorLogDao
import java.util.concurrent.Callable

/**
 * 事件上报器
 */
object EventReporter {

    /**
     * Callable wrapper so that a built body can be reported through Task.callInBackground.
     */
    private class ReportEventTask(private val body: b) : Callable<Unit> {
        override fun call() {
            reportEvent(body)
        }
    }

    private class FlushTask : Callable<Unit> {
        override fun call() {
            reportSensitiveEvents()
        }
    }

    /**
     * 敏感 API 上报
     */
    fun reportSensitiveEvents() {
        val monitorLogs = MonitorLogDao.getInstance().queryAll()

        // Nothing is reported when a_2.a returns false for this tag.
        if (!a_2.a("npth_privacy_detection_dynamic")) {
            return
        }

        monitorLogs.forEach { events ->
            val logType = DetectionUtils.getSceneTag(events.triggerScene)
            // eventErrorTimeMills keeps its default of -1 here, so toEventMap leaves
            // EventErrorTimeMills out of the filters.
            val params = FilterParams(
                "SensitivePermissionDynamicDetectionException",
                events.eventSubType,
                logType,
                events.eventId,
                events.eventName,
                events.triggerScene,
                events.currentPage
            )
            val filters = toEventMap(params)

            reportEnsure(
                "SensitivePermissionDynamicDetectionException",
                events.eventSubType,
                logType,
                events.errorStack,
                mutableMapOf(
                    "EventId" to events.eventId,
                    "EventName" to events.eventName,
                    "EventSubType" to events.eventSubType,
                    "EventCurrentPage" to events.currentPage,
                    "EventTriggerScene" to events.triggerScene
                ),
                mutableMapOf(
                    "EventPageStack" to events.pageStack
                ),
                filters
            )
        }
    }

    fun flushPending() {
        // Keeps the database read and the report off the main thread; on any other thread the
        // flush runs on the caller.
        if (DetectionUtils.isMainThread()) {
            Task.callInBackground(FlushTask())
        } else {
            reportSensitiveEvents()
        }
    }

    /**
     * 上报不可达（不符合预期）的逻辑
     */
    fun reportEnsure(
        eventType: String,
        monitorTypeValue: String?,
        logType: String,
        errorStack: String?,
        details: Map<String, String>,
        stacks: Map<String, List<String>>,
        filters: Map<String, String>?
    ) {
        // 进行上报
        val codeStack = StackTraceElement(javaClass.name, "", "", 0)
        val body = b.a(
            codeStack,
            errorStack ?: u.a(Throwable(eventType)),
            monitorTypeValue,
            if (Looper.getMainLooper() == Looper.myLooper()) "MainThread" else "SubThread",
            true,
            "EnsureNotReachHere",
            logType
        )
        // Entries with an empty key or value are dropped, in details, stacks and filters alike.
        details.forEach {
            if (it.value.isNotEmpty() && it.key.isNotEmpty()) {
                body.b(
                    it.key,
                    it.value
                )
            }
        }
        stacks.forEach {
            if (it.value.isNotEmpty() && it.key.isNotEmpty()) {
                body.a(
                    it.key,
                    it.value
                )
            }
        }
        filters?.let { map ->
            map.forEach {
                if (it.value.isNotEmpty() && it.key.isNotEmpty()) {
                    body.a(
                        it.key,
                        it.value
                    )
                }
            }
        }

        // 主线程上报通过异步线程回调
        if (DetectionUtils.isMainThread()) {
            // Calls coming from FlushTask do not take this branch, since that task already runs in
            // the background.
            Task.callInBackground(ReportEventTask(body))
        } else {
            reportEvent(body)
        }
    }

    fun reportEvent(body: b) {
        f.a(body)
    }

    /**
     * 将上下文相关信息转为 Map
     */
    fun toEventMap(params: FilterParams): Map<String, String> {
        // Only non-null fields are added, in a fixed insertion order; example:
        // FilterParams(eventType = "X", eventLogType = "tag") gives {EventType=X,
        // EventLogType=tag}.
        val filters = mutableMapOf<String, String>()
        params.eventType?.let { type ->
            filters.put("EventType", type)
        }
        params.eventSubType?.let { subType ->
            filters.put("EventSubType", subType)
        }
        params.eventLogType?.let { logType ->
            filters.put("EventLogType", logType)
        }
        params.eventId?.let { eventId ->
            filters.put("EventId", eventId)
        }
        params.eventName?.let { name ->
            filters.put("EventName", name)
        }
        params.eventTriggerScene?.let { scene ->
            filters.put("EventTriggerScene", scene)
        }
        params.eventCurrentPage?.let { page ->
            filters.put("EventCurrentPage", page)
        }
        // The default of -1, and also zero, mean no time and add no entry.
        if (params.eventErrorTimeMills > 0) {
            filters.put("EventErrorTimeMills", params.eventErrorTimeMills.toString())
        }
        return filters
    }
}
