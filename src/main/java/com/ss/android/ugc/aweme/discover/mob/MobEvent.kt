package com.ss.android.ugc.aweme.discover.mob

/**
 * A search card event: the shared fields (code, status, index, schema) are appended as they are
 * set; each event's send adds its own before post logs it.
 */
abstract class MobEvent<T : MobEvent<T>>(event: String) : MobEventBase<T>(event) {

    @Suppress("UNCHECKED_CAST")
    private fun self(): T = this as T

    fun setCode(code: Int): T = self().also { appendParam("code", code.toString()) }

    fun setStatus(status: String?): T = self().also { appendParam("status", status) }

    fun setIndex(index: Int): T = self().also { appendParam("index", index.toString()) }

    fun setSchema(schema: String?): T = self().also { appendParam("schema", schema) }
}
