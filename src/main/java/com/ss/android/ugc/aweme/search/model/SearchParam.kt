/*
 * A mutable description of a search with chaining setters: each setX assigns its property and
 * returns this. FeedAdDownloadHelper.hotSpotBundle copies it into the hot-spot page's extras.
 */
package com.ss.android.ugc.aweme.search.model

import java.io.Serializable

/** The search that a word card opens: its keyword and where it comes from. */
class SearchParam : Serializable {
    var keyword: String? = null
    var realSearchWord: String? = null
    /**
     * wordType and searchFrom default to 0 and isAd to false; hotSpotBundle passes these as they
     * are, while null strings become empty.
     */
    var wordType: Int = 0
    var searchFrom: Int = 0
    var isAd: Boolean = false
    var enterFrom: String? = null
    var searchResultId: String? = null
    var searchId: String? = null

    fun setKeyword(keyword: String?) = apply { this.keyword = keyword }
    fun setRealSearchWord(word: String?) = apply { realSearchWord = word }
    fun setWordType(wordType: Int) = apply { this.wordType = wordType }
    fun setSearchFrom(searchFrom: Int) = apply { this.searchFrom = searchFrom }
    fun setAd(ad: Boolean) = apply { isAd = ad }
    fun setEnterFrom(enterFrom: String?) = apply { this.enterFrom = enterFrom }
    fun setSearchResultId(id: String?) = apply { searchResultId = id }
    fun setSearchId(id: String?) = apply { searchId = id }
}
