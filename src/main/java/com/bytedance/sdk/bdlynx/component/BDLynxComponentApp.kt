/*
 * Registers a LynxComponentProvider, built from the constructor's context, as the BehaviorProvider
 * service when the component is created, and removes it on destroy. Each step is logged first.
 */
package com.bytedance.sdk.bdlynx.component

import android.content.Context
import com.bytedance.sdk.bdlynx.core.LynxComponent
import com.bytedance.sdk.bdlynx.core.log.LynxLogger
import com.bytedance.sdk.bdlynx.core.registry.ComponentRegistry
import com.bytedance.sdk.bdlynx.core.service.BehaviorProvider

class BDLynxComponentApp(private val context: Context) : LynxComponent {

    /**
     * Returned by getName as this component's identifier.
     */
    private val name = "bdlynx_component"

    companion object {}

    override fun getName(): String = name

    override fun onCreate() {
        LynxLogger.info("IBDLynxApp", "bdlynx_component onCreate")
        // The service is keyed by the BehaviorProvider class, so onDestroy removes it by that key
        // alone, without needing the provider instance.
        ComponentRegistry.registerService(
            BehaviorProvider::class.java,
            LynxComponentProvider(context)
        )
    }

    override fun onDestroy() {
        LynxLogger.info("IBDLynxApp", "bdlynx_component  onDestroy")
        ComponentRegistry.unregisterService(BehaviorProvider::class.java)
    }
}
