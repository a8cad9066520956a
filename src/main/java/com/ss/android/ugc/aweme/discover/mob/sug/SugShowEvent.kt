/*
 * Collects the fields of a rich suggestion event through chained setters and, on send, appends
 * each one as a named parameter of the event named in the constructor. Each setter makes its
 * assignment inside self, which returns the builder cast to T. A chain started on SugShowEvent or
 * SugClickEvent therefore keeps that subclass's type. The setters may be called in any order
 * before send.
 */
package com.ss.android.ugc.aweme.discover.mob.sug

import com.ss.android.ugc.aweme.discover.model.suggest.Word
import com.ss.android.ugc.aweme.event.EventBuilder

/** Base of the rich (user) suggestion events. */
abstract class BaseSugEvent<T : BaseSugEvent<T>>(event: String) : EventBuilder<T>(event) {
    private var word: Word? = null
    private var searchType: String? = null
    private var sugContent: String? = null
    /**
     * Stays -1 until rank is called, and send then appends it as the text "-1".
     */
    private var rank: Int = -1
    private var sugType: String? = null
    private var matchType: String? = null
    private var relationType: String? = null
    private var extraParam: String? = null

    /**
     * The cast holds because each subclass passes itself as T, as SugShowEvent does with
     * BaseSugEvent<SugShowEvent>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun self(block: () -> Unit): T {
        block()
        return this as T
    }

    fun keyword(word: Word?) = self { this.word = word }
    fun searchType(searchType: String?) = self { this.searchType = searchType }
    fun sugContent(sugContent: String?) = self { this.sugContent = sugContent }
    fun rank(rank: Int) = self { this.rank = rank }
    fun sugType(sugType: String?) = self { this.sugType = sugType }
    fun matchType(matchType: String?) = self { this.matchType = matchType }
    fun relationType(relationType: String?) = self { this.relationType = relationType }
    fun extraParam(extraParam: String?) = self { this.extraParam = extraParam }

    override fun send() {
        appendParam("group_id", word?.id)
        appendParam("search_type", searchType)
        appendParam("sug_content", sugContent)
        appendParam("rank", rank.toString())
        appendParam("sug_type", sugType)
        appendParam("match_type", matchType)
        appendParam("relation_type", relationType)
        appendParam("extra_param", extraParam)
    }
}

/** A rich suggestion row was shown. */
class SugShowEvent : BaseSugEvent<SugShowEvent>("search_sug_show")
