package com.ss.android.ugc.aweme.utils

import android.content.Context
import com.bytedance.ies.ugc.appcontext.AppContextManager

/**
 * The contacts prompts kept on the device: the uid whose system permission request is pending, and
 * how often the in-app dialog was shown and submitted from each page.
 */
object ContactPermissionStore {
    val store: ContactPermissionStore
        get() = this

    private fun prefs() = AppContextManager.getApplicationContext().getSharedPreferences("contact_permission_store", Context.MODE_PRIVATE)

    fun save(uid: String) = prefs().edit().putString("pending_uid", uid).apply()

    fun remove(uid: String) {
        if (pendingUid() == uid) {
            prefs().edit().remove("pending_uid").apply()
        }
    }

    fun pendingUid(): String? = prefs().getString("pending_uid", null)

    fun recordShown(enterFrom: String?) = bump("shown_" + (enterFrom ?: ""))

    fun recordSubmitted(enterFrom: String?) = bump("submitted_" + (enterFrom ?: ""))

    fun count(key: String): Int = prefs().getInt(key, 0)

    private fun bump(key: String) = prefs().edit().putInt(key, count(key) + 1).apply()
}
