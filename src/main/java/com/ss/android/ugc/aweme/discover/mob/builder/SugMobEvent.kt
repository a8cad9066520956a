/*
 * Shared base of the suggestion show, click and completion events. The self-typed generic lets a
 * setter called on a subclass return that subclass, so calls chain. send appends the stored fields
 * as params.
 */
package com.ss.android.ugc.aweme.discover.mob.builder

import com.ss.android.ugc.aweme.discover.model.suggest.Word
import com.ss.android.ugc.aweme.event.EventBuilder

/** Base of the suggestion row events: the word, where it shows, its text, rank and kind. */
abstract class BaseSugMobEvent<T : BaseSugMobEvent<T>>(event: String) : EventBuilder<T>(event) {
    private var word: Word? = null
    private var source: String? = null
    private var content: String? = null
    private var rank: Int = -1
    private var sugType: String? = null
    private var extraParam: String? = null

    /**
     * Runs the setter's assignment, then returns this cast to T. The cast holds as long as each
     * subclass passes itself as T, as SugMobEvent does.
     */
    @Suppress("UNCHECKED_CAST")
    private fun self(block: () -> Unit): T {
        block()
        return this as T
    }

    fun setWord(word: Word?) = self { this.word = word }
    fun setSource(source: String?) = self { this.source = source }
    fun setContent(content: String?) = self { this.content = content }
    fun setRank(rank: Int) = self { this.rank = rank }
    fun setSugType(sugType: String?) = self { this.sugType = sugType }
    fun setExtraParam(extraParam: String?) = self { this.extraParam = extraParam }

    override fun send() {
        appendParam("words_source", source)
        appendParam("words_content", content)
        appendParam("words_position", rank.toString())
        // Only the word's id is sent, and a null word gives a null group_id.
        appendParam("group_id", word?.id)
        appendParam("sug_type", sugType)
        appendParam("extra_param", extraParam)
    }
}

/** A suggestion row was shown. */
class SugMobEvent : BaseSugMobEvent<SugMobEvent>("trending_words_show")
