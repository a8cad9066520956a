package com.ss.android.ugc.aweme.friends.storage

import android.content.Context
import com.bytedance.ies.ugc.appcontext.AppContextManager

/**
 * The contacts prompt's record, kept on the device: when and how often the prompt asked (its
 * "upload" time and count, which limit the asking), its shows, and whether the user confirmed the
 * upload or granted the permission.
 */
object ContactUploadRecord {
    private fun prefs() = AppContextManager.getApplicationContext().getSharedPreferences("contact_upload_record", Context.MODE_PRIVATE)

    fun setUploaded(uploaded: Boolean) = prefs().edit().putBoolean("uploaded", uploaded).apply()

    fun lastUploadTime(): Long = prefs().getLong("last_upload_time", 0L)

    fun setLastUploadTime(time: Long) = prefs().edit().putLong("last_upload_time", time).apply()

    fun uploadCount(): Int = prefs().getInt("upload_count", 0)

    fun setUploadCount(count: Int) = prefs().edit().putInt("upload_count", count).apply()

    fun setUploadConfirmed(confirmed: Boolean) = prefs().edit().putBoolean("upload_confirmed", confirmed).apply()

    fun setLastShowTime(time: Long) = prefs().edit().putLong("last_show_time", time).apply()

    fun getShowCount(): Int = prefs().getInt("show_count", 0)

    fun setShowCount(count: Int) = prefs().edit().putInt("show_count", count).apply()
}
