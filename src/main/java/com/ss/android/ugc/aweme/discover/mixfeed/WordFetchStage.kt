/*
 * Three word-fetch stages whose ordinals follow the declared order, from TIMING at 0 to FINISHED
 * at 2.
 */
package com.ss.android.ugc.aweme.discover.mixfeed

import com.meituan.robust.ChangeQuickRedirect

enum class WordFetchStage {
    TIMING, DATA_FETCHING, FINISHED;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
