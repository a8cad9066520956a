/*
 * Service that builds a ServiceProvider2 for a context, or returns null when it cannot.
 */
package com.bytedance.sdk.bdlynx.core.service

import android.content.Context
import com.bytedance.sdk.bdlynx.core.ServiceProvider2

@Suppress("unused")
interface ComponentFactory : LynxService {
    fun createServiceProvider(context: Context): ServiceProvider2?
}
