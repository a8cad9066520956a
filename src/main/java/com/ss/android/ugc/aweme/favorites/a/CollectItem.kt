package com.ss.android.ugc.aweme.favorites.a

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.poi.model.PoiStruct

/** One collected POI in the favorites POI list. */
class CollectItem {
    @JvmField
    @SerializedName("poi_info")
    var poi: PoiStruct? = null

    @JvmField
    @SerializedName("cover")
    var cover: UrlModel? = null
}
