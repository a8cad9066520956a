/*
 * React Native package that registers no native modules and a single FootprintViewManager, so the
 * footprint code reaches JavaScript only as a UI component. Both factory methods first defer to
 * PatchProxy and return its result when it is supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.rn.footprint

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class FootprintReactPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(reactContext), this, changeRedirect, false, 69275)
        if (result.isSupported) {
            return result.result as List<NativeModule>
        }

        return emptyList()
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(reactContext), this, changeRedirect, false, 69274)
        if (result.isSupported) {
            return result.result as List<ViewManager<*, *>>
        }

        // A new FootprintViewManager is built on every call, so each call returns its own manager.
        return listOf(
                FootprintViewManager()
        )
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

}
