/*
 * Holds one HTTP result: a status code plus mutable body, headers, optional stream and error.
 */
package com.bytedance.bdp.plugin.http

import java.io.InputStream

class Response(var code: Int) {

    val type: String = "resp"

    var body: String = ""
    var headers = LinkedHashMap<String, String?>()
    var stream: InputStream? = null
    var error: Throwable? = null

    /**
     * Equality and hash use only the code, so any two 200 responses are equal whatever their
     * bodies.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is Response && code == other.code
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        return "Response(code=$code)"
    }

}
