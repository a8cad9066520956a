/*
 * Implements LiveEventSink as a singleton that sends live status events to AdEventTracker and
 * keeps JS bridge values in JsBridgeStore. A status report with extra data first turns the JSON
 * into an AdCreative through AdInfoFiller, then tracks the status and the creative together. Every
 * method can be taken over by a supported PatchProxy redirect before its body runs.
 */
package com.ss.android.ugc.aweme.live.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.model.AdCreative
import com.ss.android.ugc.aweme.commercialize.utils.AdEventTracker
import com.ss.android.ugc.aweme.live.LiveEventSink
import com.ss.android.ugc.aweme.web.jsbridge.store.JsBridgeStore
import org.json.JSONObject

class LiveEventSinkImpl private constructor(): LiveEventSink {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val instance = LiveEventSinkImpl()
    }

    override fun reportStatus(status: Int) {
        var patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(status), this, patchRedirect, false, 131077).isSupported) {
            return
        }
        AdEventTracker.instance.trackStatus(status)
    }

    override fun reportStatusWithExtra(status: Int, extra: JSONObject?) {
        var patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(status,extra), this, patchRedirect, false, 131078).isSupported) {
            return
        }
        // A null extra drops the report entirely: unlike reportStatus, no status is tracked at
        // all.
        if (extra == null) return

        val ad = AdCreative.Builder().filler(AdInfoFiller(extra)).result

        AdEventTracker.instance.trackStatus(status, ad)
    }

    override fun setBridgeValue(code: String, value: String?) {
        var patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(code,value), this, patchRedirect, false, 131079).isSupported) {
            return
        }

        // A null value removes the code; any other value, even an empty string, overwrites the
        // previous entry for that code.
        if (value == null) {
            JsBridgeStore.bridgeValues().remove(code)
        } else {
            JsBridgeStore.bridgeValues().put(code, value)
        }
    }

    /**
     * 将传入的 json 中的特定字段填充到 ad 中指定的字段
     */
    class AdInfoFiller internal constructor(private val adInfo: JSONObject): (AdCreative) -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        override fun invoke(ad: AdCreative) {
            var patchRedirect = changeQuickRedirect
            if (PatchProxy.proxy(arrayOf<Any?>(ad), this, patchRedirect, false, 131076).isSupported) {
                return
            }
            // Missing or non-numeric keys give the org.json fallback value instead of throwing, so
            // a sparse JSON still yields a creative.
            ad.creativeId = adInfo.optLong("creative_id")
            ad.logExtra = adInfo.optString("log_extra")
            ad.groupId = adInfo.optLong("group_id")

            val clickTrackUrls = mutableListOf<String?>()
            val clickTrackArray = adInfo.optJSONArray("click_track_url_list")
            // Without click_track_url_list the creative gets an empty list; with ["u1","u2"] it
            // gets both strings in that order.
            if (clickTrackArray != null) {
                for (i in 0 until clickTrackArray.length()) {
                    clickTrackUrls.add(clickTrackArray.optString(i))
                }
            }
            ad.clickTrackUrls = clickTrackUrls.filterNotNull()
        }
    }


}
