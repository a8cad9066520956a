/*
 * Builds ad preview URLs by adding ad-tracking data as query parameters. createAdInfo and toAdInfo
 * turn nullable values into an AdInfo2, replacing nulls with 0 or an empty string. buildPreviewUrl
 * then appends an adinfojson parameter only when creativeId is positive. When
 * LatestRecommendFeedAdManager has an entrance, it also writes an entrance_info JSON parameter,
 * filling in creative_id and log_extra from that entrance.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.net.Uri
import android.text.TextUtils
import com.ss.android.ugc.aweme.ad.feed.LatestRecommendFeedAdManager
import com.ss.android.ugc.aweme.commerce.service.models.AdInfo2
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.json.JSONObject

object AdPreviewUrlHelper {

    /**
     * A null creativeId becomes 0, which makes buildPreviewUrl skip the ad parameters for this
     * AdInfo2.
     */
    fun createAdInfo(
        creativeId: Long?,
        logExtra: String?,
        adExtraData: String?,
        groupId: Long?
    ) = AdInfo2().apply {
        this.creativeId = creativeId ?: 0L
        this.logExtra = logExtra ?: ""
        this.adExtraData = adExtraData ?: ""
        this.groupId = groupId ?: 0L
    }

    fun toAdInfo(ad: AwemeRawAd?): AdInfo2? {
        if (ad == null) return null
        return AdInfo2().apply {
            this.creativeId = ad.creativeId ?: 0L
            this.logExtra = ad.logExtra ?: ""
            // With adExtraData left empty, any sourcePage passed later makes JSONObject("") throw,
            // so the empty string is kept.
            this.adExtraData = ""
            this.groupId = ad.groupId ?: 0L
        }
    }

    fun buildPreviewUrl(url: String?, adInfo: AdInfo2?, sourcePage: String? = null): String {
        if (url == null) return ""
        // Example: creativeId 0 leaves url without adinfojson, and only the entrance_info step
        // below can still change it.
        var resultUrl = if (adInfo != null && adInfo.creativeId > 0) {
            val adExtraData = if (sourcePage == null) {
                adInfo.adExtraData
            } else {
                // If adExtraData is not a JSON object, it is passed through unchanged and
                // source_page is dropped.
                try {
                    val adExtraJson = JSONObject(adInfo.adExtraData)
                    adExtraJson.put("source_page", sourcePage)
                    adExtraJson.toString()
                } catch (e: Exception) {
                    adInfo.adExtraData
                }
            }
            addAdInfoParam(url, adInfo.creativeId, adInfo.logExtra, adExtraData)
        } else {
            url
        }
        val entrance = LatestRecommendFeedAdManager.ins.entrance
        if (entrance != null) {
            // Reads any existing entrance_info from the input url, not from resultUrl, and keeps
            // the fields it already has.
            val entranceInfoParam = Uri.parse(url).getQueryParameter("entrance_info")
            val entranceInfo = try {
                if (!TextUtils.isEmpty(entranceInfoParam)) JSONObject(entranceInfoParam) else JSONObject()
            } catch (e: Exception) {
                JSONObject()
            }
            // Entrance values fill only empty keys, so a creative_id already in the URL takes
            // precedence.
            if (TextUtils.isEmpty(entranceInfo.optString("creative_id"))) {
                entranceInfo.put("creative_id", entrance.creativeId)
            }
            if (TextUtils.isEmpty(entranceInfo.optString("log_extra"))) {
                entranceInfo.put("log_extra", entrance.logExtra)
            }
            val entranceInfoJson = entranceInfo.toString()
            if (TextUtils.isEmpty(resultUrl)) return resultUrl
            resultUrl = if (resultUrl.contains("entrance_info")) {
                // Replace the value of the existing parameter in place
                val encodedKey = Uri.encode("entrance_info")
                val encodedValue = Uri.encode(entranceInfoJson)
                // Replaces every "entrance_info=" segment, up to the next ampersand, with the
                // encoded JSON and leaves other parameters in place.
                Regex("($encodedKey=[^&]*)").replace(resultUrl, "$encodedKey=$encodedValue")
            } else {
                Uri.parse(resultUrl).buildUpon().appendQueryParameter("entrance_info", entranceInfoJson).toString()
            }
        }
        return resultUrl
    }

    /**
     * Omits null arguments from the JSON, then appends has_adinfojson=1 and the serialized object,
     * which the Uri builder encodes.
     */
    private fun addAdInfoParam(url: String, cid: Long?, logExtra: String?, adExtraData: String?): String {
        val adInfoJson = JSONObject()
        if (cid != null) {
            adInfoJson.put("cid", cid)
        }
        if (logExtra != null) {
            adInfoJson.put("log_extra", logExtra)
        }
        if (adExtraData != null) {
            adInfoJson.put("ad_extra_data", adExtraData)
        }
        val newAdInfo = adInfoJson.toString()
        val uriBuilder = Uri.parse(url).buildUpon()
        uriBuilder.appendQueryParameter("has_adinfojson", "1")
        uriBuilder.appendQueryParameter("adinfojson", newAdInfo)
        return uriBuilder.toString()
    }
}
