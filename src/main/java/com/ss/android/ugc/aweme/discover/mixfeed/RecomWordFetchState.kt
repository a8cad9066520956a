/*
 * Pairs a position index with its WordFetchStage; as a data class, equality compares both values.
 */
package com.ss.android.ugc.aweme.discover.mixfeed

import com.meituan.robust.ChangeQuickRedirect

data class RecomWordFetchState(
    val index: Int,
    val stage: WordFetchStage
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
