/*
 * Declares an empty ChallengeTaskDuetFragment that holds only a bare companion object.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.duet

class ChallengeTaskDuetFragment {
    companion object
}
