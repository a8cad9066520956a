/*
 * Logging contract taking tag, level and message, where the throwable defaults to null.
 */
package com.bytedance.sdk.bdlynx.core.adapter

interface Logger2 {
    fun log(tag: String?, level: String?, msg: String?, throwable: Throwable? = null)
}
