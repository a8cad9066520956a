/*
 * Drives one user's follow button. bind stores the user, sends its follow status and the
 * provider's count to the host, and sets the tap handler. A tap sends a request to the shared
 * follow presenter with this block bound as its view, so results come back through onFollowSuccess
 * and onFollowFail. Both refresh the host or forward to followListener.
 */
package com.ss.android.ugc.aweme.follow.widet

import android.app.Activity
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.commercialize.listener.AdActionListener
import com.ss.android.ugc.aweme.following.ui.view.FollowStatusHost
import com.ss.android.ugc.aweme.friends.service.FriendsService
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.profile.presenter.FollowRequest
import com.ss.android.ugc.aweme.profile.presenter.FollowView

/**
 * A user's follow button on its host view: shows the user's follow status, and a tap follows or
 * unfollows the user (signed out, it asks for login first); the outcome goes to the listener.
 */
class FollowUserBlock(private val host: FollowStatusHost, private val countProvider: FollowCountProvider) : FollowView {
    interface FollowCountProvider {
        fun getCount(): Int
    }

    interface FollowListener {
        fun onFollowSuccess(followStatus: FollowStatus)

        fun onFollowFailed(exc: Exception)
    }

    @JvmField
    var followListener: FollowListener? = null
    @JvmField
    var adActionListener: AdActionListener? = null
    private var user: User? = null

    fun bind(user: User) {
        this.user = user
        host.setFollowStatus(user.followStatus, countProvider.getCount())
        host.setOnClickListener { onFollowClick() }
    }

    private fun onFollowClick() {
        // A tap before any bind does nothing.
        val user = user ?: return
        // When signed out, no request is sent; the login prompt opens only if the host's context
        // is an Activity.
        if (!AccountProxyService.userService().isLogin) {
            (host.getContext() as? Activity)?.let { LoginHelper.showLogin(it, "ad_user_card", "click_follow", null) }
            return
        }
        // followStatus 0 maps to follow type 1, and any other status maps to 0. For example, a
        // user with status 2 sends type 0.
        FriendsService.getFollowPresenter().apply { bindView(this@FollowUserBlock) }.follow(
            FollowRequest.Builder().setSecUid(user.secUid).setFromPage("ad_user_card")
                .setFollowType(if (user.followStatus == 0) 1 else 0).build()
        )
    }

    override fun onFollowSuccess(status: FollowStatus?) {
        // A null status is ignored, so the user, host and listener are left unchanged.
        status ?: return
        // Storing the new status means the next tap picks the opposite follow type.
        user?.followStatus = status.followStatus
        host.setFollowStatus(status.followStatus, countProvider.getCount())
        followListener?.onFollowSuccess(status)
    }

    override fun onFollowFail(exception: Exception?) {
        // A null exception is replaced, so the listener always receives a non-null Exception.
        followListener?.onFollowFailed(exception ?: IllegalStateException("follow failed"))
    }
}
