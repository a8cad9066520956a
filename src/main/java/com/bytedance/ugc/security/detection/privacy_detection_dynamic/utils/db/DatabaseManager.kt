/*
 * Holds one lazily opened writable SQLite handle to the detection log database and runs replace,
 * raw query and exec calls through it. Each public method first calls isUnavailable, which reopens
 * the handle through openDatabase when it is missing or closed. Each method returns -1, null or
 * false on failure instead of throwing. When opening throws, the user may see a low storage
 * warning.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.PrivacyDetector
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.StorageUtils
import com.ss.android.ugc.aweme.R

class DatabaseManager private constructor() {

    /**
     * Created on the first open and kept, so every later reopen reuses the same helper for the
     * same file.
     */
    private var openHelper: MonitorLogOpenHelper? = null
    private var database: SQLiteDatabase? = null
    /**
     * Name of the file behind database; an open handle is reused only when this matches the name
     * being opened.
     */
    private var dbName: String? = null

    companion object {
        private object Holder {
            val INSTANCE = DatabaseManager()
        }

        private val instance: DatabaseManager = Holder.INSTANCE

        fun getInstance() = instance
    }

    /**
     * Returns true only when no handle could be obtained, after one reopen attempt when the held
     * handle is null or closed.
     */
    private fun isUnavailable(): Boolean {
        if (database == null || database?.isOpen != true) {
            database = openDatabase()
        }

        return if (database == null) {
            true
        } else {
            false
        }
    }

    private fun openDatabase(): SQLiteDatabase? {
        try {
            val current = database
            if (current != null && current.isOpen
                    && TextUtils.equals("db_dynamic_detection_xx", dbName)) {
                return database
            }

            try {
                // A closed or differently named handle is closed first, and a failure there is
                // ignored so the reopen still runs.
                database?.close()
            } catch (e: Exception) {
            }

            if (openHelper == null) {
                openHelper = MonitorLogOpenHelper(PrivacyDetector.application, "db_dynamic_detection_xx")
            }
            database = openHelper!!.writableDatabase
            dbName = "db_dynamic_detection_xx"
            return database
        } catch (e: Exception) {
            // Opening failed: warn the user when external storage is running low
            val context = PrivacyDetector.application
            // Free space counts as 0 when external storage is unavailable, so the warning below is
            // always shown in that case.
            val size = if (!StorageUtils.isStorageAvailable(context)) {
                0L
            } else {
                val path = Environment.getExternalStorageDirectory()
                val statFs = StatFs(path.path)
                // Older API levels multiply blocks by block size as a Long, for example 4096
                // blocks of 4096 bytes gives 16,777,216 bytes.
                if (Build.VERSION.SDK_INT >= 18) {
                    statFs.availableBytes
                } else {
                    val availableBlocks = statFs.availableBlocks
                    val blockSize = statFs.blockSize
                    availableBlocks.toLong() * blockSize
                }
            }
            // The limit is 20,971,520 bytes, so the 16,777,216 byte example above shows the toast.
            if (size < (20 * 1024 * 1024)) {
                // String resource id of the low storage warning
                UIUtils.displayToast(context, R.string.privacy_detection_storage_low)
            }
        }

        return database
    }

    fun replaceRow(table: String, nullColumnHack: String?, values: ContentValues): Long {
        return if (isUnavailable() || table.isBlank()) {
            -1
        } else
            try {
                // Returns the new row id, or -1 when replace throws or the handle is gone.
                database?.replace(table, null, values) ?: -1
            } catch (e: Exception) {
                -1
            }
    }

    fun query(sql: String, args: Array<String>?): Cursor? {
        return if (isUnavailable() || sql.isBlank()) {
            null
        } else
            try {
                // The caller owns the returned Cursor and must close it.
                database?.rawQuery(sql, args)
            } catch (e: Exception) {
                null
            }
    }

    fun execute(sql: String): Boolean {
        return if (isUnavailable()) {
            false
        } else
            try {
                database?.execSQL(sql)
                true
            } catch (e: Exception) {
                false
            }
    }
}
