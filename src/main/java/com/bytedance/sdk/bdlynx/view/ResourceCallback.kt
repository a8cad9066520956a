package com.bytedance.sdk.bdlynx.view

import com.bytedance.sdk.bdlynx.f.c.ResourceRequest

/**
 * The callback to notify the result of requesting resource.
 */
internal interface ResourceCallback {
    fun notifyResult(uri: String, status: String = "")
    fun notifyResult(request: ResourceRequest, status: String = "")

    companion object
}
