/*
 * Holds one topic entry that Gson reads: id, name, poster image, image URL, type code, video count
 * and a list of Aweme videos. equals and hashCode compare every one of those seven fields by
 * content, so SearchTopic's list comparison matches topics parsed separately from the same data.
 * Both methods first let PatchProxy answer when a patch handles the call.
 */
package com.ss.android.ugc.aweme.discover.mixfeed

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.feed.model.Aweme

class Topic {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    @SerializedName("id")
    var id: String? = null

    @JvmField
    @SerializedName("name")
    var name: String? = null

    @JvmField
    @SerializedName("poster")
    var poster: UrlModel? = null

    @JvmField
    @SerializedName("img_url")
    var imgUrl: String? = null

    @JvmField
    @SerializedName("type")
    var type = 0

    /**
     * A Long rather than an Int, so hashCode uses Long.hashCode, which folds the high and low 32
     * bits together.
     */
    @JvmField
    @SerializedName("video_cnt")
    var videoCount = 0L

    @JvmField
    @SerializedName("video_list")
    var videoList: List<Aweme>? = null
    override fun equals(other: Any?): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 86192)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) return true
        // Exact class comparison: a subclass never equals a Topic, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false
        other as Topic
        if (id != other.id) return false
        if (name != other.name) return false
        if (poster != other.poster) return false
        if (imgUrl != other.imgUrl) return false
        if (type != other.type) return false
        if (videoCount != other.videoCount) return false
        return videoList == other.videoList
    }

    override fun hashCode(): Int {
        val proxy =
            PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 86191)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Combines the fields in the same order as equals, multiplying by 31 at each step. Null
        // fields add 0, and type is added as its raw Int.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (poster?.hashCode() ?: 0)
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        result = 31 * result + type
        result = 31 * result + videoCount.hashCode()
        result = 31 * result + (videoList?.hashCode() ?: 0)
        return result
    }
}
