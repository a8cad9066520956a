/*
 * Holds one combined favorites result, with one nullable list for each kind of content, and gives
 * it value semantics. Each of equals, hashCode and toString first hands its arguments to the patch
 * proxy with the shared patchRedirect. If the proxy reports isSupported, that method returns the
 * patched value; otherwise it runs its field-by-field body. All three bodies walk the same nine
 * fields in the same order, so equal instances keep equal hash codes.
 */
package com.ss.android.ugc.aweme.favorites.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.favorites.a.CollectItem
import com.ss.android.ugc.aweme.favorites.a.VideoCollectionStruct
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.MixStruct
import com.ss.android.ugc.aweme.miniapp_api.model.MicroAppInfo
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.sticker.model.FaceStickerBean

data class CombinerResultData(
    @JvmField var feedList: List<Aweme>? = null,
    @JvmField var mixList: List<MixStruct>? = null,
    @JvmField var poiList: List<CollectItem>? = null,
    @JvmField var goodsList: List<CollectionGood>? = null,
    @JvmField var challengeList: List<Challenge>? = null,
    @JvmField var musicList: List<Music>? = null,
    @JvmField var stickerList: List<FaceStickerBean>? = null,
    @JvmField var videoList: List<VideoCollectionStruct>? = null,
    @JvmField var microList: List<MicroAppInfo>? = null
) {
	companion object {
		/**
		 * Shared by every instance and passed to each proxy call below, together with a number
		 * that differs per method.
		 */
		@JvmField
		var patchRedirect: ChangeQuickRedirect? = null
	}

    override
    fun equals(other: Any?): Boolean {
        // The proxy gets other as its only argument, and a supported result is cast straight to
        // Boolean.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, patchRedirect, false, 96890)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (other is CombinerResultData) {
            // Lists are compared with ==, so two holders are equal when each pair of lists is
            // either null on both sides or element-wise equal by List.equals, not only when they
            // are the same list objects.
            return feedList == other.feedList &&
                    mixList == other.mixList &&
                    poiList == other.poiList &&
                    goodsList == other.goodsList &&
                    challengeList == other.challengeList &&
                    musicList == other.musicList &&
                    stickerList == other.stickerList &&
                    videoList == other.videoList &&
                    microList == other.microList
        }
        // Null or any other type never compares equal.
        return false
    }

    override
    fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 96889)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Folds the nine list hashes with multiplier 31, where a null list counts as 0. For
        // example, if only microList is set and its hash is 5, the result is 5; if only feedList
        // is set with hash 5, the result is 5*31^8, which wraps on Int overflow.
        var result = feedList?.hashCode() ?: 0
        result = 31 * result + (mixList?.hashCode() ?: 0)
        result = 31 * result + (poiList?.hashCode() ?: 0)
        result = 31 * result + (goodsList?.hashCode() ?: 0)
        result = 31 * result + (challengeList?.hashCode() ?: 0)
        result = 31 * result + (musicList?.hashCode() ?: 0)
        result = 31 * result + (stickerList?.hashCode() ?: 0)
        result = 31 * result + (videoList?.hashCode() ?: 0)
        result = 31 * result + (microList?.hashCode() ?: 0)
        return result
    }

    override
    fun toString(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 96893)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // Null lists appear as the text null, because string templates render null that way.
        return "CombinerResultData(feedList=${feedList}, mixList=${mixList}, poiList=${poiList}, goodsList=${goodsList}, challengeList=${challengeList}, musicList=${musicList}, stickerList=${stickerList}, videoList=${videoList}, microList=${microList})"
    }
}
