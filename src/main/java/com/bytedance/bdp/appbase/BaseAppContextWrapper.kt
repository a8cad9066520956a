/*
 * Keeps the app context's registry of ContextService instances, keyed by service interface class.
 * Construction sets up the status bar helpers with the host application. The registry fills lazily
 * on the first getService call: the base implementations go in first, then whatever the subclass
 * adds through initServiceMap. destroy notifies each registered service and empties the registry.
 */
package com.bytedance.bdp.appbase

import android.app.Activity
import com.bytedance.bdp.appbase.base.ContextService
import com.bytedance.bdp.appbase.base.SandboxAppContext
import com.bytedance.bdp.appbase.base.launchcache.meta.MetaServiceImpl
import com.bytedance.bdp.appbase.base.launchcache.pkg.LaunchCachePkgServiceImpl
import com.bytedance.bdp.appbase.base.ui.listener.UiStatusBarInitializer
import com.bytedance.bdp.appbase.base.ui.statusbar.StatusBarManager
import com.bytedance.bdp.appbase.pkgloader.streamloader.StreamLoaderServiceImpl
import com.bytedance.bdp.appbase.service.session.UserSessionServiceImpl
import com.bytedance.bdp.appbase.service.permission.AppPermissionService
import com.bytedance.bdp.appbase.service.protocol.ad.site.AdSiteService
import com.bytedance.bdp.appbase.service.protocol.ad.site.AdSiteServiceImpl
import com.bytedance.bdp.appbase.service.protocol.report.ReportProtocolService
import com.bytedance.bdp.appbase.service.protocol.impl.appinfo.AppInfoServiceImpl
import com.bytedance.bdp.appbase.service.protocol.impl.report.core.ReportServiceImpl
import com.bytedance.bdp.appbase.service.protocol.c.ProtocolLoadService
import com.bytedance.bdp.appbase.service.protocol.launchcache.MetaService
import com.bytedance.bdp.appbase.service.protocol.launchcache.StreamPackageService
import com.bytedance.bdp.appbase.service.protocol.permission.PermissionService
import com.bytedance.bdp.appbase.service.protocol.report.ReportService
import com.bytedance.bdp.appbase.service.protocol.session.UserSessionService
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpContextService

abstract class BaseAppContextWrapper : BaseAppContext() {
    /**
     * getService looks services up by the exact class they were registered under, not by subtype.
     */
    private val mContextServiceMap: MutableMap<Class<*>, ContextService<*>> = HashMap()
    private var mDestroyed: Boolean = false

    /**
     * Runs on construction, before any service exists, so status bar setup relies only on the host
     * application fetched from BdpManager.
     */
    init {
        // 框架初始化
        val hostApp = BdpManager.getInst().getService(BdpContextService::class.java).hostApplication

        // init statusBarManager
        StatusBarManager.init(hostApp)
        UiStatusBarInitializer.init(hostApp)
    }

    /**
     * Called once, after the base services are registered and inside the initialization lock;
     * registering a class already used there replaces the base implementation.
     */
    abstract fun initServiceMap()

    private var mHasInitServiceMap = false

    /**
     * Each service gets onDestroy before the map is cleared; the init flag stays set, so a later
     * getService finds an empty map instead of rebuilding it.
     */
    override fun destroy() {
        mDestroyed = true
        mContextServiceMap.forEach {
            it.value.onDestroy()
        }
        mContextServiceMap.clear()
    }

    override fun getCurrentActivity(): Activity? {
        return null
    }

    override fun <T : ContextService<out SandboxAppContext>> getService(interfaceClass: Class<T>): T {
        if (!mHasInitServiceMap) {
            // The lock is the class object, shared by every instance of every subclass; the second
            // check stops a waiting thread from registering everything twice.
            synchronized(BaseAppContextWrapper::class.java) {
                if (!mHasInitServiceMap) {
                    initContextServiceMap()
                    mHasInitServiceMap = true
                }
            }
        }
        // Unchecked cast of whatever was registered under interfaceClass.
        return mContextServiceMap[interfaceClass] as T
    }

    private fun initContextServiceMap() {
        // 设置基础service实现类
        registerService(ReportService::class.java, ReportServiceImpl(this))
        registerService(MetaService::class.java, MetaServiceImpl(this))
        registerService(StreamPackageService::class.java, LaunchCachePkgServiceImpl(this))
        registerService(ReportProtocolService::class.java, AppInfoServiceImpl(this))
        registerService(ProtocolLoadService::class.java, StreamLoaderServiceImpl(this))
        registerService(AdSiteService::class.java, AdSiteServiceImpl(this))
        registerService(PermissionService::class.java, AppPermissionService(this))
        registerService(UserSessionService::class.java, UserSessionServiceImpl(this))
        // 由子类实现service的注册
        initServiceMap()
    }

    /**
     * A later call with the same serviceClass overwrites the earlier entry.
     */
    fun <T1 : SandboxAppContext, T2 : ContextService<T1>> registerService(serviceClass: Class<T2>, serviceInterface: T2) {
        mContextServiceMap[serviceClass] = serviceInterface
    }
}
