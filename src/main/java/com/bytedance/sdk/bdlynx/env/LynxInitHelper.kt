package com.bytedance.sdk.bdlynx.env

import android.app.Application
import com.bytedance.sdk.bdlynx.core.log.LynxLogger

/** Checks, before the components are registered, that the SDK's plugin kernel has its Application. */
object LynxInitHelper {
    fun init(application: Application) {
        if (com.bytedance.bdp.init.BdpSdk.getApplication() !== application) {
            com.bytedance.bdp.init.BdpSdk.setApplication(application)
        }
        LynxLogger.info("LynxInitHelper", "init ${application.packageName}")
    }
}
