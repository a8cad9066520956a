package com.ss.android.ugc.aweme.friends.service

import com.ss.android.ugc.aweme.friends.ui.FollowPresenter

/** The friends module's entry: a new follow presenter for each caller. */
object FriendsService {
    @JvmStatic
    fun getFollowPresenter() = FollowPresenter()
}
