/*
 * Sets up the global Bullet container settings in one pass. It registers a settings bundle, module
 * providers, the application, a loader factory backed by the app's offline config, and the monitor
 * with its listener. It must run only once the app context can be fetched, because that context is
 * cast to Application.
 */
package com.ss.android.ugc.aweme.services

import android.app.Application
import com.bytedance.android.ec.bullet.config.BulletGlobals
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.newmedia.BaseAppData
import com.ss.android.ugc.aweme.bullet.BulletLoaderFactory
import com.ss.android.ugc.aweme.bullet.BulletModuleProvider
import com.ss.android.ugc.aweme.bullet.BulletMonitorDefault
import com.ss.android.ugc.aweme.bullet.BulletMonitorLogger
import com.ss.android.ugc.aweme.bullet.GlobalSettingsBundle

object BulletInitializer {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun init() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 164920).isSupported) {
            return
        }
        val applicationContext =
            AppContextManager.INSTANCE.getApplicationContext() as Application
        // This adds to the list rather than replacing it, so each call to init appends another
        // GlobalSettingsBundle; calling init twice leaves two in the list.
        BulletGlobals.globalSettingsBundles.add(GlobalSettingsBundle())
        BulletGlobals.packageBundle = BulletModuleProvider()
        // Each call of this provider builds a new BulletModuleProvider, separate from the instance
        // stored in packageBundle.
        BulletGlobals.defaultPluginsProvider = {
            BulletModuleProvider()
        }
        BulletGlobals.debug = false
        BulletGlobals.application = applicationContext
        BulletGlobals.bulletConfig = BulletLoaderFactory(applicationContext, BaseAppData.inst().offlineConfig)
        BulletGlobals.monitor = BulletMonitorDefault
        BulletGlobals.monitorListener = BulletMonitorLogger
    }
}
