/*
 * Holds one Gson-mapped entertainment search entry: a type, rank, text and count, plus optional
 * movie, topic, module and series payloads. Equality and hashing use only the four scalar fields,
 * so entries with different payloads but the same scalars count as equal. syncSeriesInfo pushes
 * those scalars into the series card and returns it.
 */
package com.ss.android.ugc.aweme.discover.mixfeed

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.model.SearchMovie

class EntertainmentData {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    @SerializedName("type")
    var type = 0
    /**
     * These fields carry no SerializedName, so Gson matches JSON keys by the field names rank,
     * text and count.
     */
    var rank = 0
    var text = ""
    var count = 0
    @SerializedName("movie_info")
    var movieInfo: SearchMovie? = null
    @SerializedName("topic_list")
    var topicList: SearchTopic? = null
    @SerializedName("module_list")
    var moduleList: MixFeedGroup? = null
    @SerializedName("series_info")
    var seriesInfo: SeriesCardData? = null

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 86055)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) return true
        // Requires an exact class match; null or any other type is unequal.
        if (javaClass != other?.javaClass) return false
        val other1 = other as EntertainmentData

        if (type != other1.type) return false
        if (rank != other1.rank) return false
        if (text != other1.text) return false
        if (count != other1.count) return false

        return true
    }

    /**
     * Copies rank, text and count onto seriesInfo, overwriting its values, and returns that same
     * object; returns null with no side effects when there is none.
     */
    fun syncSeriesInfo(): SeriesCardData? {
        seriesInfo?.let {
            it.rank = rank
        }
        seriesInfo?.let {
            it.text = text
        }
        seriesInfo?.let {
            it.count = count
        }
        return seriesInfo
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86054)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Uses the same four fields as equals, so equal entries hash alike. Example: type 1, rank
        // 2, text "a" (hash 97) and count 0 give 33, then 1120, then 34720.
        var result = type
        result = 31 * result + rank
        result = 31 * result + text.hashCode()
        result = 31 * result + count
        return result
    }

}
