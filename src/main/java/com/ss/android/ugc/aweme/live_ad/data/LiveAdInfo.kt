/*
 * A deserialized live ad entry that Gson fills by serialized key and that also acts as a
 * StampResult through the overridden getters. Card entries arrive as a map keyed by string. Absent
 * keys keep the declared null or 0 defaults.
 */
package com.ss.android.ugc.aweme.live_ad.data

import com.bytedance.android.livehostapi.business.depend.livead.StampResult
import com.google.gson.annotations.SerializedName

class LiveAdInfo : StampResult {
    @SerializedName("card_infos")
    var cardInfos: Map<String?, LiveAdCard?>? = null

    @SerializedName("web_url")
    @JvmField
    var webUrl: String? = null

    @SerializedName("web_title")
    @JvmField
    var webTitle: String? = null

    /**
     * Private, like mpUrl and liveItemId: Gson still fills it by reflection, and outside code
     * reads it only through its override below.
     */
    @SerializedName("open_url")
    private var openUrl: String? = null

    @SerializedName("mp_url")
    private var mpUrl: String? = null

    @SerializedName("live_icon_url")
    @JvmField
    var liveIconUrl: com.bytedance.android.live.base.model.UrlModel? = null

    @SerializedName("live_item_id")
    private var liveItemId: String? = null

    @SerializedName("action_extra")
    var actionExtra: String? = null

    @SerializedName("creative_id")
    var creativeId: Long = 0

    @SerializedName("log_extra")
    @JvmField
    var logExtra: String? = null

    @SerializedName("group_id")
    var groupId: Long = 0

    @SerializedName("live_type")
    var liveType: Long = 0

    @SerializedName("system_origin")
    var systemOrigin = 0

    @SerializedName("click_track_url_list")
    var clickTrackUrls: com.bytedance.android.live.base.model.UrlModel? = null

    override fun getLiveItemId(): String? {
        return liveItemId
    }

    override fun getWebTitle(): String? {
        return webTitle
    }

    override fun getWebUrl(): String? {
        return webUrl
    }

    override fun getOpenUrl(): String? {
        return openUrl
    }

    override fun getLiveIconUrl(): com.bytedance.android.live.base.model.UrlModel? {
        return liveIconUrl
    }

    override fun getLogExtra(): String? {
        return logExtra
    }

    override fun getMpUrl(): String? {
        return mpUrl
    }
}
