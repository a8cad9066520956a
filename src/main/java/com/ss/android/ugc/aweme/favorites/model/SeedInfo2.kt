/*
 * Gson-mapped, serializable seed record whose seven fields are read-only from outside. Gson fills
 * them by reflection, which bypasses the private setters.
 */
package com.ss.android.ugc.aweme.favorites.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

class SeedInfo2 : Serializable {

    @SerializedName("title")
    var title: String? = null
        private set
    @SerializedName("url")
    var url: String? = null
        private set
    /**
     * Any key absent from the JSON leaves its property null.
     */
    @SerializedName("seed_id")
    var seedId: String? = null
        private set
    @SerializedName("cover")
    var cover: UrlModel? = null
        private set
    @SerializedName("icon")
    var icon: UrlModel? = null
        private set
    @SerializedName("views")
    var views: String? = null
        private set
    @SerializedName("seed_tag")
    var seedTag: String? = null
        private set

}
