/*
 * Lists each column of the monitor log table as a name paired with its SQL type. The open helper
 * builds its create statement from these entries in declaration order.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.db

enum class LogColumn(var KEY: String, var TYPE: String) {
    COLUMN_ID("ID", "INTEGER PRIMARY KEY AUTOINCREMENT"),
    COLUMN_TIME_STAMP("TIME_STAMP", "INTEGER"),
    COLUMN_REAL_KEY("REAL_KEY", "TEXT"),
    COLUMN_EVENT_ID("EVENT_ID", "TEXT"),
    COLUMN_EVENT_NAME("EVENT_NAME", "TEXT"),
    COLUMN_EVENT_SUB_TYPE("EVENT_SUB_TYPE", "TEXT"),
    COLUMN_EVENT_CALL_STACK("EVENT_CALL_STACK", "TEXT"),
    COLUMN_EVENT_PAGE_STACK("EVENT_PAGE_STACK", "TEXT"),
    COLUMN_EVENT_TRIGGER_SCENE("EVENT_TRIGGER_SCENE", "TEXT"),
    COLUMN_EVENT_CURRENT_PAGE("EVENT_CURRENT_PAGE", "TEXT"),

}
