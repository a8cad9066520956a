package com.ss.android.ugc.aweme.discover.abtest

import com.bytedance.ies.abmock.annotations.ABKey

/** The AB experiment search_recom_word_show_delay: seconds of play before the related words show. */
@ABKey(a = "search_recom_word_show_delay")
object SearchRecomWordsShowDelayABTest
