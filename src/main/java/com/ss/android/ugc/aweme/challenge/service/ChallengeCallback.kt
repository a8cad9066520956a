package com.ss.android.ugc.aweme.challenge.service

/**
 * Told whether a challenge request (such as a tag check on publish) succeeded.
 */
interface ChallengeCallback {
    fun onSuccess()

    fun onFailure()
}
