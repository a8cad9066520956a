/*
 * Reads strings from the private "key_value_store" preferences. from() builds a new wrapper on
 * each call.
 */
package com.ss.android.ugc.aweme.app.services

import android.content.Context

/** The app's kept key values ("key_value_store" preferences). */
class KeyValueStore private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("key_value_store", Context.MODE_PRIVATE)

    /**
     * The elvis turns a null result into the default, so callers always get a non-null String.
     */
    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

    companion object {
        @JvmStatic
        fun from(context: Context): KeyValueStore = KeyValueStore(context)
    }
}
