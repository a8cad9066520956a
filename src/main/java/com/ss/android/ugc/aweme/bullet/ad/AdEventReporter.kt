/*
 * Flattens an ad event's JSON parameters into a string map, adds shared ad fields and app version
 * data, and queues a ReportEventTask via Task.callInBackground. Values from setNewAdId and
 * setContentType go onto every later report, so they must be set first. Several methods defer to
 * PatchProxy and return early when it claims the call.
 */
package com.ss.android.ugc.aweme.bullet.ad

import bolts.Task
import com.bytedance.ies.bullet.core.kit.BulletContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.bullet.module.ad.AdLynxInitProvider
import org.json.JSONObject

object AdEventReporter {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * Only surfaced through isEnabled; reportEvent gates on reportEnabled, not this flag.
     */
    private var enabled = false
    private var newAdId = ""
    private var contentType = ""
    private var reportEnabled = false

    @JvmStatic
    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    @JvmStatic
    fun isEnabled() = enabled

    @JvmStatic
    fun setReportEnabled(isReportEnabled: Boolean) {
        reportEnabled = isReportEnabled
    }

    fun setNewAdId(newAdId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(newAdId), this, patchRedirect, false, 58432).isSupported) return
        this.newAdId = newAdId
    }

    fun setContentType(contentType: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(contentType), this, patchRedirect, false, 58434).isSupported) return
        this.contentType = contentType
    }

    fun reportEvent(eventName: String, params: JSONObject?, type: String?, adId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(eventName, params, type, adId), this, patchRedirect, false, 58435).isSupported) return
        // Nothing is queued until setReportEnabled(true) has been called.
        if (!reportEnabled) return
        val queryMap = HashMap<String, String>()
        params?.let {
            // Iterating a parsed copy lets keys.remove() run without altering the caller's params.
            val json = JSONObject(it.toString())
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = json.optString(key)
                keys.remove()
                queryMap[key] = value
            }
        }
        type?.also {
            queryMap["type"] = it
        }
        // An ad_id in params wins: params {"ad_id":"7"} with adId "9" reports 7.
        if (!queryMap.containsKey("ad_id") && adId != null) {
            queryMap["ad_id"] = adId
        }
        // These four keys are set last, so they overwrite any same-named entries from params.
        queryMap["new_ad_id"] = newAdId
        queryMap["content_type"] = contentType
        queryMap["android_version"] = com.bytedance.ies.ugc.appcontext.AppContextManager.getBussinessVersionName()
        queryMap["update_version_code"] = com.bytedance.ies.ugc.appcontext.AppContextManager.getUpdateVersionCode().toString()
        Task.callInBackground(ReportEventTask(eventName, queryMap))
    }

    fun isOptionEnabled(bulletContext: BulletContext?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bulletContext), this, patchRedirect, false, 58433)
        if (proxyResult.isSupported) return proxyResult.result as Boolean
        val provider = bulletContext?.getInitProvider()
        // True only when the provider is an AdLynxInitProvider whose isEventLabActive value is
        // true; a null context, another provider or a null field gives false.
        return ((provider as? AdLynxInitProvider)
                ?.isEventLabActive
                ?.let { it.getValue() }) == true
    }
}
