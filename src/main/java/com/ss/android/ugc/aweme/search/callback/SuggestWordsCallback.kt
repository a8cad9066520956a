package com.ss.android.ugc.aweme.search.callback

import com.ss.android.ugc.aweme.discover.model.suggest.Word

/** Gets the first group of suggested words. */
interface SuggestWordsCallback {
    fun onSuggestWordsLoaded(words: List<Word>?)
}
