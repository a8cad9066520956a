/*
 * Builds the meta JSON for a promoted video from the promotion's metaParam plus ad and entrance
 * fields. Every method here first offers its arguments to Robust's PatchProxy and returns the
 * patched result when one is supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

import android.text.TextUtils
import com.bytedance.article.common.monitor.stack.ExceptionMonitor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.model.SimplePromotion
import com.ss.android.ugc.aweme.commerce.sdk.service2.AdSupportManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import org.json.JSONObject

object AwemeMetaUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private fun buildMetaJson(aweme: Aweme, simplePromotion: SimplePromotion, entranceInfo: String? = null): JSONObject {
        val patchedResult = PatchProxy.proxy(arrayOf(aweme, simplePromotion, entranceInfo), this, changeQuickRedirect, false, 70292)
        return if (patchedResult.isSupported) patchedResult.result as JSONObject
            else {
                try {
                    // Null or empty metaParam starts a fresh object. Invalid JSON throws into the
                    // catch, which reports it and returns an empty object with none of the added
                    // keys.
                    val extra = if (TextUtils.isEmpty(simplePromotion.metaParam)) JSONObject() else JSONObject(simplePromotion.metaParam)
                    extra.put("is_ad_traffic", AdSupportManager.getService().isV1Ad(aweme) && aweme.isAd)
                    // shop_ad_data and entrance_info are put only when present and non-empty;
                    // otherwise the key is absent.
                    aweme.awemeRawAd?.shopAdData?.let {
                        if (it.isEmpty()) {}
                        else extra.put("shop_ad_data", it)
                    }
                    entranceInfo?.let {
                        if (it.isEmpty()) {}
                        else extra.put("entrance_info", entranceInfo)
                    }
                    extra
                } catch (e: Exception) {
                    ExceptionMonitor.ensureNotReachHere("MetaUtil$e")
                    JSONObject()
                }
            }
    }
}
