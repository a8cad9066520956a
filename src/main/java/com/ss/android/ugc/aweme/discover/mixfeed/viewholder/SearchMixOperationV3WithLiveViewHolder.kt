/*
 * Binds a search-result operation card that can carry a live video: an optional banner, a title
 * row that opens a link, optional related-user avatars and a video frame for the operation's
 * aweme. bindCard is the entry point. It stores searchResultId, author and portraitVideo, lays out
 * the views, sizes the video through bindVideoSize, binds the aweme and finally logs a show event.
 * cachedWidth is shared by bindVideoSize, computeVideoHeight and bindCard, so the card width is
 * measured once and reused. Every method first asks PatchProxy.proxy whether a redirect takes over
 * the call, and returns early (or returns that redirect's result) when isSupported is true.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import bolts.Task
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.adaptation.AdaptationHelper
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.discover.mixfeed.SearchCardInfo
import com.ss.android.ugc.aweme.discover.mixfeed.SearchRecomWordModel
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.MixFeedHelper
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.playbox.SearchLiveVideoPlayBox
import com.ss.android.ugc.aweme.discover.mob.ImpressionTracker
import com.ss.android.ugc.aweme.discover.ui.RelatedUserLayout
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.DiggAwemeListener
import com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedLayout
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.live.LiveEnterBuilder
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.router.AnalyticsSender
import com.ss.android.ugc.aweme.utils.RoundOutlineProvider
import kotlin.TypeCastException

/**
 * Overrides the sizing, player, tracking and live-room hooks of SearchLiveVideoPlayBox;
 * getAnchorId, getRoomId, getSearchResultId and openLiveRoom read the fields that bindCard fills.
 */
class SearchMixOperationV3WithLiveViewHolder(view: FollowFeedLayout, provider: ContainerStatusProvider, scrollStateManager: ScrollStateManager, diggAwemeListener: DiggAwemeListener, searchRecomWordModel: SearchRecomWordModel) : SearchLiveVideoPlayBox(view, provider, scrollStateManager, diggAwemeListener, searchRecomWordModel) {
    lateinit var operationPic: AnimatedImageView
    lateinit var operationName: DmtTextView
    lateinit var arrowMore: ImageView

    /**
     * Null until the first bind with related users inflates the stub; after that the same view is
     * reused and toggled between VISIBLE and GONE, because a ViewStub can be inflated only once.
     */
    private var relatedUserView: View? = null
    /**
     * Taken from the card's resultId, or empty when that is null; it is sent as search_result_id
     * with every tracked event.
     */
    var searchResultId = ""
    /**
     * Author of the operation's aweme; it supplies the anchor uid, the room id and the user passed
     * to LiveEnterBuilder, and it stays null for cards without an aweme.
     */
    var author: User? = null
    /**
     * Chooses the frame ratio in computeVideoHeight; it is overwritten from the operation on every
     * bind.
     */
    var portraitVideo = true
    var itemPosition = -1
    /**
     * A value of -1 means not measured yet. Whichever of bindVideoSize, computeVideoHeight or
     * bindCard runs first stores screen width minus two 16dp margins, e.g. 1080px at density 3
     * gives 1080 - 48*2 = 984.
     */
    var cachedWidth = -1
    /**
     * The three views are looked up once per holder, so bindCard only changes their content and
     * layout.
     */
    init {
        operationPic = itemView.findViewById(R.id.live_operation_pic)
        operationName = itemView.findViewById(R.id.live_operation_name)
        arrowMore = itemView.findViewById(R.id.arrow_layout)
    }

    /**
     * Passes the stream's width and height from liveRoom, or 0 when it is absent, but the
     * resulting frame depends only on cachedWidth and portraitVideo.
     */
    override fun updateSurfaceSize() {
        if (PatchProxy.proxy(arrayOf(), this, sPatchRedirect, false, 87330).isSupported) {
            return
        }
        bindVideoSize(mVideoLayout, liveRoom?.streamUrlExtraSafely?.width
                ?: 0, liveRoom?.streamUrlExtraSafely?.height ?: 0)
    }

    /**
     * Sets the frame width to the card width and takes the height from computeVideoHeight;
     * assigning layoutParams back makes the view request a new layout.
     */
    override fun bindVideoSize(videoView: View?, videoWidth: Int, videoHeight: Int) {
        if (PatchProxy.proxy(arrayOf(videoView, videoWidth, videoHeight), this,
                        sPatchRedirect, false, 87322).isSupported) {
            return
        }
        var layoutParams = videoView?.layoutParams
        if (layoutParams != null) {
            if (cachedWidth <= 0) {
                var screenWidth = UIUtils.getScreenWidth(getContext())
                // When adaptation is active, the adapted screen width replaces the raw one before
                // the two 16dp margins are subtracted.
                if (AdaptationHelper.isAdapted()) {
                    screenWidth = AdaptationHelper.getAdaptedScreenWidth()
                }
                cachedWidth = screenWidth - UIUtils.dip2Px(getContext(), 16f).toInt() * 2
            }
            layoutParams.width = cachedWidth
            layoutParams.height = computeVideoHeight(videoHeight, 0F).toInt()
            videoView?.layoutParams = layoutParams
        } else {
            throw TypeCastException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        }
    }

    // Portrait videos get a 3:4 frame, landscape ones 16:9, both at the card width.
    private fun computeVideoHeight(videoHeight: Int, scale: Float): Float {
        val result = PatchProxy.proxy(arrayOf(videoHeight, scale), this, sPatchRedirect,
                false, 87323)
        if (result.isSupported) {
            return result.result as Float
        }
        // If nothing has cached the width yet, it is filled here from the raw screen width minus
        // two 16dp margins.
        if (cachedWidth <= 0) {
            cachedWidth = UIUtils.getScreenWidth(getContext()) - UIUtils.dip2Px(getContext(), 16f).toInt() * 2
        }
        // With cachedWidth 984, a portrait frame is 984*4/3 = 1312px tall and a landscape frame is
        // 984*9/16 = 553.5px, truncated by the caller to 553.
        return if (portraitVideo) {
            cachedWidth * 4F / 3F
        } else {
            cachedWidth * 9F / 16F
        }
    }

    override fun onRecycled() {}

    /**
     * Nothing is inflated here after the proxy check; the related-user stub is inflated on demand
     * in bindCard instead.
     */
    override fun inflateStubs(root: View) {
        if (PatchProxy.proxy(arrayOf(root), this,
                        sPatchRedirect, false, 87326).isSupported) {
            return
        }
    }

    /**
     * Refreshing simply starts playback again through startPlay.
     */
    override fun refreshPlayer() {
        if (PatchProxy.proxy(arrayOf(), this, sPatchRedirect,
                        false, 87335).isSupported) {
            return
        }
        startPlay()
    }

    override fun releasePlayer() {
    }

    /**
     * Fields are set before any view work because the click lambdas and trackEvent read
     * searchResultId, and openLiveRoom reads author later. The show event is logged last, once per
     * bind.
     */
    fun bindCard(searchCardInfo: SearchCardInfo, mItemViewListener: FeedItemListener) {
        if (PatchProxy.proxy(arrayOf(searchCardInfo, mItemViewListener), this,
                        sPatchRedirect, false, 87328).isSupported) {
            return
        }
        // A card without operationInfo stops binding here with a NullPointerException.
        val searchOperationInfo = searchCardInfo.operationInfo ?: throw NullPointerException()
        var operation = searchOperationInfo.getOperation()
        searchResultId = searchCardInfo.resultId ?: ""
        author = searchOperationInfo?.aweme?.author
        itemPosition = -1
        portraitVideo = operation.isPortraitVideo
        // The banner is shown only when scale, after toInt, equals 1. The content layout then
        // moves down to a 110dp top margin to make room for it; otherwise the banner is hidden and
        // the margin is 16dp.
        if (operation?.scale == null || operation.scale.toInt() != 1) {
            operationPic.visibility = View.GONE
            var operationPicParam = itemView.findViewById<ConstraintLayout>(R.id.content_layout).layoutParams
            if (operationPicParam is ViewGroup.MarginLayoutParams) {
                operationPicParam.topMargin = UIUtils.dip2Px(getContext(), 16f).toInt()
            }
            itemView.findViewById<ConstraintLayout>(R.id.content_layout).layoutParams = operationPicParam
        } else {
            operationPic.visibility = View.VISIBLE
            var operationPicParam = itemView.findViewById<ConstraintLayout>(R.id.content_layout).layoutParams
            if (operationPicParam is ViewGroup.MarginLayoutParams) {
                operationPicParam.topMargin = UIUtils.dip2Px(getContext(), 110f).toInt()
            }
            itemView.findViewById<ConstraintLayout>(R.id.content_layout).layoutParams = operationPicParam
            operationPic.setImageModel(operation.banner)
            // The lambda captures this bind's operation, so a click opens that operation's link
            // and logs click_banner.
            operationPic.setOnClickListener {
                if (!PatchProxy.proxy(arrayOf(it), this, sPatchRedirect, false, 87317).isSupported) {
                    ClickAgent.onClick(it)
                    AnalyticsSender.getInstance().handleLink(operation.link)
                    trackEvent("search_result_click", "click_banner")
                }
            }
        }
        // The video frame stays hidden unless the operation carries an aweme; bindVideoSize gets
        // 0,0 because the frame size comes from cachedWidth alone.
        mVideoLayout.visibility = View.GONE
        if (searchOperationInfo.aweme != null) {
            bindVideoSize(mVideoLayout, 0, 0)
            mVideoLayout.visibility = View.VISIBLE
            // The tracker's implId is copied into requestId before bindAweme, so openLiveRoom can
            // pass mAweme.requestId to the live room.
            val realTracker = ImpressionTracker.ImpressionTrackerFactory.findSearchParam(itemView)
            searchOperationInfo.aweme?.let {
                it.requestId = realTracker?.implId
            }
            bindAweme(searchOperationInfo.aweme ?: throw NullPointerException(),
                    mItemViewListener)
            ImageLoader.bindImage(mAvatarView, getAweme()?.author?.avatarThumb)
            mAvatarView?.setOnClickListener(AvatarClickListener)
            mNicknameView?.setOnClickListener(NicknameClickListener)
            mNicknameView?.text = mAweme?.author?.nickname
            // Stretches the avatar row to the same card width as the video frame.
            var lp = itemView.findViewById<LinearLayout>(R.id.avatar_layout).layoutParams
            if (cachedWidth <= 0) {
                cachedWidth = (UIUtils.getScreenWidth(getContext()) - UIUtils.dip2Px(getContext(), 16f).toInt() * 2)
            }
            lp.width = cachedWidth
            itemView.findViewById<LinearLayout>(R.id.avatar_layout).layoutParams = lp
        }
        operationName.text = operation.desc
        // The arrow appears only when desc is non-empty. INVISIBLE keeps its space, so a title
        // anchored LEFT_OF the arrow keeps its position.
        if (TextUtils.isEmpty(operationName.text)) {
            arrowMore.visibility = View.INVISIBLE
        } else {
            arrowMore.visibility = View.VISIBLE
        }
        // The whole operation row opens the same link as the banner but logs click_info instead.
        itemView.findViewById<RelativeLayout>(R.id.layout_oper).setOnClickListener {
            if (!PatchProxy.proxy(arrayOf(it), this, sPatchRedirect, false, 87320).isSupported) {
                ClickAgent.onClick(it)
                AnalyticsSender.getInstance().handleLink(operation.link)
                trackEvent("search_result_click", "click_info")
            }
        }
        if (operation.relatedUsers != null) {
            // The stub is looked up only on first use; once inflated, it is no longer in the
            // hierarchy, so later binds reuse relatedUserView.
            if (relatedUserView == null) {
                val viewStub = itemView.findViewById<ViewStub>(R.id.related_user_stub)
                if (viewStub != null) {
                    viewStub.layoutResource = R.layout.layout_related_user
                    relatedUserView = viewStub.inflate()
                }
            } else {
                relatedUserView?.visibility = View.VISIBLE
            }
            // The type check also skips the case where no stub was found and relatedUserView is
            // still null. bindUsers returns the width the avatars need, and the view is sized to
            // exactly that.
            if (relatedUserView is RelatedUserLayout) {
                val avatarWidth = (relatedUserView as RelatedUserLayout).bindUsers(operation.relatedUsers)
                val relatedUserParams = (relatedUserView as RelatedUserLayout).layoutParams
                relatedUserParams.width = avatarWidth
                (relatedUserView as RelatedUserLayout).layoutParams = relatedUserParams
            }
            // With related users, the title is anchored left of the banner view; without them, it
            // is anchored left of the arrow. The rule is added only when the params are
            // RelativeLayout params; other params are left unchanged.
            operationName.layoutParams = if (operationName.layoutParams is RelativeLayout.LayoutParams) {
                (operationName.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.LEFT_OF, R.id.live_operation_pic)
                }
            } else {
                operationName.layoutParams
            }
        } else {
            operationName.layoutParams = if (operationName.layoutParams is RelativeLayout.LayoutParams) {
                (operationName.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.LEFT_OF, R.id.arrow_layout)
                }
            } else {
                operationName.layoutParams
            }
            relatedUserView?.visibility = View.GONE
        }
        trackEvent("search_result_show", "")
    }

    /**
     * Enters the live room of author with enter_from general_search and method live_cell, and puts
     * the aweme's position under order. It then logs click_live_info.
     */
    override fun openLiveRoom() {
        if (PatchProxy.proxy(arrayOf(), this, sPatchRedirect, false, 87337).isSupported) {
            return
        }
        val eventBundle = Bundle()
        eventBundle.putInt("order", getAweme()?.awemePosition!!)
        val liveEnterBuilder = LiveEnterBuilder(getContext(), author).setEnterFrom("general_search").setRequestId(mAweme?.requestId).setEnterMethod("live_cell").setExtras(eventBundle)
        LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false).let { it.liveWatcherUtils.enterLiveRoom(liveEnterBuilder) }
        trackEvent("search_result_click", "click_live_info")
    }

    /**
     * Every event carries token_type, is_live and search_result_id. buttonType is added only to
     * clicks, as aladdin_button_type. Any event name other than the two checked here is dropped
     * without reporting, e.g. trackEvent("search_result_show", "") sends the three common keys
     * only.
     */
    fun trackEvent(eventName: String, buttonType: String) {
        if (PatchProxy.proxy(arrayOf(eventName, buttonType), this,
                        sPatchRedirect, false, 87324).isSupported) {
            return
        }
        val params = LinkedHashMap<String, String>()
        params["token_type"] = "activity"
        params["is_live"] = "1"
        params["search_result_id"] = searchResultId
        if (TextUtils.equals("search_result_click", eventName)) {
            params["aladdin_button_type"] = buttonType
            reportClickEvent(params)
        } else if (TextUtils.equals("search_result_show", eventName)) {
            reportShowEvent(params)
        }
    }

    /**
     * The report runs on a background thread through bolts Task.callInBackground, and the params
     * are copied into a fresh map inside the task. The lambda ends with Unit to satisfy the
     * Task<Any> callable.
     */
    private fun reportShowEvent(trackParams: Map<String, String>?) {
        if (PatchProxy.proxy(arrayOf(trackParams), this, sPatchRedirect, false, 87331).isSupported) {
            return
        }
        Task.callInBackground<Any> {
            if (!PatchProxy.proxy(arrayOf(),
                            this, sPatchRedirect, false, 87321).isSupported) {
                val builder = ImpressionTracker.ImpressionTrackerFactory.findSearchParam(itemView)
                val params = LinkedHashMap<String, String>()
                if (trackParams != null) {
                    params.putAll(trackParams)
                }
                MixFeedHelper.mobShowEvent(builder, params)
            }
            Unit
        }
    }

    /**
     * Unlike the show event, clicks are reported synchronously on the calling thread, with the
     * params copied into a new map.
     */
    private fun reportClickEvent(params: Map<String, String>) {
        if (PatchProxy.proxy(arrayOf(params), this, sPatchRedirect, false, 87327).isSupported) {
            return
        }
        val builder = ImpressionTracker.ImpressionTrackerFactory.findSearchParam(itemView)
        val trackParams = LinkedHashMap<String, String>()
        trackParams.putAll(params)
        MixFeedHelper.mobClickEvent(builder, trackParams)
    }

    /**
     * Ignores roomStruct and returns the id stored by the last bindCard.
     */
    override fun getSearchResultId(roomStruct: LiveRoomStruct?): String {
        return searchResultId
    }

    /**
     * Uses the stored author's uid and falls back to an empty string when there is no author.
     */
    override fun getAnchorId(roomStruct: LiveRoomStruct?): String {
        val result = PatchProxy.proxy(arrayOf(roomStruct), this, sPatchRedirect, false, 87332)
        return if (result.isSupported) {
            result.result as String
        } else {
            author?.uid ?: ""
        }
    }

    /**
     * Converts the stored author's roomId to a string.
     */
    override fun getRoomId(roomStruct: LiveRoomStruct?): String {
        val result = PatchProxy.proxy(arrayOf(roomStruct), this, sPatchRedirect, false, 87329)
        return if (result.isSupported) {
            result.result as String
        } else {
            author?.roomId.toString()
        }
    }

    override fun onHide() {
    }

    /**
     * Writes the content layout's on-screen bounds into the shared mItemViewRect and mLocation, so
     * each call overwrites the previous result; a caller that keeps the Rect must copy it.
     */
    override fun getVisibleRect(): Rect {
        val result = PatchProxy.proxy(arrayOf(), this, sPatchRedirect, false, 87339)
        if (result.isSupported) {
            return result.result as Rect
        }
        itemView.findViewById<ConstraintLayout>(R.id.content_layout).getLocationOnScreen(mLocation)
        mItemViewRect.set(mLocation[0], mLocation[1], mLocation[0] + itemView.findViewById<ConstraintLayout>(R.id.content_layout).width, mLocation[1] + itemView.findViewById<ConstraintLayout>(R.id.content_layout).height)
        return mItemViewRect
    }

    override fun applyCoverClip() {
        if (PatchProxy.proxy(arrayOf(), this, sPatchRedirect, false, 87325).isSupported) {
            return
        }
        // Outline clipping needs API 21 or later, so older devices show square corners; the radius
        // is read from sp_round_card_corner_radius.
        if (Build.VERSION.SDK_INT >= 21) {
            itemView.findViewById<ConstraintLayout>(R.id.content_layout)?.let {
                it.outlineProvider = RoundOutlineProvider(mVideoLayout.resources.getDimensionPixelOffset(R.dimen.sp_round_card_corner_radius))
            }
            itemView.findViewById<ConstraintLayout>(R.id.content_layout)?.let {
                it.clipToOutline = true
            }
        }
    }

    /**
     * The base binding runs first; the avatar, nickname and container references are then replaced
     * with this layout's own ids.
     */
    override fun bindViews(itemView: FollowFeedLayout?) {
        if (PatchProxy.proxy(arrayOf(itemView), this,
                sPatchRedirect, false, 87338).isSupported) {
            return
        }
        super.bindViews(itemView)
        mAvatarView = itemView?.findViewById(R.id.follow_avatar)
        mNicknameView = itemView?.findViewById(R.id.follow_nickname)
        mContainerView = itemView?.findViewById(R.id.follow_container)
    }

    /**
     * Every button type opens the live room; buttonType itself is not used.
     */
    override fun onButtonClick(buttonType: String) {
        if (PatchProxy.proxy(arrayOf(buttonType), this,
                sPatchRedirect, false, 87333).isSupported) {
            return
        }
        openLiveRoom()
    }

    /**
     * Both listeners are shared singletons that only forward the click to ClickAgent. They read
     * Companion.sPatchRedirect because inside an object, this is the listener and not the holder.
     */
    object AvatarClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this,
                    Companion.sPatchRedirect, false, 87318).isSupported) {
                return
            }
            ClickAgent.onClick(v)
        }
    }
    object NicknameClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this,
                    Companion.sPatchRedirect, false, 87319).isSupported) {
                return
            }
            ClickAgent.onClick(v)
        }
    }

    companion object {
        @JvmField var sPatchRedirect: ChangeQuickRedirect? = null
    }
}
