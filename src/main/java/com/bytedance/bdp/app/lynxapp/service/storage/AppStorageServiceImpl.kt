/*
 * Keeps each app's key-value storage in its own private SharedPreferences file, named after the
 * app id. Each value is stored under its key, and its data type under the key with TYPE_PREFIX in
 * front. getKeys and getTotalSize skip the type entries. putValue writes only while the size stays
 * under getMaxSize.
 */
package com.bytedance.bdp.app.lynxapp.service.storage

import android.content.Context
import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.app.lynxapp.storage.AppStorageService
import org.json.JSONArray

/**
 * The Lynx app's key-value storage: a preferences file per app id, each value kept with its data
 * type; at most 10 MB of keys and values in all.
 */
class AppStorageServiceImpl(private val appContext: LynxAppContext) : AppStorageService(appContext) {
    private val prefs by lazy {
        appContext.applicationContext.getSharedPreferences("lynxapp_storage_" + (appContext.getAppInfo().appId ?: ""), Context.MODE_PRIVATE)
    }

    override fun getValue(key: String): String? = prefs.getString(key, null)

    override fun isEnabled(): Boolean = true

    override fun putValue(key: String, value: String, dataType: String): Boolean {
        val old = getValue(key)
        // The growth in characters. For example, key "a" with old value "x" replaced by "xyz"
        // grows by 1+3-(1+1) = 2. A new key counts its whole length.
        val grow = key.length + value.length - (old?.let { key.length + it.length } ?: 0)
        // The limit is 10 × 1024 × 1024 = 10,485,760 characters of keys and values. Type entries
        // are not counted.
        if (getTotalSize() + grow > getMaxSize()) {
            return false
        }
        // commit writes at once and returns whether the write succeeded. The value and its type go
        // in one edit.
        return prefs.edit().putString(key, value).putString(TYPE_PREFIX + key, dataType).commit()
    }

    override fun getKeys(): JSONArray = JSONArray(prefs.all.keys.filter { !it.startsWith(TYPE_PREFIX) })

    override fun getKeyPath(key: String): String? = if (containsKey(key)) key else null

    override fun getTotalSize(): Long =
        prefs.all.entries.filter { !it.key.startsWith(TYPE_PREFIX) }.sumOf { (it.key.length + it.value.toString().length).toLong() }

    override fun containsKey(key: String): Boolean = prefs.contains(key)

    override fun getMaxSize(): Long = 10L * 1024 * 1024

    /**
     * Removes the type entry with the value, so no orphan type is left.
     */
    override fun removeValue(key: String): Boolean = prefs.edit().remove(key).remove(TYPE_PREFIX + key).commit()

    override fun clear(): Boolean = prefs.edit().clear().commit()

    override fun onDestroy() {
    }

    companion object {
        private const val TYPE_PREFIX = "__type_"
    }
}
