package com.bytedance.android.livehostapi.business.depend.livead.model

import com.bytedance.android.live.base.model.UrlModel
import com.google.gson.annotations.SerializedName

/**
 * The mini app that a live room's card explains: its id, name, description, icon and cover.
 */
class MiniAppInfo {
    @SerializedName("mini_app_id")
    var miniAppId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("icon")
    var iconImage: UrlModel? = null

    @SerializedName("cover")
    var coverImage: UrlModel? = null
}
