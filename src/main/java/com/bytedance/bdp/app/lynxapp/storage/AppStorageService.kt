/*
 * Declares per-app key-value storage bound to a SandboxAppContext. Values are stored as strings
 * tagged with a data type. Implementations report keys, per-key paths, total and maximum size, and
 * whether storage is enabled.
 */
package com.bytedance.bdp.app.lynxapp.storage

import com.bytedance.bdp.appbase.base.ContextService
import com.bytedance.bdp.appbase.base.SandboxAppContext
import org.json.JSONArray

abstract class AppStorageService(context: SandboxAppContext): ContextService<SandboxAppContext>(context) {
    abstract fun getValue(key: String): String?
    abstract fun isEnabled(): Boolean
    abstract fun putValue(key: String, value: String, dataType: String): Boolean
    abstract fun getKeys(): JSONArray
    abstract fun getKeyPath(key: String): String?
    abstract fun getTotalSize(): Long
    abstract fun containsKey(key: String): Boolean
    abstract fun getMaxSize(): Long

    abstract fun removeValue(key: String): Boolean

    abstract fun clear(): Boolean
}
