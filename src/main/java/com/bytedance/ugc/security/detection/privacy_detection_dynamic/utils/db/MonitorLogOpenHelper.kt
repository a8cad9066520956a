/*
 * Creates and upgrades the monitor log table at schema version 2, building the column list from
 * every LogColumn entry.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class MonitorLogOpenHelper(context: Context?, name: String?)
    : SQLiteOpenHelper(context, name, null, 2) {

    override fun onCreate(db: SQLiteDatabase?) {
        db ?: return
        val sqlBuilder = StringBuilder()
        // Produces for example create table if not exists DYNAMIC_DETECTION_MONITOR_LOG (ID
        // INTEGER PRIMARY KEY AUTOINCREMENT,TIME_STAMP INTEGER,...,EVENT_CURRENT_PAGE TEXT);
        sqlBuilder.append("create table if not exists $DYNAMIC_DETECTION_MONITOR_LOG (")
        for (logColumn in LogColumn.values()) {
            sqlBuilder.append("${logColumn.KEY} ${logColumn.TYPE},")
        }

        // Drop the trailing comma before closing the column list
        val subSql = sqlBuilder.toString().substring(0, sqlBuilder.length - 1)
        val sql = StringBuilder()
        sql.append("$subSql);")

        db.execSQL(sql.toString())
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db ?: return

        // Existing databases skip onCreate, so a version 1 table gets the current page column
        // here; any new LogColumn entry likewise needs an upgrade step and a higher version.
        if (oldVersion < 2) {
            val sql = StringBuilder()
            sql.append("alter table $DYNAMIC_DETECTION_MONITOR_LOG add column")
            sql.append(" ${LogColumn.COLUMN_EVENT_CURRENT_PAGE.KEY}")
            sql.append(" ${LogColumn.COLUMN_EVENT_CURRENT_PAGE.TYPE}")
            db.execSQL(sql.toString())
        }
    }

    companion object {
        /**
         * Must equal the table name used in MonitorLogDao, whose SQL targets this table.
         */
        private const val DYNAMIC_DETECTION_MONITOR_LOG = "DYNAMIC_DETECTION_MONITOR_LOG"
    }
}
