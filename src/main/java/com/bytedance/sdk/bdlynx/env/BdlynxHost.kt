package com.bytedance.sdk.bdlynx.env

import android.app.Application
import com.bytedance.sdk.bdlynx.core.LynxComponent
import com.bytedance.sdk.bdlynx.core.LynxRuntime
import com.bytedance.sdk.bdlynx.resource.model.ResourceProvider

/**
 * The host's configuration, set in BDLynxManager.init's block: app info, the Lynx config, an
 * optional initializer that takes over the Lynx setup, and the host's components and providers.
 */
object BdlynxHost {
    var enabled: Boolean = true
    var appId: String = ""
    var appVersion: String = ""
    var appName: String = ""
    var deviceId: String = ""
    var debug: Boolean = false
    private var depend: LynxConfig? = null
    private var initializer: LynxInitializer? = null
    var componentsProvider: (() -> List<LynxComponent>?)? = null
    var providersProvider: (() -> List<ResourceProvider>?)? = null

    fun isDebug(): Boolean = debug

    fun getApplication(): Application? = LynxRuntime.context as Application?

    /** The host's Lynx config; without one, no extra behaviours and the network template provider. */
    fun getDepend(): LynxConfig = depend ?: object : LynxConfig {
        override val behaviors: List<com.lynx.tasm.behavior.Behavior>? = null
        override val templateProvider: com.lynx.tasm.provider.AbsTemplateProvider? = null
    }

    fun getInitializer(): LynxInitializer? = initializer

    fun setDepend(config: LynxConfig) {
        depend = config
    }

    fun setInitializer(hostInitializer: LynxInitializer) {
        initializer = hostInitializer
    }
}
