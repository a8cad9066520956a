/*
 * RxJava consumer that turns a live data response into the bridge answer.
 */
package com.ss.android.ugc.aweme.bullet.bridge.live

import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.live.model.response.LiveDataResponse
import io.reactivex.functions.Consumer
import org.json.JSONObject

/** Answers the page's appointment query: "appoint_status" 1 when the live is appointed, else 0. */
class StatusSuccessConsumer(private val callback: BridgeCallback) : Consumer<LiveDataResponse> {
    override fun accept(response: LiveDataResponse?) {
        // A missing response, data or status sends no answer at all; status 1 gives 1, and any
        // other value, such as 2, gives 0.
        val status = response?.data?.status ?: return
        callback.onSuccess(JSONObject().put("appoint_status", if (status == 1) 1 else 0))
    }
}
