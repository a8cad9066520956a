/*
 * Stores detection event records in the monitor log table and hands them back on a later run. Each
 * insert stamps the row with this instance's creation time. queryAll returns only rows with a
 * different stamp and then deletes them, so rows from earlier processes are read once while this
 * process's rows stay. All SQL goes through the shared DatabaseManager, whose failures show up
 * here as empty results or dropped writes.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.db

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.model.EventRecord
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.JsonUtils

class MonitorLogDao private constructor() {

    /**
     * Fixed for the life of the singleton and written into every inserted row; it is the marker
     * that separates this run's rows from older ones.
     */
    private val createTime: Long = System.currentTimeMillis()

    fun queryAll(): List<EventRecord> {
        val records = ArrayList<EventRecord>()
        val cursorStatement = StringBuilder()
        cursorStatement.append("select * from $DYNAMIC_DETECTION_MONITOR_LOG where ")
        // For example, with createTime 1000, rows stamped 900 are selected and rows stamped 1000
        // are left out.
        cursorStatement.append("${LogColumn.COLUMN_TIME_STAMP.KEY} <> $createTime")

        val queryResult = DatabaseManager.getInstance().query(cursorStatement.toString(), null)
        if (queryResult != null) {
            while (queryResult.moveToNext()) {
                val item = readRecord(queryResult)
                item ?: continue

                records.add(item)
            }

            // Closed here because DatabaseManager.query leaves the cursor to its caller.
            queryResult.close()
        }

        // The delete uses the same condition as the select, so it removes the rows just read; it
        // is skipped when none were found.
        if (records.isNotEmpty()) {
            val deleteStatement = StringBuilder()
            deleteStatement.append("delete from $DYNAMIC_DETECTION_MONITOR_LOG where ")
            deleteStatement.append("${LogColumn.COLUMN_TIME_STAMP.KEY} <> $createTime")

            DatabaseManager.getInstance().execute(deleteStatement.toString())
        }

        return records
    }

    fun insert(eventRecord: EventRecord?) {
        eventRecord ?: return

        // No ID is supplied, and ID is the only unique column, so each call adds a new row with an
        // autoincremented ID; a failed write is ignored.
        DatabaseManager.getInstance()
            .replaceRow(DYNAMIC_DETECTION_MONITOR_LOG, null, toContentValues(eventRecord))
    }

    private fun toContentValues(eventRecord: EventRecord): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(LogColumn.COLUMN_TIME_STAMP.KEY, createTime)
        contentValues.put(LogColumn.COLUMN_REAL_KEY.KEY, eventRecord.realKey)
        contentValues.put(LogColumn.COLUMN_EVENT_ID.KEY, eventRecord.eventId)
        contentValues.put(LogColumn.COLUMN_EVENT_NAME.KEY, eventRecord.eventName)
        contentValues.put(LogColumn.COLUMN_EVENT_SUB_TYPE.KEY, eventRecord.eventSubType)
        contentValues.put(LogColumn.COLUMN_EVENT_CALL_STACK.KEY, eventRecord.callStack)
        // The page stack is stored as a JSON string. readRecord parses it back into a list.
        contentValues.put(LogColumn.COLUMN_EVENT_PAGE_STACK.KEY,
            JsonUtils.toJson(eventRecord.pageStack))
        contentValues.put(LogColumn.COLUMN_EVENT_TRIGGER_SCENE.KEY, eventRecord.triggerScene)
        contentValues.put(LogColumn.COLUMN_EVENT_CURRENT_PAGE.KEY, eventRecord.currentPage)

        return contentValues
    }

    companion object {
        private val instance: MonitorLogDao = Holder.INSTANCE

        fun getInstance() = instance

        private object Holder {
            val INSTANCE = MonitorLogDao()
        }

        private const val DYNAMIC_DETECTION_MONITOR_LOG = "DYNAMIC_DETECTION_MONITOR_LOG"

        private fun readRecord(cursor: Cursor?): EventRecord? {
            cursor ?: return null
            return EventRecord().also {
                // Columns are looked up by name, and a NULL value becomes an empty string.
                it.realKey = cursor.getString(cursor.getColumnIndex(LogColumn.COLUMN_REAL_KEY.KEY)) ?: ""
                it.eventId = cursor.getString(cursor.getColumnIndex(LogColumn.COLUMN_EVENT_ID.KEY)) ?: ""
                it.eventName = cursor.getString(cursor.getColumnIndex(LogColumn.COLUMN_EVENT_NAME.KEY)) ?: ""
                it.eventSubType = cursor.getString(cursor.getColumnIndex(LogColumn.COLUMN_EVENT_SUB_TYPE.KEY)) ?: ""
                it.callStack = cursor.getString(cursor.getColumnIndex(LogColumn.COLUMN_EVENT_CALL_STACK.KEY)) ?: ""
                val pageStack = cursor.getString(cursor.getColumnIndex(LogColumn.COLUMN_EVENT_PAGE_STACK.KEY))
                // When fromJson returns null, the page stack becomes an empty list.
                it.pageStack = JsonUtils.fromJson(pageStack, Array<String>::class.java)?.toList() ?: emptyList()
                it.triggerScene = cursor.getString(cursor.getColumnIndex(LogColumn.COLUMN_EVENT_TRIGGER_SCENE.KEY)) ?: ""
                it.currentPage = cursor.getString(cursor.getColumnIndex(LogColumn.COLUMN_EVENT_CURRENT_PAGE.KEY)) ?: ""
            }
        }

        @JvmStatic
        fun deleteByKey(realKey: String?) {
            realKey ?: return

            val deleteStatement = StringBuilder()
            deleteStatement.append("delete from $DYNAMIC_DETECTION_MONITOR_LOG where ")
            // sqlEscapeString wraps the key in single quotes and doubles any quote inside it, so
            // ab'c becomes 'ab''c'; a null key deletes nothing.
            deleteStatement.append("${LogColumn.COLUMN_REAL_KEY.KEY} = ${DatabaseUtils.sqlEscapeString(realKey)}")
            DatabaseManager.getInstance().execute(deleteStatement.toString())
        }
    }
}
