/*
 * Sends the same four fields as AdExtraParamsErrorLogger under the event name
 * ad_extra_params_ad_id_error, so the two cases are recorded under separate names. The container
 * keys and the kit container text are read when call() runs, not when the logger is built.
 */
package com.ss.android.ugc.aweme.bullet.module.ad

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.KitContainerApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import java.util.concurrent.Callable

internal class AdExtraParamsIdErrorLogger(
    private val providerFactory: ContextContainer,
    private val kitApi: KitContainerApi?,
    private val lynxFlag: Int,
    private val channelName: String
) : Callable<Unit> {

    override fun call() {
        // Returns early without logging if the patch layer reports that it handled the call.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59101).isSupported) {
            return
        }
        // getClasses() is turned into one string, so all the keys go out as a single parameter
        // value.
        EventLogger.onEvent(
            "ad_extra_params_ad_id_error",
            EventBuilder.newBuilder()
                .addParam("contextProviderFactory#keys", providerFactory.getClasses().toString())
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
