package com.ss.android.ugc.aweme.challenge.api

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.challenge.model.ChallengeMixFeed
import com.ss.android.ugc.aweme.discover.api.SearchApiNew
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.discover.model.RelatedMediaSourceStruct
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.google.common.util.concurrent.ListenableFuture
import retrofit2.http.GET
import retrofit2.http.Query

/** A challenge page's live tab: the challenge and its live rooms, a page at a time. */
class ChallengeLiveResponse {
    @SerializedName("ch_info")
    var challenge: Challenge? = null

    @SerializedName("related_media_source")
    var mediaSource: RelatedMediaSourceStruct? = null

    @SerializedName("aweme_list")
    var awemeList: List<Aweme>? = null

    /** The challenge's server-driven Lynx cards, shown above its rooms. */
    @SerializedName("mix_feed_list")
    var mixFeeds: List<ChallengeMixFeed>? = null

    @SerializedName("has_more")
    var hasMore: Boolean = false

    @SerializedName("cursor")
    var cursor: Int = 0
}

object ChallengeLiveApi {
    interface RealApi {
        @GET("/aweme/v1/challenge/live/")
        fun fetchLiveList(@Query("ch_id") cid: String?, @Query("hashtag_name") hashtagName: String?, @Query("cursor") cursor: Int, @Query("count") count: Int): ListenableFuture<ChallengeLiveResponse>
    }

    private val api: RealApi by lazy { SearchApiNew.sRetrofit.create(RealApi::class.java) }

    /** Blocks: call it off the main thread. A hashtag's page gives the challenge's name in place of its id. */
    @JvmStatic
    fun fetchLiveList(cid: String, cursor: Int, count: Int, isHashtag: Boolean): ChallengeLiveResponse =
        api.fetchLiveList(cid.takeUnless { isHashtag }, cid.takeIf { isHashtag }, cursor, count).get()
}
