/*
 * Collects the fields of a search event for a completed suggestion through chained setters, each
 * of which returns this builder. send then appends all of them as params. actionType is the only
 * field set directly rather than through a setter.
 */
package com.ss.android.ugc.aweme.discover.mob.builder

import com.ss.android.ugc.aweme.event.EventBuilder

/** search: the box was filled from a suggestion (action_type "complete"). */
class SugCompleteMobBuilder : EventBuilder<SugCompleteMobBuilder>("search") {
    private var enterFrom: String? = null
    private var enterMethod: String? = null
    private var tabName: String? = null
    private var searchPosition: String? = null
    private var keyword: String? = null
    private var content: String? = null
    private var wordId: String? = null
    /**
     * Stays -1 until setRank is called, and send then reports words_position as "-1".
     */
    private var rank: Int = -1
    /**
     * Public and set without a setter, so send appends it even if it stays null.
     */
    var actionType: String? = null

    fun setEnterFrom(enterFrom: String?) = apply { this.enterFrom = enterFrom }
    fun setEnterMethod(enterMethod: String?) = apply { this.enterMethod = enterMethod }
    fun setTabName(tabName: String?) = apply { this.tabName = tabName }
    fun setSearchPosition(searchPosition: String?) = apply { this.searchPosition = searchPosition }
    fun setKeyword(keyword: String?) = apply { this.keyword = keyword }
    fun setContent(content: String?) = apply { this.content = content }
    fun setWordId(wordId: String?) = apply { this.wordId = wordId }
    fun setRank(rank: Int) = apply { this.rank = rank }

    /**
     * Each call appends all nine params again from the fields' current values, so the setters must
     * run before send.
     */
    override fun send() {
        appendParam("enter_from", enterFrom)
        appendParam("enter_method", enterMethod)
        appendParam("tab_name", tabName)
        appendParam("search_position", searchPosition)
        appendParam("action_type", actionType)
        appendParam("search_keyword", keyword)
        appendParam("words_content", content)
        appendParam("group_id", wordId)
        appendParam("words_position", rank.toString())
    }
}
