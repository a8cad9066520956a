package com.ss.android.ugc.aweme.discover.widget

import com.ss.android.ugc.aweme.common.BaseLogParam
import com.ss.android.ugc.aweme.common.MobClickHelper
import org.json.JSONObject
import java.util.concurrent.Callable

/**
 * Logs one event of the phone number dialog with the page's log params (fields missing from them
 * become "") and the given params, which are added last.
 */
class ReportEventCallable(
    private val extraJson: JSONObject?,
    private val params: Map<String, String>,
    private val event: String
) : Callable<Void> {
    override fun call(): Void? {
        val logParams = extraJson ?: JSONObject()
        val param = BaseLogParam(
            "enter_from", logParams.optString("enter_from", ""),
            "log_extra", logParams.optString("log_extra", ""),
            "page", logParams.optString("sub_type", ""),
            "op_reason", logParams.optString("op_reason", ""),
            "open_url", logParams.optString("open_url", "")
        )
        params.forEach { (key, value) -> param.appendParam(key, value) }
        MobClickHelper.onEventV3(event, param)
        return null
    }
}
