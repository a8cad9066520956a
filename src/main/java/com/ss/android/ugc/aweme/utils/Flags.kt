package com.ss.android.ugc.aweme.utils

import com.ss.android.ugc.aweme.util.FeedbackHelper

/** The debugging tools' flag (AnyDoor): on only in the local test channel. */
class Flags private constructor() {
    fun isEnabled(): Boolean = FeedbackHelper.isLocalTest()

    companion object {
        @JvmField
        val instance = Flags()
    }
}
