/*
 * Turns download SDK events into ad logs and click tracking. Both callbacks first send a monitor
 * report, then ask handleAdClick whether the event is an ad click it has already logged, and stop
 * if so. Otherwise onDownloadStarted logs ad events under a creative id taken from the attached
 * raw ad, and non-ad events by category. onDownloadFinished forwards the event's v3 name and
 * params. mergeExtraInfo writes refer and ad extra data into the event's ext JSON in place before
 * it is logged.
 */
package com.ss.android.ugc.aweme.commercialize.download.depend

import android.content.Context
import android.text.TextUtils
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.lib.AppLogNewUtils
import com.ss.android.download.api.model.DownloadEventModel
import com.ss.android.ugc.aweme.bullet.ad.AdEventReporter
import com.ss.android.ugc.aweme.commercialize.log.AdClickLogger
import com.ss.android.ugc.aweme.commercialize.log.AdDownloadLogger
import com.ss.android.ugc.aweme.commercialize.log.AdTrackEventLogger
import com.ss.android.ugc.aweme.commercialize.model.AdDownloadEventExtra
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.appdownload.api.callback.DownloadEventListener
import org.json.JSONException
import org.json.JSONObject

class AdDownloadEventHandler : DownloadEventListener {

    override fun onDownloadStarted(eventModel: DownloadEventModel) {
        if (PatchProxy.proxy(arrayOf<Any?>(eventModel), this, changeQuickRedirect, false, 72335).isSupported) {
            return
        }
        // monitor
        if (((eventModel.tag != null && eventModel.tag.equals("lynx_landing_page"))
                || AdEventReporter.isEnabled())
        ) {
            try {
                val params = JSONObject()
                params.put("detail", eventModel.toString())
                AdEventReporter.reportEvent("ad_lynx_download_sdk_event", params, eventModel.label, eventModel.adId.toString())
            } catch (e: Throwable) {

            }
        }
        // 根据handleAdClick()的返回值，来判断事件是否已被处理完毕
        if (eventModel.isAd) {
            if (handleAdClick(eventModel)) {
                return
            }
            // The extra object is either a raw ad or a wrapper holding one. Only the wrapper
            // carries refer and extra data, merged into extJson here before extJson is logged.
            var adExtra: AwemeRawAd? = null
            val extraObj = eventModel.extraObject
            if (extraObj is AwemeRawAd) {
                adExtra = extraObj
            } else if (extraObj is AdDownloadEventExtra) {
                adExtra = extraObj.rawAd
                mergeExtraInfo(extraObj, eventModel.extJson)
            }
            // A creative id of 0, also used when no raw ad is attached, falls back to the event's
            // ad id: creativeId 0 with adId 55 logs 55, while creativeId 12 logs 12. The log extra
            // is the raw ad's groupId when present, else the event's extValue.
            val creativeId = if (adExtra != null) adExtra.creativeId else 0L
            val realCreativeId = if (creativeId == 0L) eventModel.adId else creativeId
            val logExtra = if (adExtra != null && adExtra.groupId != null) adExtra.groupId else eventModel.extValue

            if (TextUtils.equals("click", eventModel.label)) {
                // Download click log behind its own patch hook; a missing ext json is sent as an empty one.
                val context: Context = AppContextManager.getApplicationContext()
                val tag = eventModel.tag
                val label = eventModel.label
                val creativeIdText = realCreativeId!!.toString()
                var extJson = eventModel.extJson
                if (!PatchProxy.proxy(arrayOf<Any?>(context, tag, label, creativeIdText, logExtra, extJson), null,
                                AdDownloadLogger.changeQuickRedirect, true, 74330).isSupported) {
                    if (extJson == null) {
                        extJson = JSONObject()
                    }
                    AdDownloadLogger.logDownloadEvent(context, tag, label, extJson, creativeIdText, logExtra)
                }
            } else {
                // Non-click ad events are logged with the resolved creative id as text and the
                // event's ext JSON as is.
                EventLogger.logEvent(AppContextManager.getApplicationContext(), eventModel.tag, eventModel.label, realCreativeId!!.toString(), logExtra, eventModel.extJson)
            }

            if (TextUtils.equals(eventModel.label, "click")) {
                reportClickTrack(eventModel, adExtra)
            }
        } else {
            // Events not marked as ads are logged by category with the event's own ad id and
            // extValue, with no raw-ad lookup or click tracking.
            EventLogger.logCategoryEvent(eventModel.category, eventModel.tag, eventModel.label, eventModel.adId.toString(), eventModel.extValue, eventModel.extJson)
        }
    }

    override fun onDownloadFinished(eventModel: DownloadEventModel) {
        if (PatchProxy.proxy(arrayOf<Any?>(eventModel), this, changeQuickRedirect, false, 72334).isSupported) {
            return
        }
        // monitor
        if (((eventModel.tag != null && eventModel.tag.equals("lynx_landing_page"))
                || AdEventReporter.isEnabled())
        ) {
            try {
                val params = JSONObject()
                params.put("detail", eventModel.toString())
                AdEventReporter.reportEvent("ad_lynx_download_sdk_event", params, eventModel.label, eventModel.adId.toString())
            } catch (e: Throwable) {

            }
        }
        // 根据handleAdClick()的返回值，来判断事件是否已被处理完毕
        if (handleAdClick(eventModel)) {
            return
        }
        // Reached by anything handleAdClick leaves unhandled, including non-ad events, since
        // handleAdClick checks isAd itself.
        val v3EventName = eventModel.v3EventName
        val v3EventParams = eventModel.v3EventParams
        AppLogNewUtils.onEventV3(v3EventName, v3EventParams)

    }

    // true 事件已被处理，否则未被处理需做进一步判断
    private fun handleAdClick(model: DownloadEventModel): Boolean {
        // Only ad events labelled click are handled. They are logged through AdClickLogger with
        // both the event's logExtra and the groupId-or-extValue value derived as in
        // onDownloadStarted, and then click tracking is sent.
        val result = PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 72333)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (model.isAd && TextUtils.equals(model.label, "click")) {
            // 意味着click事件由该地方上报
            val extraObj = model.extraObject
            var adExtra: AwemeRawAd? = null
            if (extraObj is AwemeRawAd) {
                adExtra = extraObj
            } else if (extraObj is AdDownloadEventExtra) {
                adExtra = extraObj.rawAd
                mergeExtraInfo(extraObj, model.extJson)
            }
            val creativeId = if (adExtra != null) adExtra.creativeId else 0L
            val realCreativeId = if (creativeId == 0L) model.adId else creativeId
            val logExtra = if (adExtra != null && adExtra.groupId != null) adExtra.groupId else model.extValue
            AdClickLogger.logClick(model.category, model.tag, realCreativeId!!.toString(), model.logExtra, logExtra, model.extJson)
            reportClickTrack(model, adExtra)
            return true
        }
        return false
    }

    /**
     * Prefers the raw ad's click tracking URL list, sent with the raw ad's creative id, logExtra
     * and a ClickTrackCallback. Without a raw ad or a valid list, it sends the event's single
     * clickTrackUrl with the event's ad id and no callback.
     */
    private fun reportClickTrack(model: DownloadEventModel, adExtra: AwemeRawAd?) {
        if (PatchProxy.proxy(arrayOf<Any?>(model, adExtra), this, changeQuickRedirect, false, 72336).isSupported) {
            return
        }

        if (adExtra != null && adExtra.isClickTrackUrlListValid) {
            AdTrackEventLogger.logTrackUrls("click", adExtra.clickTrackUrlList, adExtra.creativeId, adExtra.logExtra,
                    ClickTrackCallback(adExtra))
        } else {
            AdTrackEventLogger.logTrackUrl("click", model.clickTrackUrl, model.adId, model.logExtra, null, null)
        }
    }

    /**
     * Changes eventJson in place and does nothing when it is null; an existing refer is kept.
     * ad_extra_data may already be a JSONObject or a JSON string, is merged key by key with new
     * values winning, and is stored back as a string: {"a":1} plus {"a":2,"b":3} gives
     * {"a":2,"b":3}. A JSONException stops the merge silently, possibly after refer was added.
     */
    private fun mergeExtraInfo(extra: AdDownloadEventExtra, eventJson: JSONObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(extra, eventJson), this, changeQuickRedirect, false, 72337).isSupported) {
            return
        }
        if (eventJson == null) {
            return
        }
        try {
            if (!TextUtils.isEmpty(extra.refer) && !eventJson.has("refer")) {
                eventJson.put("refer", extra.refer)
            }
            if (extra.adExtraData != null) {
                var extraData: JSONObject
                val existing = eventJson.opt("ad_extra_data")
                if (existing is JSONObject) {
                    extraData = existing
                } else if (existing is String) {
                    extraData = JSONObject(existing)
                } else {
                    extraData = JSONObject()
                }
                val keys = extra.adExtraData.keys()
                while (keys.hasNext()) {
                    val key = keys.next() as String
                    extraData.put(key, extra.adExtraData.opt(key))
                }
                eventJson.put("ad_extra_data", extraData.toString())
            }
        } catch (ignore: JSONException) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
