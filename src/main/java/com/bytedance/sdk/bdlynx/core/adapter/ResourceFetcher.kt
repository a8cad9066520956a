/*
 * Fetches resources with the bdp HTTP types, either blocking and returning the response or
 * asynchronously through a nullable callback.
 */
package com.bytedance.sdk.bdlynx.core.adapter

import android.content.Context
import com.bytedance.bdp.plugin.http.Request
import com.bytedance.bdp.plugin.http.Response

interface ResourceFetcher {
    fun loadAsync(context: Context?, request: Request?, callback: ((Response?) -> Unit)?)

    fun load(context: Context?, request: Request?): Response?
}
