/*
 * Holds the shared CommerceChallengeDepend; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.depend

import com.ss.android.ugc.aweme.commerce_challenge_api.depend.CommerceChallengeDepend

object CommerceDependProvider {
    lateinit var commerceChallengeDepend: CommerceChallengeDepend
}
