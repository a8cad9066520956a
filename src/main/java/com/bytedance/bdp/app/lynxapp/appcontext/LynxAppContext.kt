/*
 * Holds the context of a Lynx app: the application Context, the optional startup parameters, the
 * launch scheme, an AppRuntime used as app info and a session monitor built over that AppRuntime.
 * The init block sets the debug flag when the object is constructed. initServiceMap registers one
 * implementation per service interface, and each implementation is constructed with this context.
 * getAppInfo, getCurrentActivity and getApplicationContext answer the base wrapper straight from
 * these fields.
 */
package com.bytedance.bdp.app.lynxapp.appcontext

import android.app.Activity
import android.content.Context
import com.bytedance.bdp.app.lynxapp.appinfo.AppRuntime
import com.bytedance.bdp.app.lynxapp.debug.LynxDebugConfig
import com.bytedance.bdp.app.lynxapp.monitor.LynxSessionMonitor
import com.bytedance.bdp.app.lynxapp.monitor.LynxSessionMonitorApi
import com.bytedance.bdp.app.lynxapp.service.forebackground.ForeBackgroundServiceImpl
import com.bytedance.bdp.app.lynxapp.hostservice.LynxAppHostService
import com.bytedance.bdp.app.lynxapp.identifier.RequestIdentifierService
import com.bytedance.bdp.app.lynxapp.launch.LaunchScheduler
import com.bytedance.bdp.app.lynxapp.launch.LynxAppLaunchService
import com.bytedance.bdp.app.lynxapp.service.request.LynxNetRequestService
import com.bytedance.bdp.app.lynxapp.storage.AppStorageService
import com.bytedance.bdp.app.lynxapp.service.storage.AppStorageServiceImpl
import com.bytedance.bdp.app.lynxapp.window.LynxAppWindowContainer
import com.bytedance.bdp.appbase.BaseAppContextWrapper
import com.bytedance.bdp.appbase.core.AppInfo
import com.bytedance.bdp.appbase.service.protocol.api.ApiService
import com.bytedance.bdp.appbase.service.protocol.forebackground.ForeBackgroundService
import com.bytedance.bdp.appbase.service.protocol.host.HostService
import com.bytedance.bdp.appbase.service.protocol.identifier.IdentifierService
import com.bytedance.bdp.appbase.service.protocol.request.NetRequestService
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.cpapi.lynx.impl.LynxApiService

class LynxAppContext(applicationContext: Context, startUpParam: BdpStartUpParam?, val scheme: String) : BaseAppContextWrapper() {

    private val appContext: Context = applicationContext

    /**
     * The monitor below captures this initial AppRuntime, so assigning a new one later changes
     * what getAppInfo returns but not the object the monitor tags its events with.
     */
    var lynxAppInfo = AppRuntime()

    val startUpParam = startUpParam

    val sessionMonitor: LynxSessionMonitorApi = LynxSessionMonitor(lynxAppInfo)


    override fun getAppInfo(): AppInfo {
        return lynxAppInfo
    }

    var runtime: LynxAppWindowContainer? = null

    @JvmField
    var currentActivity: Activity? = null

    override fun getCurrentActivity(): Activity? {
        return currentActivity
    }

    override fun getApplicationContext(): Context {
        return appContext
    }

    /**
     * Decides debug mode from the application Context and copies the same value into BdpManager,
     * so both places agree.
     */
    init {
        LynxDebugConfig.debugMode = LynxDebugConfig.checkDebugMode(applicationContext)
        BdpManager.getInst().setDebugMode(LynxDebugConfig.debugMode)
    }

    /**
     * Each service is keyed by its interface class, and callers look up the implementation by that
     * class through getService.
     */
    override fun initServiceMap() {
        registerService(LynxAppLaunchService::class.java, LaunchScheduler(this))
        registerService(ForeBackgroundService::class.java, ForeBackgroundServiceImpl(this))
        registerService(IdentifierService::class.java, RequestIdentifierService(this))
        registerService(NetRequestService::class.java, LynxNetRequestService(this))
        registerService(ApiService::class.java, LynxApiService(this))
        registerService(HostService::class.java, LynxAppHostService(this))
        registerService(AppStorageService::class.java, AppStorageServiceImpl(this))
    }

}
