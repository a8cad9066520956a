/*
 * Stores music settings in Keva repositories named by the caller, through static entry points that
 * forward to one KevaRepo instance. Each KevaRepo call opens the repository by name with the
 * application context and mode 0, so no handle is kept between calls. Strings and Booleans are
 * stored natively, and any other value is written as fastjson text. getList later parses that text
 * back into a typed list.
 */
package com.ss.android.ugc.aweme.music.storage

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.bytedance.keva.Keva

object MusicKevaStore {
    
    private val store = KevaRepo()

    @JvmStatic
    fun getString(key: String, repo: String): String {
        return store.getString3(key, defaultValue = "", repo = repo)
    }

    @JvmStatic
    fun <T> getList(key: String, clazz: Class<T>, repo: String): List<T> {
        return store.getList(key, clazz, repo)
    }

    @JvmStatic
    fun <T> put(key: String, value: T, repo: String) {
        return store.put(key, value, repo)
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean?, repo: String): Boolean {
        return store.getBoolean(key, defaultValue, repo)
    }

    @JvmStatic
    fun remove(key: String, repo: String) {
        return store.remove(key, repo)
    }

    class KevaRepo {

        fun getString3(key: String, defaultValue: String? = "", repo: String): String {
            val keva = Keva.getRepoFromSp(AppContextManager.getApplicationContext(), repo, 0)
            // A null default is replaced with the empty string before the read.
            return keva.getString(key, defaultValue ?: "")
        }

        fun <T> getList(key: String, clazz: Class<T>, repo: String): List<T> {
            val keva = Keva.getRepoFromSp(AppContextManager.getApplicationContext(), repo, 0)
            val json = keva.getString(key, "")
            // An absent or empty value skips parsing and yields a new empty ArrayList.
            return if (!TextUtils.isEmpty(json)) JSON.parseArray(json, clazz) else ArrayList()
        }

        fun <T> put(key: String, value: T, repo: String) {
            val keva = Keva.getRepoFromSp(AppContextManager.getApplicationContext(), repo, 0)
            // A value put as a Boolean is not stored as text, so it must be read back with
            // getBoolean, not getString or getList.
            when (value) {
                is String -> keva.storeString(key, value)
                is Boolean -> keva.storeBoolean(key, value)
                else -> keva.storeString(key, JSON.toJSONString(value))
            }
        }

        fun remove(key: String, repo: String) {
            Keva.getRepoFromSp(AppContextManager.getApplicationContext(), repo, 0).erase(key)
        }

        fun getBoolean(key: String, defaultValue: Boolean?, repo: String): Boolean {
            val keva = Keva.getRepoFromSp(AppContextManager.getApplicationContext(), repo, 0)
            return keva.getBoolean(key, defaultValue ?: false)
        }
    }
}
