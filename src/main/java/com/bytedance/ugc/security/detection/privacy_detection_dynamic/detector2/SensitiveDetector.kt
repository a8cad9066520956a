/*
 * Records sensitive calls as events, and pairs a start event with a later end event to report how
 * long it stayed open and whether it crossed a foreground/background change. start reads two
 * remote switches into shared fields and then hands off to the subclass's onDetect, which calls
 * recordStartEvent, recordPairedEvent or recordSensitiveCall. Those methods read the switches, so
 * they act on whatever the latest start set. Start events wait in pendingEvents, under its lock,
 * and in a MonitorLogDao table until a paired call finds them by object hashcode plus event id,
 * reports them and removes them from both.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.detector2

import bolts.Task
import com.bytedance.crash.config.SwitchConfig
import com.bytedance.crash.util.Stack
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.event.EventNameMapper
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.event.EventNameMapper.Holder.TriggerScene.*
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.model.EventRecord
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.ActivityStack
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.DetectionUtils
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.EventReporter
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.FilterParams
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.HashUtils
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.PageStackUtils
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.db.MonitorLogDao

/**
 * ActionToEventFactors is the value a subclass turns into an event id through getEventId; every
 * report, name, category and key below is built from that id, and a null id becomes the text
 * "null" wherever toString is used.
 */
abstract class SensitiveDetector<ActionToEventFactors> {
    protected abstract fun getEventId(sensitiveObj: ActionToEventFactors): Int?

    private val pendingEvents = mutableListOf<Pair<List<String?>, EventRecord>>()
    /**
     * Each holds the switch key when that switch is on, else null; both are rewritten on every
     * start and compared against scene tags in isEnabled.
     */
    private var commonSwitch: String? = null
    private var dynamicSwitch: String? = null
    abstract fun getSupportedIds(): Array<Int>?

    protected abstract fun onDetect(
        owner: Any?,
        value: Any?,
        args: Array<Any?>?,
        flag: Int,
        id: Int,
        detectKey: String?
    )

    /**
     * Gate for all detection: when both switches are off, onDetect is not called, so no start,
     * paired or single event is recorded for this call.
     */
    fun start(
        thiz: Any?,
        key: Any?,
        args: Array<Any?>?,
        associateIndex: Int,
        associateId: Int,
        objHashcode: String?
    ) {
        // A switch holds its own key when it is turned on, otherwise null
        commonSwitch = if (SwitchConfig.isEnabled("npth_privacy_detection_dynamic_common")) {
            "npth_privacy_detection_dynamic_common"
        } else {
            null
        }
        dynamicSwitch = if (SwitchConfig.isEnabled("npth_privacy_detection_dynamic")) {
            "npth_privacy_detection_dynamic"
        } else {
            null
        }
        if (commonSwitch.isNullOrEmpty() && dynamicSwitch.isNullOrEmpty()) {
            return
        }
        onDetect(thiz, key, args, associateIndex, associateId, objHashcode)
    }

    /**
     * Opens an event that waits for a paired end. In the background it is skipped unless the
     * dynamic switch is on; otherwise it builds an EventRecord holding the stack, recent pages,
     * current page and creation time.
     */
    protected fun recordStartEvent(sensitiveObj: ActionToEventFactors, runtimeObjHashcode: String, currentStackThrowable: Throwable) {
        val runtimeInBackground = ActivityStack.getInstance().isReturnedFromBackground
        if (runtimeInBackground && dynamicSwitch.isNullOrEmpty()) {
            return
        }
        var eventRecord = EventRecord()
        val eventId = getEventId(sensitiveObj)
        eventRecord.eventId = eventId.toString()
        eventRecord.eventName = EventNameMapper.eventName(eventId)
        eventRecord.eventSubType = EventNameMapper.eventCategory(eventId)
        eventRecord.inBackground = runtimeInBackground
        eventRecord.throwable = currentStackThrowable
        eventRecord.exceptionStack = Stack.getExceptionStack(currentStackThrowable)
        eventRecord.pageStack = ActivityStack.getInstance().getRecentPages()
        eventRecord.currentPage = ActivityStack.getInstance().getCurrentActivityName()
        // NOT_END scenes mark that no end has been seen yet; the start's inBackground flag is
        // later compared with the end state.
        eventRecord.triggerScene =
            if (eventRecord.inBackground) BACK_START_NOT_END.toString() else FORE_START_NOT_END.toString()
        eventRecord.createTime = System.currentTimeMillis()

        // The dedup key joins trigger scene, formatted page stack and event id, so the same start
        // from the same page path in the same app state is kept only once; when HashUtils.hash
        // returns null, String.hashCode is used instead.
        var sceneHashed = "${eventRecord.triggerScene}${PageStackUtils.format(eventRecord.pageStack)}${eventRecord.eventId}"
        sceneHashed = HashUtils.hash(sceneHashed) ?: sceneHashed.hashCode().toString()

        eventRecord.key = sceneHashed
        synchronized(pendingEvents) {
            // A start whose key is already pending is dropped, which keeps the first record and
            // its createTime.
            val existEvent = pendingEvents.filter { it.first.contains(eventRecord.key) }
            if (existEvent.isNullOrEmpty()) {
                // The entry carries two lookup keys: object hashcode plus event id, which
                // recordPairedEvent searches (hashcode "abc" and id 100100 give "abc100100"), and
                // the scene key used for dedup.
                pendingEvents.add(Pair(mutableListOf("$runtimeObjHashcode${eventRecord.eventId}", eventRecord.key), eventRecord))
                // On the main thread the database write goes to a bolts background task; otherwise
                // it runs inline, still inside the lock.
                if (DetectionUtils.isMainThread()) {
                    Task.callInBackground {
                        MonitorLogDao.getInstance().insert(eventRecord)
                    }
                } else {
                    MonitorLogDao.getInstance().insert(eventRecord)
                }
            }
        }
    }

    /**
     * Reports a single call at once, with no pending state. The scene is fore or back sensitive
     * call, chosen from the current app state, and the defaults for subtype and name come from the
     * event id.
     */
    protected fun recordSensitiveCall(
        sensitiveObj: ActionToEventFactors,
        currentStackThrowable: Throwable,
        eventType: String = "SensitivePermissionDynamicDetectionException",
        eventSubType: String = EventNameMapper.eventCategory(getEventId(sensitiveObj)),
        eventName: String = EventNameMapper.eventName(getEventId(sensitiveObj))
    ) {
        val sceneTypeCode = (if (ActivityStack.getInstance().isReturnedFromBackground) {
            BACK_SENSITIVE_CALL
        } else {
            FORE_SENSITIVE_CALL
        }).toString()
        val sceneType = DetectionUtils.getSceneTag(sceneTypeCode)
        // Reported only when the scene tag equals the key of a switch that the last start turned
        // on.
        if (!isEnabled(sceneType, commonSwitch, dynamicSwitch)) {
            return
        }

        val eventId = getEventId(sensitiveObj).toString()
        val eventCurrentPage = ActivityStack.getInstance().getCurrentActivityName()

        val monitorParams = mutableMapOf<String, String>(
            "EventId" to eventId,
            "EventName" to eventName,
            "EventSubType" to eventSubType,
            "EventCurrentPage" to eventCurrentPage,
            "EventTriggerScene" to sceneTypeCode,
        )

        val monitorLogParams = mutableMapOf<String, List<String>>(
            "EventPageStack" to ActivityStack.getInstance().getRecentPages(),
        )

        val filterParams = FilterParams(eventType, eventSubType, sceneType, eventId, eventName, sceneTypeCode, eventCurrentPage)

        EventReporter.reportEnsure(
            eventType,
            eventSubType,
            sceneType,
            Stack.getExceptionStack(currentStackThrowable),
            monitorParams,
            monitorLogParams,
            EventReporter.toEventMap(filterParams),
        )
    }

    /**
     * Ends pending starts. For each associate id it builds hashcode plus that id's event id and
     * reports every pending entry holding this key, using sensitiveObj's own id, name and
     * category. mapper rewraps the start's stored throwable before its stack is taken.
     */
    protected fun recordPairedEvent(sensitiveObj: ActionToEventFactors, runtimeAssociateIdList: List<ActionToEventFactors>, runtimeObjHashcode: String, eventType: String = "SensitivePermissionDynamicDetectionException", mapper: (Throwable?) -> Throwable) {
        runtimeAssociateIdList?.forEach {
            val runtimeKey = runtimeObjHashcode + getEventId(it).toString()
            synchronized(pendingEvents) {
                // filter returns a new list, so the removal below does not change the list being
                // iterated.
                val attachedEvents = pendingEvents.filter { it.first.contains(runtimeKey) }
                attachedEvents?.let {
                    attachedEvents.forEach { attachedEventPair ->
                        val inBackground = attachedEventPair.second.inBackground // 触发检测时的前后台状态
                        // The start state and the current state pick one of four end scenes; for
                        // example, started in foreground and now in background gives
                        // FORE_START_BACK_END.
                        val runtimeInBackground = ActivityStack.getInstance().isReturnedFromBackground
                        // 事件发生时的场景
                        val endSceneType =
                            if (inBackground && runtimeInBackground) {
                                BACK_START_BACK_END
                            } else if (inBackground && !runtimeInBackground) {
                                BACK_START_FORE_END
                            } else if (!inBackground && runtimeInBackground) {
                                FORE_START_BACK_END
                            } else {
                                FORE_START_FORE_END
                            }
                        val endSceneTypeCode = endSceneType.toString()
                        val endScene = DetectionUtils.getSceneTag(endSceneTypeCode)
                        // This returns only from the current pair's lambda, so the entry stays in
                        // pendingEvents and the table and can still be ended by a later call.
                        if (!isEnabled(endScene, commonSwitch, dynamicSwitch)) {
                            return@forEach
                        }

                        val monitorParams = mutableMapOf<String, String>()

                        val eventId = getEventId(sensitiveObj).toString()
                        val eventName = EventNameMapper.eventName(getEventId(sensitiveObj))
                        val endTimeStamp = System.currentTimeMillis()
                        val eventSubType = EventNameMapper.eventCategory(getEventId(sensitiveObj))
                        // totalDuration runs from the start's createTime to now, whatever scenes
                        // were passed through.
                        val totalDuration = endTimeStamp - attachedEventPair.second.createTime
                        val startTimeStamp = attachedEventPair.second.createTime
                        val reportedForegroundTimeMillis = ActivityStack.getInstance().foregroundTimeMillis
                        val reportedBackgroundTimeMillis = ActivityStack.getInstance().backgroundTimeMillis
                        // Only the background part counts as error. Started in foreground at 1000,
                        // with ActivityStack reporting backgroundTimeMillis 4000, and ended at
                        // 9000 while in background gives FORE_START_BACK_END, error 9000-4000=5000
                        // and total 8000. Start and end both in foreground give 0.
                        val errorDuration = when (endSceneType) {
                            BACK_START_FORE_END -> {
                                reportedForegroundTimeMillis - startTimeStamp
                            }
                            BACK_START_BACK_END -> {
                                endTimeStamp - startTimeStamp
                            }
                            FORE_START_BACK_END -> {
                                endTimeStamp - reportedBackgroundTimeMillis
                            }
                            else -> {
                                0L
                            }
                        }

                        monitorParams["EventId"] = eventId
                        monitorParams["EventName"] = eventName
                        monitorParams["EventSubType"] = eventSubType
                        monitorParams["EventTriggerScene"] = endSceneTypeCode
                        monitorParams["EventCurrentPage"] = attachedEventPair.second.currentPage
                        monitorParams["EventErrorTimeMills"] = errorDuration.toString()
                        monitorParams["EventErrorTime"] = DetectionUtils.formatTime(errorDuration)
                        monitorParams["EventTotalTimeMills"] = totalDuration.toString()
                        monitorParams["EventTotalTime"] = DetectionUtils.formatTime(totalDuration)

                        val monitorLogParams = mutableMapOf<String, List<String>>(
                            "EventPageStack" to attachedEventPair.second.pageStack
                        )

                        val filterParams = FilterParams(eventType, eventSubType, endScene, eventId, eventName, endSceneTypeCode, attachedEventPair.second.currentPage, errorDuration)
                        val reportThrowable = Stack.getExceptionStack(mapper(attachedEventPair.second.throwable))

                        EventReporter.reportEnsure(
                            eventType,
                            eventSubType,
                            DetectionUtils.getSceneTag(endSceneTypeCode),
                            reportThrowable,
                            monitorParams,
                            monitorLogParams,
                            EventReporter.toEventMap(filterParams),
                        )

                        // The stored row is deleted by its scene key, and the pair leaves the
                        // pending list, so each start is reported once.
                        if (DetectionUtils.isMainThread()) {
                            Task.callInBackground {
                                MonitorLogDao.deleteByKey(attachedEventPair.second.key)
                            }
                        } else {
                            MonitorLogDao.deleteByKey(attachedEventPair.second.key)
                        }
                        pendingEvents.remove(attachedEventPair)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when sceneValue is non-empty and equals one of scenes; null switches never
     * match, because a null sceneValue is rejected first.
     */
    private fun isEnabled(sceneValue: String?, vararg scenes: String?): Boolean {
        if (sceneValue.isNullOrEmpty()) {
            return false
        }
        scenes.forEach {
            if (it == sceneValue) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Ends, for [detector], the starts of [associateIds] recorded under [hashcode], their stacks
         * wrapped by [stackWrapper].
         */
        fun <T, R> start(
            detector: SensitiveDetector<Int?>,
            sensitiveObj: Int?,
            associateIds: List<Int?>,
            hashcode: String,
            stackWrapper: (Throwable?) -> Throwable
        ) {
            // mapper is passed by name because eventType's default sits before it.
            detector.recordPairedEvent(sensitiveObj, associateIds, hashcode, mapper = stackWrapper)
        }
    }
}
