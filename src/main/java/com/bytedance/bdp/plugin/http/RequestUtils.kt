/*
 * Copies a RequestOptions onto an existing Request.
 */
package com.bytedance.bdp.plugin.http

object RequestUtils {

    @JvmStatic
    fun applyOptions(request: Request, options: RequestOptions?) {

        // A null options leaves the request untouched. Otherwise every field is copied, so unset
        // timeouts of 0 replace the 30000 ms defaults.
        options?.apply {
            request.enabled = enabled
            request.policy = policy
            request.connectTimeout = connectTimeout
            request.readTimeout = readTimeout
            request.writeTimeout = writeTimeout
        }
    }
}
