/*
 * Describes one HTTP call. The method and URL are fixed at construction. Headers, body, policy and
 * the three timeouts are mutable and can be overwritten by RequestUtils.applyOptions.
 */
package com.bytedance.bdp.plugin.http

class Request(val method: String, val url: String) {

    interface RequestPolicy

    /**
     * 30 * 1000 = 30000 ms, the starting value for all three timeouts.
     */
    private val DEFAULT_TIMEOUT = 30 * 1000L

    val headers = LinkedHashMap<String, String?>()
    var enabled = false
    var body: ByteArray? = null
    var policy: RequestPolicy? = null
    var connectTimeout: Long = DEFAULT_TIMEOUT
    var readTimeout: Long = DEFAULT_TIMEOUT
    var writeTimeout: Long = DEFAULT_TIMEOUT

    /**
     * Equality uses only method and URL; headers, body and timeouts are ignored, so requests that
     * differ only in body are equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is Request && method == other.method && url == other.url
    }

    override fun hashCode(): Int {
        var res = method.hashCode()
        res = 31 * res + url.hashCode()
        return res
    }

    override fun toString(): String {
        return "Request(method=$method, url=$url)"
    }

}
