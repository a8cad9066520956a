/*
 * Sets up the SDK once from a host configuration block, then serves card loads. init applies the
 * block to BdlynxHost and stores the context and enabled flag in LynxRuntime. It records the app
 * identity in AppInfo2 and registers the built-in component and then the host's components. After
 * the environment initializer runs, it registers the host's resource providers and only then sets
 * the initialized flag. loadCard checks that flag. Before init it reports code 1 with no request;
 * after init it starts a monitor and posts a ResourceRegistry.Loader to the main thread.
 */
package com.bytedance.sdk.bdlynx

import android.app.Application
import com.bytedance.bdp.commonbase.threads.ThreadsPluginProxy
import com.bytedance.sdk.bdlynx.core.LynxComponent
import com.bytedance.sdk.bdlynx.core.LynxRuntime
import com.bytedance.sdk.bdlynx.core.model.AppInfo2
import com.bytedance.sdk.bdlynx.core.model.CardRequest
import com.bytedance.sdk.bdlynx.core.log.LynxLogger
import com.bytedance.sdk.bdlynx.core.registry.ComponentRegistry
import com.bytedance.sdk.bdlynx.monitor.MonitorManager
import com.bytedance.sdk.bdlynx.env.BdlynxComponent
import com.bytedance.sdk.bdlynx.env.BdlynxHost
import com.bytedance.sdk.bdlynx.env.LynxEnvInitializer
import com.bytedance.sdk.bdlynx.env.LynxInitHelper
import com.bytedance.sdk.bdlynx.resource.ResourceRegistry
import com.bytedance.sdk.bdlynx.resource.model.LoadOptions
import com.bytedance.sdk.bdlynx.resource.model.ResourceProvider
import com.bytedance.sdk.bdlynx.resource.model.ResourceRequest

object BDLynxManager {

    private val lynxVersion = LynxRuntime.lynxVersion
    private val sdkVersion = "0.0.2-rc.3.11-bugfix"

    private fun registerProvider(provider: ResourceProvider) {
        ResourceRegistry.registerProvider(provider)
    }

    private fun registerComponent(component: LynxComponent) {
        ComponentRegistry.registerComponent(component)
    }

    /**
     * Set only as the last step of init, so if init throws partway, loadCard keeps answering code
     * 1.
     */
    private var initialized = false

    fun init(application: Application, initBlock: BdlynxHost.() -> Unit) {
        // The block runs with BdlynxHost itself as receiver, and the values it sets are then read
        // back from host.
        val host = BdlynxHost.apply {
            initBlock()
        }

        LynxRuntime.context = application
        LynxRuntime.enabled = host.enabled

        AppInfo2.setAppInfo(
            host.appId,
            host.appVersion,
            host.appName,
            host.deviceId
        )

        LynxInitHelper.init(application)
        // The built-in component goes in first, so a host component with the same name replaces it
        // and the registry calls onDestroy on the built-in one.
        registerComponent(BdlynxComponent(application))
        host.componentsProvider?.let {
            val components = it.invoke()
            components?.forEach {
                registerComponent(it)
            }
        }

        LynxEnvInitializer.init(application)

        host.providersProvider?.let {
            val providers = it.invoke()
            providers?.forEach {
                registerProvider(it)
            }
        }

        initialized = true
        LynxLogger.info("BDLynx", "BDLynx init done")
    }

    @JvmStatic
    fun loadCard(
        groupId: String,
        cardId: String,
        options: LoadOptions?,
        callback: (code: Int, request: ResourceRequest?) -> Unit
    ) {
        if (!initialized) {
            callback(1, null)
            return
        }

        val monitor = MonitorManager.start(CardRequest(groupId, cardId), options?.source)
        // Defaults stand in for null options so the monitor can always be attached, but the source
        // passed above is null in that case.
        val realOptions = options ?: LoadOptions()
        realOptions.monitor = monitor

        monitor.begin()
        ThreadsPluginProxy.postToMain(
            ResourceRegistry.Loader(groupId, cardId, realOptions, monitor, callback)
        )
    }

}
