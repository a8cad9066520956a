/*
 * Runs a follow button for a video's author. A click on the container works out the target state
 * and checks the network, the login and whether the author is the current user. It then redraws
 * the icon and hint text at once and sends a follow request through a presenter, whose FollowView
 * callbacks clear the pending flag and redraw or publish the result. The controller also listens
 * for FollowStatus events on the main thread, so changes made elsewhere for the same author update
 * this button. Clicks do nothing until bindAweme has supplied a video.
 */
package com.ss.android.ugc.aweme.longervideo.feed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bytedance.ies.dmt.ui.toast.ToastHelper
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.ar.AwemeGroupIds
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.base.component.ActivityResultCallback
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.LogPbManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.friends.service.FriendsServiceHolder
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.presenter.FollowParams
import com.ss.android.ugc.aweme.profile.presenter.FollowView
import com.ss.android.ugc.aweme.utils.click.ClickFilter
import com.ss.android.ugc.aweme.utils.EventBus2
import com.ss.android.ugc.aweme.utils.ParamsBuilder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowButtonController(
    private var mContext: Context,
    private val mFollowHintView: TextView,
    private val mFollowIconView: View,
    private var mEventType: String,
    private var mSearchId: String,
    containerView: View
) :
    FollowView {

    /**
     * The bound video. Every click, redraw and request reads the author's uid, secUid and follow
     * state from here, and onFollowSuccess may replace it.
     */
    var aweme: Aweme? = null

    /**
     * ClickFilter drops rapid repeat taps. followPending then stops a second request from starting
     * while one is still in flight.
     */
    private val followClickListener = View.OnClickListener { view: View? ->
        if (ClickFilter.isFastClick(view)) return@OnClickListener
        if (!followPending) {
            followPending = true
            aweme?.let {
                followClick(getFollowStatus(it.followStatus))
            }
        }
    }

    private var mBusRegistered = false

    /**
     * The controller registers with the bus right away because the container may already be
     * attached. mBusRegistered stops a second registration when the attach callback fires.
     */
    init {
        containerView.setOnClickListener(followClickListener)
        EventBus2.register(this)
        mBusRegistered = true
        // Ties bus registration to window attachment, so a detached button stops getting events.
        // Re-attaching registers it again, and because the subscriber is sticky it then receives
        // the latest event.
        containerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!mBusRegistered) {
                    EventBus2.register(this@FollowButtonController)
                    mBusRegistered = true
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (mBusRegistered) {
                    EventBus2.unregister(this@FollowButtonController)
                    mBusRegistered = false
                }
            }
        })
    }

    /**
     * Returns the status to request on click: -1 for the user's own video,
     * otherwise the opposite of the current follow state.
     */
    private fun getFollowStatus(followStatus: Int): Int {
        // Two null ids also compare equal, so they give -1 as well.
        val curUserId: String? = AccountProxyService.userService().curUserId
        val authorUid: String? = aweme?.authorUid
        if (curUserId == authorUid) {
            return -1
        }
        // Toggle mapping: 0 (not followed) gives 1 (follow), and 1 or 2 (followed or mutual) gives
        // 0 (unfollow). Any other value is passed through unchanged.
        if (followStatus == 0) {
            return 1
        }
        if (followStatus == 1 || followStatus == 2) {
            return 0
        }
        return followStatus
    }

    /**
     * True from a click until an early exit or a FollowView callback sets it back to false.
     */
    var followPending = false


    private fun followClick(status: Int) {
        val sb: StringBuilder = StringBuilder()
        sb.append("changeFollowStatus!!: id({")
        sb.append(aweme?.author?.uid)
        sb.append("})  sid({")
        sb.append(aweme?.author?.secUid)
        sb.append("})")
        // Each early exit below resets followPending, so the user can tap again.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastHelper.makeToast(
                mContext,
                R.string.ec_network_unavailable,
                1
            ).show()
            followPending = false
            return
        }
        if (!AccountProxyService.userService().isLogin) {
            followPending = false
            // mContext must be an Activity here or the cast throws. LoginResultListener ignores
            // the result, so after logging in the user has to tap again.
            LoginHelper.showLogin(
                mContext as Activity, mEventType, "click_follow",
                ParamsBuilder.newBuilder().append(
                    "login_title",
                    mContext.getString(R.string.longer_video_login_to_follow)
                ).append("group_id", aweme?.aid)
                    .append("log_pb", AwemeGroupIds.getLogPb(aweme?.aid)).bundle, LoginResultListener
            )
            return
        }
        if (status == -1) {
            ToastHelper.makeErrorToast(
                mContext,
                R.string.longer_video_follow_self, 1
            ).show()
            followPending = false
            return
        }
        // The button is redrawn before the server answers. onFollowFail redraws it from the
        // video's stored status if the request fails.
        updateFollowState(status)
        postFollowStatus(status)
    }

    /**
     * Maps a status to the UI. For example, 0 gives unselected views, a visible icon and the
     * follow label. 1 gives selected views and the followed label. 2 gives selected views, a
     * hidden icon and the mutual label.
     */
    fun updateFollowState(status: Int) {
        val isFollow = status == 1 || status == 2
        mFollowIconView.isSelected = isFollow
        mFollowHintView.isSelected = isFollow
        mFollowHintView.setText(
            when (status) {
                2 -> {
                    mFollowIconView.visibility = View.GONE
                    R.string.longer_video_mutual
                }
                else -> {
                    mFollowIconView.visibility = View.VISIBLE
                    if (isFollow) {
                        R.string.longer_video_followed
                    } else {
                        R.string.longer_video_follow
                    }
                }
            }
        )
    }

    /**
     * Must be called before clicks can take effect, and again whenever the view is reused for
     * another video.
     */
    fun bindAweme(aweme: Aweme) {
        this.aweme = aweme
        updateFollowState(aweme.followStatus)
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN,
        sticky = true
    )
    /**
     * An event is applied only when its userId is non-null and matches the bound author. It
     * updates the author's followStatus, not the video's.
     */
    fun listenFollowStatus(followStatus: FollowStatus) {
        val userId = followStatus.userId
        if (userId != null && userId == aweme?.author?.uid) {
            val status = followStatus.followStatus
            aweme?.author?.followStatus = status
            updateFollowState(status)
        }
    }

    /**
     * Redraws from the video's followStatus to undo the change made on click.
     */
    override fun onFollowFail(e: Exception?) {
        followPending = false
        aweme?.let {
            updateFollowState(it.followStatus)
        }
        ToastHelper.makeErrorToast(
            mContext,
            R.string.longer_video_follow_failed,
            1
        ).show()
    }

    /**
     * Statuses other than 2 were already drawn on click. Only a mutual result changes the label,
     * and it also refreshes the cached video through AwemeService.
     */
    override fun onFollowSuccess(followStatus: FollowStatus?) {
        followPending = false
        followStatus?.let {
            aweme?.author?.followStatus = it.followStatus
            if (it.followStatus == 2) {
                updateFollowState(it.followStatus)
                val awemeService = AwemeService.getService(false)
                aweme = awemeService.updateAweme(aweme)
            }
            // Posting the new state lets other subscribers for this author update. This controller
            // also receives the event and redraws with the same state.
            aweme?.author?.uid?.let { uid ->
                EventBus2.post(
                    FollowStatus(
                        uid, it.followStatus
                    )
                )
            }
        }
    }

    /**
     * 将新的状态发给服务端
     */
    fun postFollowStatus(status: Int) {
        val presenter = FriendsServiceHolder.INSTANCE.getFollowPresenter()
        aweme?.let {
            // type only chooses the logged event name. The request itself is sent with the raw
            // status.
            val type = if (status == 1) 1 else 0
            val toUserId: String = it.authorUid
            EventLogger.logEvent(
                if (type != 0) "follow" else "follow_cancel",
                EventBuilder().appendParam("enter_from", mEventType)
                    .appendParam("group_id", it.aid)
                    .appendParam("author_id", it.authorUid)
                    .appendParam("to_user_id", toUserId)
                    .appendParam("search_id", mSearchId)
                    .appendParam("log_pb", LogPbManager.getInstance().getAwemeLogPb(AwemeGroupIds.getRequestId(it)))
                    .params
            )
            // The view is bound before the request is sent, so the success and failure callbacks
            // come back to this controller.
            presenter.bindView(this)
            presenter.sendRequest(FollowParams.FollowRequestBuilder().userId(it.author?.uid)
                .secUserId(it.author?.secUid)
                .type(status)
                .followStatus(status)
                .from(mEventType)
                .build())
        }
    }

    // Nothing to do when the login page closes.
    object LoginResultListener : ActivityResultCallback {
        override fun onResultOK() {}

        override fun onResultCancelled(bundle: Bundle?) {}
    }


    companion object {

    }
}
