/*
 * Exposes the "orderApp" bridge call, which shows a native subscribe dialog and answers the JS
 * side with code 0 and a "type" of "subscribe" or "cancel". When bindPhone is false, tapping
 * subscribe opens a second, phone-number dialog, and that dialog's buttons answer the callback
 * instead, adding "phoneNumber" on confirm. Each dialog show and each button tap logs an analytics
 * event through reportEvent. reportEvent wraps the event in an OrderAppTask and runs it on the
 * EventLogger executor.
 */
package com.ss.android.ugc.aweme.discover.ui.search.jsbridge.bullet

import android.content.DialogInterface
import bolts.Task
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.dmt.ui.dialog.DmtDialog
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.common.BaseLogParam
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.MobClickHelper
import com.ss.android.ugc.aweme.discover.widget.PhoneNumInputDialog
import org.json.JSONObject
import java.util.concurrent.Callable

/**
 * 这个方法主要用于调起原生订阅对应的dialog，用户根据dialog进行操作，然后将操作处理以callback的形式通知到js端
 */
class OrderAppMethod(contextProviderFactory: ContextContainer): BaseBridgeMethod(contextProviderFactory) {

    private val methodName = "orderApp"
    override val name: String get() {
        return methodName
    }

    fun reportEvent(eventName: String, logParams: JSONObject, otherParams: Map<String, String>) {
        // The returned Task is not kept, so callers neither wait for the logging nor see its
        // outcome.
        Task.call(OrderAppTask(logParams, otherParams, eventName), EventLogger.getExecutor())
    }

    override fun call(params: JSONObject, iReturn: BridgeCallback) {
        // Without a context, no dialog is shown and iReturn is never called.
        val activity = context ?: return
        val title = params.optString("title", "")
        val content = params.optString("content", "")
        val bindPhone = params.optBoolean("bindPhone", false)
        // A missing logParams becomes an empty object, so every field OrderAppTask reads from it
        // becomes "".
        val logParams = params.optJSONObject("logParams") ?: JSONObject()

        DmtDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton("订阅", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    // With bindPhone true, the subscription is answered at once. Otherwise the
                    // answer is deferred to the phone dialog's callbacks.
                    if (bindPhone) {
                        val result = JSONObject()
                        result.put("code", 0)
                        result.put("type", "subscribe")
                        iReturn.onSuccess(result)
                    } else {
                        // 弹出输入 phone number 的框
                        reportPhoneNumInputDialog(params, iReturn)
                    }
                    // The first dialog is dismissed only after the phone dialog has been
                    // requested, so the two are opened in sequence.
                    dialog.dismiss()
                    // "subscribe" is logged here even when the tap only leads on to the phone
                    // dialog.
                    reportEvent("gc_sub_pop_action", logParams, mutableMapOf("action" to "subscribe"))
                }
            })
            .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    val result = JSONObject()
                    result.put("code", 0)
                    result.put("type", "cancel")
                    iReturn.onSuccess(result)
                    dialog.dismiss()
                    reportEvent("gc_sub_pop_action", logParams, mutableMapOf("action" to "cancel"))
                }
            })
            .create().showDialog().setCanceledOnTouchOutside(false)

        // The show event passes no extra params, so "action" and "result_type" are read as null
        // when it is logged.
        reportEvent("gc_sub_pop_show", logParams, mutableMapOf())
    }

    /**
     * This runs later, from a click, so the context is checked again. If it is gone, the call
     * fails with code 1.
     */
    private fun reportPhoneNumInputDialog(params: JSONObject, iReturn: BridgeCallback) {
        val context = context
        if (context == null) {
            iReturn.onFailure(1, "context finish")
            return
        }

        val secondTitle = params.optString("secondTitle", "")
        val secondContent = params.optString("secondContent", "")
        // logParams is read again from params, with the same empty-object fallback as call.
        val logParams = params.optJSONObject("logParams") ?:JSONObject()

        val builder = PhoneNumInputDialog.Builder().apply {
            title = secondTitle
            content = secondContent
            confirmText = "确认"
            confirmCallback =  object: PhoneNumInputDialog.ResultCallback {
                override fun onResult(dialog: DialogInterface?, phoneNum: String?) {
                    val result = JSONObject()
                    result.put("code", 0)
                    result.put("type", "subscribe")
                    // org.json drops a key whose value is null, so a null phoneNum leaves
                    // "phoneNumber" out of the result.
                    result.put("phoneNumber", phoneNum)
                    iReturn.onSuccess(result)
                    dialog?.dismiss()
                    // A confirm is always logged with result_type "success".
                    reportEvent("gc_order_selfinfo_action", logParams, mutableMapOf("action" to "confirm", "result_type" to "success"))
                }
            }
            cancelText = "取消"
            cancelCallback = object: PhoneNumInputDialog.ResultCallback {
                override fun onResult(dialog: DialogInterface?, phoneNum: String?) {
                    val result = JSONObject()
                    result.put("code", 0)
                    result.put("type", "cancel")
                    iReturn.onSuccess(result)
                    dialog?.dismiss()
                    reportEvent("gc_order_selfinfo_action", logParams, mutableMapOf("action" to "cancel"))
                }
            }
            extraJson = logParams
        }

        PhoneNumInputDialog(context).apply {
            this.builder = builder
            // As with the first dialog, outside taps do not dismiss it, so only the confirm or
            // cancel callbacks answer iReturn.
            setCanceledOnTouchOutside(false)
        }.show()

        reportEvent("gc_order_selfinfo_show", logParams, mutableMapOf())
    }

    /**
     * Flattens the chosen logParams fields into a string map, storing "sub_type" under "page".
     * otherParams is added last, so it overrides matching keys. For example, {"action" to
     * "cancel"} adds an "action" entry.
     */
    private class OrderAppTask(logParams: JSONObject, otherParams: Map<String, String>, eventName: String): Callable<Void> {

        private var params: Map<String, String> = mutableMapOf(
            "eventName" to eventName,
            "page" to logParams.optString("sub_type", ""),
            "log_extra" to logParams.optString("log_extra", ""),
            "enter_from" to logParams.optString("enter_from", ""),
            "op_reason" to logParams.optString("op_reason", ""),
            "open_url" to logParams.optString("open_url", "")).apply {
            putAll(otherParams)
        }

        /**
         * Keys never set, such as "result_type" for a cancel, are looked up as null. "enter_type"
         * is fixed to "auto", while "report_id" and "is_gift" are empty strings.
         */
        override fun call(): Void? {
            MobClickHelper.onEventV3(params["eventName"], BaseLogParam(
                "enter_type", "auto",
                "enter_from", params["enter_from"],
                "report_id", "",
                "log_extra", params["log_extra"],
                "page", params["page"],
                "is_gift", ""
            )
                .appendParam("open_url", params["open_url"])
                .appendParam("op_reason", params["op_reason"])
                .appendParam("action", params["action"])
                .appendParam("result_type", params["result_type"])
            )
            // A Callable<Void> can only return null.
            return null
        }
    }
}
