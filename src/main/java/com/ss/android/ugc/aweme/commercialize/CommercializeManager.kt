package com.ss.android.ugc.aweme.commercialize

import com.ss.android.ugc.aweme.feed.model.Aweme

/** The app's ad state that outlives one page: the ad that the user last opened. */
class CommercializeManager private constructor() {
    @Volatile
    var currentAweme: Aweme? = null

    companion object {
        private val instance = CommercializeManager()

        @JvmStatic
        fun getInstance(): CommercializeManager = instance
    }
}
