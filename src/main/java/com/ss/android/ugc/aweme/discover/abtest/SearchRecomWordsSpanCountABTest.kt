package com.ss.android.ugc.aweme.discover.abtest

import com.bytedance.ies.abmock.annotations.ABKey

/** The AB experiment search_recom_word_row_count: how many rows of related words show. */
@ABKey(a = "search_recom_word_row_count")
object SearchRecomWordsSpanCountABTest
