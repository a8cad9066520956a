/*
 * Exposes the "updateLiveAppointment" bridge call, which makes or cancels a live appointment for a
 * group id through the live feed page service and reports the resulting state as appoint_status 1
 * or 0. The isRequesting flag is set before the request and cleared on each exit path: unknown
 * type, missing service, response or error. Calls that arrive while it is set return without
 * invoking the callback.
 */
package com.ss.android.ugc.aweme.bullet.bridge.live

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.dmt.ui.toast.ToastHelper
import com.bytedance.lighten.options.LightenContext
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.live.model.response.LiveDataResponse
import com.ss.android.ugc.aweme.live.model.response.LiveStatusResponse
import io.reactivex.functions.Consumer
import org.json.JSONObject

class LiveAppointmentMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {

    // Set while an appoint/cancel request is in flight; calls made meanwhile are ignored.
    @JvmField
    var isRequesting = false

    override val name: String
        get() = "updateLiveAppointment"

    override fun handle(params: JSONObject, callback: BridgeCallback) {
        if (isRequesting) {
            return
        }
        // A missing "type" yields a value matching neither branch, so it ends in the else branch
        // that just clears the flag.
        val type = params.optString("type")
        // For example, "123" gives 123, while a missing or non-numeric id makes toLong throw and
        // falls back to 0.
        val groupId = try {
            params.optString("group_id")?.toLong()
        } catch (e: Throwable) {
            0L
        } ?: 0L
        isRequesting = true
        when (type) {
            "appoint" -> {
                // The also runs on the possibly null service, so a missing service clears the flag
                // and keeps later calls from being ignored forever; no callback is sent in that
                // case.
                LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
                    ?.iLiveAllService
                    ?.getLiveFeedPageService().also { if (it == null) isRequesting = false }
                    ?.makeAppointment(groupId, Consumer<LiveDataResponse> { response ->
                        isRequesting = false
                        // When the response or its data is null, the flag is cleared but the
                        // callback is never invoked.
                        response?.data?.let {
                            if (it.status == 1) {
                                ToastHelper.makeToast(LightenContext.getApplicationContext(), R.string.live_appointment_made).show()
                            }
                            // A status of 1 reports 1; any other status, such as 0 or 2, reports
                            // 0.
                            callback.onSuccess(JSONObject().put("appoint_status", if (it.status == 1) 1 else 0))
                        }
                    }, Consumer<Throwable> {
                        // Failures clear the flag and report code 0 with the message "failed".
                        isRequesting = false
                        it?.printStackTrace()
                        callback.onFailure(0, "failed")
                    })
            }
            "cancel" -> {
                LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
                    ?.iLiveAllService
                    ?.getLiveFeedPageService().also { if (it == null) isRequesting = false }
                    ?.cancelAppointment(groupId, Consumer<LiveStatusResponse> { response ->
                        isRequesting = false
                        response?.data?.let {
                            // A responseStatus of 1 reports 0, and any other value reports 1,
                            // meaning the appointment still stands.
                            if (it.responseStatus == 1) {
                                ToastHelper.makeToast(LightenContext.getApplicationContext(), R.string.live_appointment_cancelled).show()
                            }
                            // A successful cancel leaves the live no longer appointed.
                            callback.onSuccess(JSONObject().put("appoint_status", if (it.responseStatus == 1) 0 else 1))
                        }
                    }, Consumer<Throwable> {
                        isRequesting = false
                        it?.printStackTrace()
                        callback.onFailure(0, "failed")
                    })
            }
            else -> isRequesting = false
        }
    }
}
