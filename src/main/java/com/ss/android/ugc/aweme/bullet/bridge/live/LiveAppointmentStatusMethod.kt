/*
 * Exposes the "queryLiveAppointment" bridge call, which parses the group id the same way as the
 * update call and passes it to the live feed page service's status query. The result is handled by
 * StatusSuccessConsumer, and failures by StatusErrorConsumer. There is no in-flight guard, so
 * overlapping queries each run. If any service in the chain is null, nothing is queried and the
 * callback is never invoked.
 */
package com.ss.android.ugc.aweme.bullet.bridge.live

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import io.reactivex.functions.Consumer
import org.json.JSONObject

class LiveAppointmentStatusMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {

    override val name: String
        get() = "queryLiveAppointment"

    override fun handle(params: JSONObject, callback: BridgeCallback) {
        // A missing or non-numeric id becomes 0 instead of failing the call.
        val groupId = try {
            params.optString("group_id")?.toLong()
        } catch (e: Throwable) {
            0L
        } ?: 0L
        LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
            ?.iLiveAllService
            ?.getLiveFeedPageService()
            ?.queryAppointmentStatus(groupId, StatusSuccessConsumer(callback), StatusErrorConsumer(callback))
    }

    /**
     * Logs the error and reports code 0 with "failed", so the page gets an answer even when the
     * query fails.
     */
    class StatusErrorConsumer(private val callback: BridgeCallback) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
            callback.onFailure(0, "failed")
        }
    }
}
