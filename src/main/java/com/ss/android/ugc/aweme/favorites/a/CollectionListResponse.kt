/*
 * Gson-mapped page of a favorited collection list: a cursor and has_more flag for paging, plus the
 * VideoCollectionStruct entries, all nullable.
 */
package com.ss.android.ugc.aweme.favorites.a

class CollectionListResponse {
    @JvmField
    @com.google.gson.annotations.SerializedName("cursor")
    var cursor: Long? = null
    @JvmField
    @com.google.gson.annotations.SerializedName("has_more")
    var hasMore: Boolean? = null
    @JvmField
    @com.google.gson.annotations.SerializedName("collection_list")
    var collectionList: ArrayList<VideoCollectionStruct>? = null
}
