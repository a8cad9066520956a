package com.ss.android.ugc.aweme.feed.model

import com.google.gson.annotations.SerializedName

/** The ad's native (Lynx or Flutter) landing page: its Gecko channels and page data. */
class NativeSiteConfig {
    @SerializedName("gecko_channel")
    var geckoChannel: MutableList<String>? = null
    @SerializedName("render_type")
    var renderType = 0
    @SerializedName("flutter_version")
    var flutterVersion: String? = null
    @SerializedName("android_page_data_hash")
    var androidPageDataHash: String? = null
    @SerializedName("page_data_url")
    var pageDataUrl: String? = null
    /** The networks the page may preload on (bit 1 wifi, bit 2 mobile). */
    @SerializedName("preload_net_type")
    var preloadNetType = 0
}
