package com.bytedance.ugc.security.detection.privacy_detection_dynamic.model

/**
 * One sensitive-API event: the start that waits for its end, or a row of the monitor log.
 */
class EventRecord {
    var eventId: String = ""
    var eventName: String = ""
    var eventSubType: String = ""
    var inBackground: Boolean = false
    var throwable: Throwable? = null
    var pageStack: List<String> = emptyList()
    var currentPage: String = ""
    var triggerScene: String = ""
    var createTime: Long = 0L

    /** The pairing key; the log keeps it as REAL_KEY. */
    var realKey: String? = null
    var key: String?
        get() = realKey
        set(value) {
            realKey = value
        }

    /** The call stack; the log keeps it as EVENT_CALL_STACK, reports send it as the error stack. */
    var callStack: String? = null
    var exceptionStack: String?
        get() = callStack
        set(value) {
            callStack = value
        }
    val errorStack: String?
        get() = callStack
}
