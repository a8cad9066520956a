/*
 * Assembles JSON extras for shop ad logging and sends shop_ad and views_product_item events
 * through EventLogger. toLogJson merges options into an existing log_extra string, and
 * buildAdExtra creates a fresh extra object. The two log methods forward an extra object
 * unchanged, together with the application context.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

import android.text.TextUtils
import com.bytedance.article.common.monitor.stack.ExceptionMonitor
import com.bytedance.common.utility.StringUtils
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.aweme.common.EventLogger
import org.json.JSONObject

object ShopAdLogUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun toLogJson(logExtra: String?, options: Map<String, Any>): String {
        val patchedResult = PatchProxy.proxy(arrayOf(logExtra, options), this, changeQuickRedirect, false, 70273)
        return if (patchedResult.isSupported) patchedResult.result as String
            else {
                // Null or empty logExtra starts from an empty object; malformed JSON is reported
                // through ExceptionMonitor and also falls back to an empty object.
                val extra = if (TextUtils.isEmpty(logExtra)) JSONObject() else {
                    try {
                        JSONObject(logExtra)
                    } catch (e: Exception) {
                        ExceptionMonitor.ensureNotReachHere("V1LogUtil$e")
                        JSONObject()
                    }
                }
                try {
                    // Options overwrite keys of the same name already in logExtra. If a put
                    // throws, the loop stops there: earlier options remain, later ones are
                    // dropped, and the partial object is still returned as text.
                    for ((k, v) in options) {
                        extra.put(k, v)
                    }
                } catch (e: Exception) {
                    ExceptionMonitor.ensureNotReachHere("V1LogUtil$e")
                }
                extra.toString()
            }
    }

    fun buildAdExtra(logExtra: String, adExtraData: String): JSONObject {
        val patchedResult = PatchProxy.proxy(arrayOf(logExtra, adExtraData), this, changeQuickRedirect, false, 70274)
        return if (patchedResult.isSupported) patchedResult.result as JSONObject
            else {
                val extra = JSONObject()
                // logExtra and adExtraData are stored as plain strings, not parsed JSON, and only
                // when non-empty.
                if (!TextUtils.isEmpty(logExtra))
                    extra.put("log_extra", logExtra)
                if (!TextUtils.isEmpty(adExtraData))
                    extra.put("ad_extra_data", adExtraData)
                // is_ad_event is always the string 1, not a number.
                extra.put("is_ad_event", "1")
                var network: String? = NetworkUtils.getNetworkAccessType(AppContextManager.getApplicationContext())
                // An empty network type is turned into null so that nt is left out rather than
                // stored empty.
                if (StringUtils.isEmpty(network)) network = null
                network?.let {
                    extra.put("nt", it)
                }
                extra
            }
    }

    fun logShopAdEvent(label: String, value: String, id: Long, extra: JSONObject) {
        if (!PatchProxy.proxy(arrayOf(label, value, id, extra), this, changeQuickRedirect, false, 70275).isSupported)
            EventLogger.logEvent(AppContextManager.getApplicationContext(), "shop_ad", label, value, id, extra)
    }

    fun logViewsProductEvent(label: String, value: String, id: Long, extra: JSONObject) {
        if (!PatchProxy.proxy(arrayOf(label, value, id, extra), this, changeQuickRedirect, false, 70276).isSupported)
            EventLogger.logEvent(AppContextManager.getApplicationContext(), "views_product_item", label, value, id, extra)
    }
}
