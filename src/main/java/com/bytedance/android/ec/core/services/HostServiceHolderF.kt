package com.bytedance.android.ec.core.services

import android.content.Context
import com.bytedance.router.SmartRouter

/**
 * The host's schema service for the store pages: a schema opens as an app route, with the given
 * params added to it.
 */
object HostServiceHolderF {
    @JvmStatic
    fun getHostService(): HostService = HostService

    object HostService {
        fun openSchema(schema: String, params: Map<String, Any>, context: Context): Boolean {
            val route = SmartRouter.buildRoute(context, schema)
            params.forEach { (key, value) -> route.withParam(key, value.toString()) }
            return route.open()
        }
    }
}
