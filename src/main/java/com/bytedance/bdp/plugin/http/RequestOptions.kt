package com.bytedance.bdp.plugin.http

/**
 * Defaults are zero and null. Applied unchanged, they replace Request's 30-second timeouts.
 */
class RequestOptions {

    var enabled = false
    var policy: Request.RequestPolicy? = null
    var connectTimeout: Long = 0L
    var readTimeout: Long = 0L
    var writeTimeout: Long = 0L
}
