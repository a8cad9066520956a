package com.ss.android.ugc.aweme.challenge.ui.viewholder.abs

import android.content.Context
import android.content.ContextWrapper

/** The challenge page that a context belongs to: the context itself or one it wraps. */
class ChallengeContextProvider private constructor(val host: ChallengeHeaderHost?) {
    companion object {
        @JvmStatic
        fun from(context: Context?): ChallengeContextProvider {
            var current = context
            while (current != null && current !is ChallengeHeaderHost) {
                current = (current as? ContextWrapper)?.baseContext
            }
            return ChallengeContextProvider(current as? ChallengeHeaderHost)
        }
    }
}
