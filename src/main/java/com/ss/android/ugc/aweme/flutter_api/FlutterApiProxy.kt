package com.ss.android.ugc.aweme.flutter_api

import android.os.Build
import com.bytedance.ies.ugc.aweme.plugin.service.IPluginService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.plugin.PluginService

/**
 * A wrapper of [IFlutterApi] service provided by `Flutter` plugin.
 * This class is a class which you should feel safe to reference in the code
 * that may or may not be installed and load the `Flutter` plugin.
 */
object FlutterApiProxy {
    val INSTANCE: FlutterApiProxy
        get() = this

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Volatile lets the unlocked null check in getService see a value written under the lock.
     */
    @Volatile
    private var realFlutterApi: IFlutterApi? = null

    private fun getRealFlutterApi(): IFlutterApi? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 109458)
        if (proxyResult.isSupported) {
            return proxyResult.result as IFlutterApi?
        }
        // Below Lollipop null is returned without checking whether the plugin is installed.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) null
        else if ((PluginService.
                createIPluginServicebyMonsterPlugin(false) as IPluginService).checkPluginInstalled(
                "com.ss.android.ugc.aweme.flutter")){
                if (realFlutterApi == null) {
                    try {
                        // Reflection keeps this class from linking to the plugin class; any load
                        // failure leaves the field null.
                        realFlutterApi = Class.forName("com.ss.android.ugc.aweme.flutter.FlutterPluginImpl").
                        getConstructor().newInstance() as IFlutterApi
                    } catch (throwable: Throwable) {
                        // plugin implementation could not be loaded; stays null
                    }
                }
                realFlutterApi
            } else null
    }

    @Synchronized
    fun getService(): IFlutterApi? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 109457)
        if (proxyResult.isSupported) {
            return proxyResult.result as IFlutterApi?
        }
        // A null result is not cached, so later calls retry once the plugin is installed or
        // loadable.
        if (realFlutterApi == null) {
            synchronized(this) {
                if (realFlutterApi == null) {
                    realFlutterApi = getRealFlutterApi()
                }
            }
        }
        return realFlutterApi
    }
}
