/*
 * Logs ad_extra_params_error with details about a landing page: the class keys held by the context
 * container, the kit container's string form, a Lynx flag and the channel name. The constructor
 * only stores these objects, and call() reads them when it runs, so the event shows their state at
 * that moment.
 */
package com.ss.android.ugc.aweme.bullet.module.ad

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.KitContainerApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import java.util.concurrent.Callable

internal class AdExtraParamsErrorLogger(
    private val providerFactory: ContextContainer,
    private val kitApi: KitContainerApi?,
    private val lynxFlag: Int,
    private val channelName: String
) : Callable<Unit> {

    override fun call() {
        // When the patch layer handles the call, the event is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59102).isSupported) {
            return
        }
        // A null kitApi is sent as null, and lynxFlag is passed on as the raw Int.
        EventLogger.onEvent(
            "ad_extra_params_error",
            EventBuilder.newBuilder().addParam("contextProviderFactory#keys", providerFactory.getClasses().toString())
                .addParam("kitContainerApi", kitApi?.toString())
                .addParam("isLynxLandingPage", lynxFlag)
                .addParam("channelName", channelName)
                .params
        )
    }

    companion object {
        // Hot-patch redirect slot filled in by Robust.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
