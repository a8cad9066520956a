package com.ss.android.ugc.aweme.profile.presenter

import com.ss.android.ugc.aweme.profile.model.FollowStatus

/** Told how a follow request that its presenter sent ended. */
interface FollowView {
    fun onFollowSuccess(status: FollowStatus?)

    fun onFollowFail(exception: Exception?)
}
