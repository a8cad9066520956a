/*
 * Gson-mapped description of a medium: its id, name, numeric type, list of actor names, play_vv
 * count and cover image as a UrlModel. Every field is nullable and keeps its null default when the
 * JSON key is absent.
 */
package com.ss.android.ugc.aweme.favorites.a

import com.ss.android.ugc.aweme.base.model.UrlModel

class MediumInfo {
    @JvmField
    @com.google.gson.annotations.SerializedName("medium_id")
    var mediumId: String? = null
    @JvmField
    @com.google.gson.annotations.SerializedName("name")
    var name: String? = null
    @JvmField
    @com.google.gson.annotations.SerializedName("type")
    var type: Int? = null
    @JvmField
    @com.google.gson.annotations.SerializedName("actors")
    var actors: List<String>? = null
    @JvmField
    @com.google.gson.annotations.SerializedName("play_vv")
    var playVv: Long? = null
    @JvmField
    @com.google.gson.annotations.SerializedName("cover_url")
    var coverUrl: UrlModel? = null
}
