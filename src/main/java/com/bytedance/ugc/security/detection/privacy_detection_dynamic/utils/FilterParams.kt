package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils

/**
 * 上报过滤参数
 */
data class FilterParams(
    var eventType: String? = null,       // 主事件类型
    var eventSubType: String? = null,        // 子事件类型
    var eventLogType: String? = null,    // 日志类型
    var eventId: String? = null,     // 子事件码
    var eventName: String? = null,   // 事件名
    var eventTriggerScene: String? = null,   // 触发场景
    var eventCurrentPage: String? = null,    // 当前页面
    var eventErrorTimeMills: Long = -1,  // 错误对应的时间戳
)
