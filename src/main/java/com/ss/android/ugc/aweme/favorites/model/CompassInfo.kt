/*
 * Holds album details read from JSON through Gson, with each property bound to its JSON key by
 * @SerializedName; keys missing from a payload leave the initial values below in place.
 */
package com.ss.android.ugc.aweme.favorites.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel

class CompassInfo {
    @SerializedName("album_id")
    var albumId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("sub_title")
    var subTitle: String? = null

    @SerializedName("intro")
    var intro: String? = null

    @SerializedName("album_cover")
    var coverUrl: UrlModel? = null

    @SerializedName("status")
    var status: Int = 1

    /**
     * Starts at -1 rather than null, so a payload without album_type still yields a plain Int.
     */
    @SerializedName("album_type")
    var albumType: Int = -1

    @SerializedName("tag")
    var tag: String? = null

    @SerializedName("total")
    var total: Int? = 0

    @SerializedName("cur_total")
    var curTotal: Int? = 0

    @SerializedName("play_count")
    var playCount: Long? = 0L

    @SerializedName("casts")
    var casts: String? = null

    @SerializedName("copyright_restriction")
    var copyrightRestriction: Int? = 0

    companion object {
    }
}
