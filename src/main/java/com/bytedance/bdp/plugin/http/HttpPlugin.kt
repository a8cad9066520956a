/*
 * HTTP contract: a request that returns a nullable Response, and an async variant that delivers a
 * Response to a listener.
 */
package com.bytedance.bdp.plugin.http

import android.content.Context
import com.bytedance.bdp.plugin.base.Plugin

interface HttpPlugin : Plugin {
    fun request(context: Context, req: Request): Response?
    fun requestAsync(context: Context, req: Request, listener: (Response) -> Unit)
}
