/*
 * Renders a live room as a card in the mixed search feed and plays its stream inline after a short
 * delay. Selecting, resuming or scrolling to the card calls scheduleLivePlay, which posts a
 * delayed handler message; handling it calls playLive, which starts livePlayHelper and
 * liveStreamHelper inside containerLayout. LiveWindowShowTask is given to the play helper as its
 * show callback; when it runs, it hides the cover and records when the window appeared. Pausing,
 * stopping or detaching calls stopLive, which logs durations from enterTime and windowShowTime,
 * resets them, and then either stops both helpers or schedules a delayed cover reshow. initView
 * must run before any play request, because it creates livePlayHelper and its callbacks.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder.playbox

import android.graphics.Outline
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.os.Message
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import bolts.Task
import com.bytedance.android.livesdkapi.depend.live.ILivePlayController
import com.bytedance.android.livesdkapi.depend.preview.LiveStreamCallback
import com.bytedance.android.livesdkapi.depend.preview.LiveStreamHelper
import com.bytedance.android.livesdkapi.service.LiveSdkService
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.lighten.options.ImageInfo2
import com.bytedance.lighten.options.ImageRequestBuilder2
import com.bytedance.lighten.options.drawable.ControllerListener2
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.app.event.EventParamsBuilder
import com.ss.android.ugc.aweme.ar.AwemeGroupIds
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ImageModelUtils
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.base.utils.ViewUtils
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.MobClick
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.discover.mixfeed.SearchRecomWordModel
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.MixFeedHelper
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixCommonVideoViewHolder
import com.ss.android.ugc.aweme.discover.mob.ImpressionTracker
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider
import com.ss.android.ugc.aweme.discover.model.SearchIntermediateViewModel
import com.ss.android.ugc.aweme.discover.ui.SearchTabList
import com.ss.android.ugc.aweme.feed.LogPbManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.DiggAwemeListener
import com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedLayout
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.flowfeed.vh.FollowVideoViewHolder
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.i18n.NumberFormatter
import com.ss.android.ugc.aweme.live.ILiveOuterService
import com.ss.android.ugc.aweme.live.player.LivePlayHelper
import com.ss.android.ugc.aweme.live.player.LivePlayHelperListener
import com.ss.android.ugc.aweme.newfollow.util.VideoViewSizeUtils
import java.util.concurrent.Callable

open class SearchLiveVideoPlayBox(view: FollowFeedLayout, provider: ContainerStatusProvider, scrollStateManager: ScrollStateManager, diggAwemeListener: DiggAwemeListener, searchRecomWordModel: SearchRecomWordModel) : SearchMixCommonVideoViewHolder(view, provider, scrollStateManager, diggAwemeListener, searchRecomWordModel) {
    /**
     * Hosts the live video surface; applyCoverClip clips it, playLive passes it to the play
     * helper, and updateVideoSize reads its size to fit the texture.
     */
    var containerLayout: FrameLayout? = null
    private var labelView: View? = null
    private var livePlayHelper: LivePlayHelper? = null
    private var maskView: View? = null
    /**
     * When stopLive finds this true, it schedules MSG_LIVE_RESHOW and leaves both players running
     * instead of stopping them; stopLive and playLive reset it to false.
     */
    var needsReshow: Boolean = false
    var operationLabelView: SmartImageView? = null
    /**
     * Holds -1 while no start is pending; playLive sets it, and the first LiveWindowShowTask run
     * reads it for the load duration and sets it back to -1.
     */
    var playStartTime: Long = -1
    /**
     * Prevents playLive from starting a second time; only stopLive clears it.
     */
    private var playing: Boolean = false
    private var weakHandler: WeakHandler? = null
    /**
     * Holds 0 until LiveWindowShowTask runs; stopLive logs a window duration only when this is
     * positive.
     */
    var windowShowTime: Long = 0
    private var showRunnable: Runnable? = null
    private var surfaceCallback: LivePlayHelperListener? = null
    var liveRoom: LiveRoomStruct? = null
    private var userCountView: TextView? = null

    /**
     * Resolved on first use from the activity that holds itemView, which must be a
     * FragmentActivity or the cast throws.
     */
    private val intermediateViewModel: kotlin.Lazy<SearchIntermediateViewModel> =
        kotlin.lazy {
            ViewModelProviders.of(ViewUtils.getActivity(itemView) as FragmentActivity).get(SearchIntermediateViewModel::class.java)
        }

    /**
     * Turns delayed messages into work on the handler's thread: the delayed-show message starts
     * playback, and the reshow message restores the cover.
     */
    private val handlerCallback = object : WeakHandler.IHandler {
        override fun handleMsg(msg: Message?) {
            when (msg?.what) {
                MSG_LIVE_WINDOW_SHOW_DELAY -> playLive()
                MSG_LIVE_RESHOW -> showCover()
            }
        }
    }

    init {
        this.weakHandler = WeakHandler(handlerCallback)
    }

    /**
     * Every call after the first returns the same view model instance.
     */
    private fun getIntermediateViewModel(): SearchIntermediateViewModel {
        return intermediateViewModel.value
    }

    /**
     * On API 21 and above, sets a background color and an outline the width of the view and 10dp
     * taller than it, with zero corner radius, then clips to that outline. For example, a 300x200
     * px container at density 2 gets a 300x220 px outline.
     */
    open fun applyCoverClip() {
        val container = containerLayout
        if (Build.VERSION.SDK_INT >= 21 && container != null) {
            container.setBackgroundColor(context.getResources().getColor(R.color.iy))
            container.setOutlineProvider(object : ViewOutlineProvider() {

                override fun getOutline(view: View?, outline: Outline?) {
                    val width = view!!.getWidth()
                    val height = view.getHeight() + UnitUtils.dp2px(10.0).toInt()
                    outline!!.setRoundRect(0, 0, width, height, 0f)
                }
            })
            container.setClipToOutline(true)
        }
    }

    private fun scheduleLivePlay() {
        // When the tab index has no value yet, it counts as tab 0.
        val intermediateCurrent = getIntermediateViewModel().searchTabIndex.value
                ?: 0
        if (intermediateCurrent != SearchTabList.GENERAL_TAB_INDEX) {
            return
        }
        // Set before the mAweme check, so a call that posts no message still starts the timer that
        // stopLive reports.
        enterTime = System.currentTimeMillis()
        if (mAweme != null && weakHandler != null) {
            // Removes any pending message first, so repeated calls push the start back instead of
            // queueing extra plays. For example, select followed by a scroll within the delay
            // gives one play, timed from the scroll.
            weakHandler!!.removeMessages(MSG_LIVE_WINDOW_SHOW_DELAY)
            val msg = Message()
            msg.what = MSG_LIVE_WINDOW_SHOW_DELAY
            msg.obj = mAweme
            weakHandler!!.sendMessageDelayed(msg, FollowVideoViewHolder.AUTO_PLAY_DELAY)
        }
    }

    /**
     * Shows the cover first. For a finished room it returns at once, before the timers and the
     * playing flag are reset and before the players are touched.
     */
    private fun stopLive() {
        showCover()

        if (liveRoom?.isFinish == true) {
            return
        }
        // Logged only when playback started and the show callback has run. For example, a window
        // shown at 1000 ms and stopped at 4000 ms reports 3000. The same value also goes to
        // search_live_duration.
        if (playing && windowShowTime > 0) {
            val currentTime = System.currentTimeMillis()
            val enterFrom = enterFrom
            EventLogger.logEvent("livesdk_live_window_duration_v2",
                EventBuilder.newBuilder().appendParam("order", getMobParams().getAwemePosition()).appendParam("enter_from_merge", enterFrom)
                    .appendParam("request_id", SearchContextProvider.getInstance().getRequestId(3)).appendParam("action_type",
                        "click").appendParam("anchor_id",
                        getAnchorId(liveRoom)).appendParam("room_id", getRoomId(liveRoom)).appendParam(
                        "enter_method", "live_cell").appendParam("duration", currentTime - windowShowTime).params)
            reportLiveDuration(liveRoom, currentTime - windowShowTime)
        }
        // Measured from the last scheduleLivePlay. enterTime is cleared below, so a second stop
        // without a new schedule logs nothing.
        if (enterTime > 0) {
            val currentTime = System.currentTimeMillis()
            val enterFrom = enterFrom
            EventLogger.logEvent("livesdk_live_window_duration",
                EventBuilder.newBuilder().appendParam("order", getMobParams().getAwemePosition()).appendParam("enter_from_merge", enterFrom)
                    .appendParam("action_type", "click").appendParam("enter_method",
                        "live_cell").appendParam(
                        "anchor_id", getAnchorId(liveRoom)).appendParam("room_id",
                        getRoomId(liveRoom)).appendParam(
                        "request_id", SearchContextProvider.getInstance().getRequestId(3)).appendParam("duration", currentTime - enterTime).params)
        }
        // Clears all timers, so a later stop without a new show or schedule logs no stale
        // duration.
        windowShowTime = 0
        enterTime = 0
        playing = false
        // Drops a pending start, so a card that has left the screen does not begin playing later.
        weakHandler?.removeMessages(MSG_LIVE_WINDOW_SHOW_DELAY)

        // Stops both players unless a reshow was requested. In that case the cover is shown again
        // after the autoplay delay and the flag is reset, so only one stop gets the reshow path.
        if (!needsReshow) {
            showCover()
            livePlayHelper?.stop()
            liveStreamHelper?.stop()

        } else {
            weakHandler?.removeMessages(MSG_LIVE_RESHOW)
            val msg = Message()
            msg.what = MSG_LIVE_RESHOW
            weakHandler?.sendMessageDelayed(msg, FollowVideoViewHolder.AUTO_PLAY_DELAY)
            needsReshow = false
        }
    }

    /**
     * Left empty; live playback starts only through the handler message that scheduleLivePlay
     * posts.
     */
    final override fun startPlay() {

    }

    final override fun onPauseCard() {
        stopLive()
    }

    final override fun onResumeCard() {
        scheduleLivePlay()
    }

    final override fun onSelectCard() {
        scheduleLivePlay()
    }

    /**
     * Runs from the handler. needsReshow is cleared before any early return, so a pending reshow
     * request is dropped even when no play starts.
     */
    fun playLive() {
        needsReshow = false
        if (playing) {
            return
        }

        if (liveRoom?.isFinish == true) {
            return
        }

        // An idle TV station room only shows its cover
        if (liveRoom?.tvStationRoomStruct?.isIdle == true) {
            showCover()
            return
        }

        // The clip is applied again before each play, because containerLayout may not have been
        // sized when initView first applied it.
        applyCoverClip()
        playing = true
        if (liveRoom != null) {
            // Records the start time for getLoadDuration before the helper is asked to play.
            playStartTime = System.currentTimeMillis()
            livePlayHelper?.play(false, liveRoom!!, containerLayout)
            // The stream helper is started at a fixed 275x343 dp size with callbacks that do
            // nothing.
            liveStreamHelper?.start(context, UnitUtils.dp2px(275.0),
                UnitUtils.dp2px(343.0), livePlayListener)
        }
        // Notified even when liveRoom is null and nothing was started.
        mPlayCallback?.onPlay(mAweme)
    }

    /**
     * Null when the live SDK service is not registered; every use goes through a safe call.
     */
    val liveStreamHelper: LiveStreamHelper? =
        ServiceManager.get().getService(LiveSdkService::class.java)?.getLiveStreamHelper()

    /**
     * Builds and logs the show event on the logger's executor, off the calling thread. It uses the
     * aweme's live room, not the cached liveRoom.
     */
    fun reportLiveShow() {
        Task.call(Callable {
            EventLogger.logEvent("livesdk_live_show", EventBuilder.newBuilder()
                .appendParam("enter_from_merge", ENTER_FROM)
                .appendParam("enter_method", "live_cell")
                .appendParam("anchor_id", getAnchorId(mAweme?.newLiveRoomData))
                .appendParam("room_id", getRoomId(mAweme?.newLiveRoomData))
                .appendParam("account_type", "click")
                .appendParam("request_id", SearchContextProvider.getInstance().getRequestId(3))
                .appendParam("search_type", "general").params)
        }, EventLogger.getLogExecutor())
    }

    val enterFrom: String = ENTER_FROM

    final override fun onDestroyCard() {
        super.onDestroyCard()
        // Releases the play helper once the base class has torn the card down.
        livePlayHelper?.release()
    }

    final override fun onAuthorClick() {
        super.onAuthorClick()
        onButtonClick("click_user")
    }

    final override fun onStopCard() {
        stopLive()
    }

    final override fun showCover() {
        // Makes the cover visible and rebinds the image each time it is called. This runs on every
        // stop and on a reshow.
        mCoverView.setVisibility(View.VISIBLE)
        // Falls back to the live room owner when the aweme has no author.
        val user = mAweme.getAuthor()
                ?: mAweme.getNewLiveRoomData()?.owner
        // Prefers the room cover and uses the large avatar when the user has no room cover.
        val cover = if (user?.roomCover == null) user?.avatarLarger else user?.roomCover
        // Requests the image at the cover's current size, read when this runs.
        ImageLoader.bindImage(mCoverView, cover, mCoverView.getWidth(), mCoverView.getHeight())
    }

    final override fun stopPlay() {

    }

    /**
     * Caches the live room, runs the bind steps in order, then reports the card impression each
     * time the card is bound.
     */
    override fun bind(aweme: Aweme, listener: FeedItemListener) {
        this.mAweme = aweme
        itemView.setTag(mAweme)
        liveRoom = mAweme.newLiveRoomData
        this.listener = listener

        if (mAweme != null) {
            updateSurfaceSize()
            bindDesc()
            onBindContent()
            bindHeader()
            bindTags()
            bindOperateLabel()
            bindExtraViews()
            bindFooter()
            // Registers for scroll updates and asks for the current state at once, so a card bound
            // in place can get its first scroll callback without waiting for a scroll.
            if (needObserveScroll()) {
                mScrollStateManager.register(mScrollObserver)
                mScrollStateManager.dispatchCurrentState()
            }
            containerLayout?.setVisibility(View.VISIBLE)
        }
        reportLiveCard()
    }

    /**
     * Reads the search params and adapter position on the calling thread before the async call, so
     * the logged rank is the position at call time.
     */
    open fun reportLivePlay(room: LiveRoomStruct?) {
        val builder = ImpressionTracker.Companion.getSearchParams(itemView)
        val position = adapterPosition
        Task.call(Callable {
            EventLogger.logEvent("search_live_play",
                EventBuilder.newBuilder()
                    .appendParam("enter_from", ENTER_FROM)
                    .appendParam("search_id", builder.searchId)
                    .appendParam("search_keyword", builder.keyword)
                    .appendParam("log_pb", builder.logPb)
                    .appendParam("impr_id", builder.implId)
                    .appendParam("anchor_id", getAnchorId(room))
                    .appendParam("live_id", getRoomId(room))
                    .appendParam("search_result_id", getSearchResultId(room))
                    .appendParam("rank", position.toString()).params)
        }, EventLogger.getLogExecutor())
    }

    /**
     * Uses the same capture-then-log pattern as reportLivePlay and adds the window duration in
     * milliseconds.
     */
    open fun reportLiveDuration(room: LiveRoomStruct?, duration: Long) {
        val builder = ImpressionTracker.Companion.getSearchParams(itemView)
        val position = adapterPosition
        Task.call(Callable {
            EventLogger.logEvent("search_live_duration",
                EventBuilder.newBuilder()
                    .appendParam("enter_from", ENTER_FROM)
                    .appendParam("search_id", builder.searchId)
                    .appendParam("search_type", "general")
                    .appendParam("search_keyword", builder.keyword)
                    .appendParam("log_pb", builder.logPb)
                    .appendParam("impr_id", builder.implId)
                    .appendParam("anchor_id", getAnchorId(room))
                    .appendParam("live_id", getRoomId(room))
                    .appendParam("search_result_id", getSearchResultId(room))
                    .appendParam("rank", position.toString())
                    .appendParam("duration", duration.toString()).params)
        }, EventLogger.getLogExecutor())
    }

    /**
     * Looks up child views, then creates the play helper with the show task and surface callback.
     * playLive depends on this having run. The click listener needs clickView, and the !! throws
     * if the layout lacks it.
     */
    override fun initView(layout: FollowFeedLayout?) {
        clickView = layout?.findViewById<ViewGroup>(R.id.m5)
        mCoverView = layout?.findViewById<RemoteImageView>(R.id.nb)
        userCountView = layout?.findViewById<TextView>(R.id.f)
        labelView = layout?.findViewById(R.id.t)
        maskView = layout?.findViewById(R.id.u)
        operationLabelView = layout?.findViewById<SmartImageView>(R.id.i)

        // Sets defaultPict from a dimension resource.
        defaultPict = context.getResources().getDimensionPixelSize(R.dimen.l5)
        isViewAttached = true
        containerLayout = itemView.findViewById<FrameLayout>(R.id.k1)
        showRunnable = LiveWindowShowTask()
        surfaceCallback = LiveSurfaceCallback()
        // The same LiveWindowShowTask and LiveSurfaceCallback instances stay with this helper for
        // the card's lifetime.
        livePlayHelper = (LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
                as ILiveOuterService).generateLivePlayHelper(showRunnable, surfaceCallback)
        applyCoverClip()
        this.clickView!!.setOnClickListener {
            reportInfoClick("click_info")
        }
    }

    final override fun toggleVideoMask(animate: Boolean) {
    }

    /**
     * A missing room id is logged as the string "null", because toString is called on a nullable
     * value.
     */
    open fun reportLiveCard() {
        val extras = mutableMapOf<String, String>()
        extras["token_type"] = "live_ing"
        extras["rank"] = adapterPosition.toString()
        extras["is_aladdin"] = "0"
        extras["search_result_id"] = mAweme?.newLiveRoomData?.id.toString()
        extras["ec_card_status"] = if (isEcCardShown()) "1" else "0"
        MixFeedHelper.reportCardShow(ImpressionTracker.Companion.getSearchParams(itemView), extras)
        // Each card impression also logs a live show event.
        reportLiveShow()
    }

    override fun onBindContent() {
        super.onBindContent()
    }

    /**
     * Subclasses override this to report an e-commerce card; this class always reports "0".
     */
    open fun isEcCardShown(): Boolean {
        return false
    }

    /**
     * Hook called during bind after the label step; this class adds no views.
     */
    open fun bindExtraViews() {
    }

    /**
     * Hook called with "click_user" after an author click; this class does nothing with it.
     */
    open fun onButtonClick(buttonType: String) {
    }

    /**
     * The current scroll state is sent through post, on a later main-loop turn, after the view has
     * finished attaching.
     */
    override fun onViewAttachedToWindow(v: View) {
        isViewAttached = true
        mScrollStateManager.register(mScrollObserver)
        itemView.post {
            mScrollStateManager.dispatchCurrentState()
        }
        ImpressionTracker.Companion.attachSearchParams(itemView, builder)
    }

    /**
     * Stopping here logs the durations and stops or reshows playback when a recycled card leaves
     * the window.
     */
    override fun onViewDetachedFromWindow(v: View) {
        isViewAttached = false
        stopLive()
        mScrollStateManager.unregister(mScrollObserver)
        ImpressionTracker.Companion.detachSearchParams(itemView)
    }

    /**
     * Reports the click with the given button type, then calls onRecycleView.
     */
    open fun reportInfoClick(buttonType: String) {
        val extras = mutableMapOf<String, String>()
        extras["token_type"] = "live_ing"
        extras["rank"] = adapterPosition.toString()
        extras["is_aladdin"] = "0"
        extras["search_result_id"] = mAweme?.newLiveRoomData?.id.toString()
        extras["button_type"] = buttonType
        extras["ec_card_status"] = if (isEcCardShown()) "1" else "0"
        MixFeedHelper.reportCardClick(ImpressionTracker.Companion.getSearchParams(itemView), extras)
        onRecycleView()
    }

    /**
     * The first run after playLive hides the cover, or hides the whole container for an audio-only
     * room, then reports the play and the load time. playStartTime is reset to -1, so these two
     * reports happen only once per start. Every run refreshes windowShowTime and logs a window
     * show.
     */
    private inner class LiveWindowShowTask : Runnable {
        override fun run() {
            if (playStartTime >= 0) {
                if (liveRoom != null && liveRoom!!.liveTypeAudio) {
                    containerLayout?.visibility = View.GONE
                } else {
                    hideCoverView()
                }
                reportLivePlay(liveRoom)
                // Must run before playStartTime is reset, because getLoadDuration reads it.
                reportLoad()
                playStartTime = -1
            }
            windowShowTime = System.currentTimeMillis()
            val enterFrom = enterFrom
            EventLogger.logEvent("livesdk_live_window_show",
                EventBuilder.newBuilder().appendParam("enter_from_merge", enterFrom).appendParam("enter_method", "live_cell")
                    .appendParam("anchor_id", getAnchorId(
                        liveRoom)).appendParam("room_id", getRoomId(liveRoom)).appendParam("account_type",
                        "click").appendParam("request_id",
                        SearchContextProvider.getInstance().getRequestId(3)).params)
        }
    }

    /**
     * The anchor id comes from the aweme's live room, but the room id comes from the cached
     * liveRoom. bind sets both from the same aweme.
     */
    private fun reportLoad() {
        val event = MobClick.obtain().setEventName("livesdk_live_stream_load_duration")
        val eventV3builder = EventParamsBuilder()
            .addValuePair("enter_from_merge", enterFrom)
            .addValuePair("enter_method", "live_cover")
            .addValuePair("action_type", "click")
            .addValuePair("anchor_id", getAnchorId(mAweme?.newLiveRoomData))
            .addValuePair("room_id", getRoomId(liveRoom))
            .addValuePair("request_id", SearchContextProvider.getInstance().getRequestId(3))
            .addValuePair("log_pb", LogPbManager.getInstance().getAwemeLogPb(AwemeGroupIds.getAwemeRequestId(mAweme)))
        eventV3builder.addValuePair("duration", getLoadDuration())
        EventLogger.onEvent(event.setJsonObject(eventV3builder.build()))
    }

    /**
     * A null struct or id gives the string "null", not an empty value.
     */
    open fun getRoomId(struct: LiveRoomStruct?): String {
        return struct?.id.toString()
    }

    open fun getAnchorId(struct: LiveRoomStruct?): String {
        return struct?.ownerUserId.toString()
    }

    /**
     * Returns the room id, the same value as getRoomId. Subclasses may override either one on its
     * own.
     */
    open fun getSearchResultId(struct: LiveRoomStruct?): String {
        return struct?.id.toString()
    }

    /**
     * Returns 0 when no start is pending. For example, a start at 10000 ms and a call at 10850 ms
     * gives 850.
     */
    private fun getLoadDuration(): Long {
        if (playStartTime < 0) {
            return 0
        }
        val now = System.currentTimeMillis()
        return now - playStartTime
    }

    /**
     * Picks one of three label states. An operation label shows the image and hides both the mask
     * and the text label. A content label shows the image and the text label. With neither, the
     * image is hidden and the mask and text label are shown. The user-count step below can still
     * hide the text label.
     */
    private fun bindOperateLabel() {
        if (liveRoom?.operationLabel != null) {
            ImageRequestBuilder2.load(ImageModelUtils.fromLiveImageModel(liveRoom?.operationLabel))
                .into(operationLabelView)
                .display(object : ControllerListener2() {
                    override fun onCompleted(uri: Uri?, view: View?, imageInfo: ImageInfo2?, anim: Animatable?) {
                        if (imageInfo != null) {
                            val label = operationLabelView
                            if (label != null) {
                                val lp = label.getLayoutParams()
                                // Keeps the label's height and scales its width to the image's
                                // aspect ratio. For example, a 120x40 image with a 48 px height
                                // gives a width of 144 px.
                                val ratio = 1f * imageInfo.width / imageInfo.height
                                if (lp != null) {
                                    lp.width = (lp.height * ratio).toInt()
                                }
                                label.setLayoutParams(lp)
                            }
                        }
                    }

                    override fun onFailed(uri: Uri?, view: View?, e: Throwable?) {}
                })
            operationLabelView?.setVisibility(View.VISIBLE)
            maskView?.setVisibility(View.GONE)
            labelView?.setVisibility(View.GONE)

        } else if (liveRoom?.contentLabel != null) {
            ImageRequestBuilder2.load(ImageModelUtils.fromLiveImageModel(liveRoom?.contentLabel))
                .into(operationLabelView)
                .display(object : ControllerListener2() {
                    override fun onCompleted(uri: Uri?, view: View?, imageInfo: ImageInfo2?, anim: Animatable?) {
                        if (imageInfo != null) {
                            val label = operationLabelView
                            if (label != null) {
                                val lp = label.getLayoutParams()
                                val ratio = 1f * imageInfo.width / imageInfo.height
                                if (lp != null) {
                                    lp.width = (lp.height * ratio).toInt()
                                }
                                label.setLayoutParams(lp)
                            }
                        }
                    }

                    override fun onFailed(uri: Uri?, view: View?, e: Throwable?) {}
                })
            operationLabelView?.setVisibility(View.VISIBLE)
            maskView?.setVisibility(View.GONE)
            labelView?.setVisibility(View.VISIBLE)
        } else {

            operationLabelView?.setVisibility(View.GONE)
            maskView?.setVisibility(View.VISIBLE)
            labelView?.setVisibility(View.VISIBLE)
        }
        // Media rooms show total_user and other rooms show user_count, with 0 when the count is
        // missing. When counts are hidden, the text label is hidden even if a branch above showed
        // it.
        if (showUserCount()) {
            val userCount = if (liveRoom?.isMediaRoom == true)
                liveRoom?.total_user
            else
                liveRoom?.user_count
            userCountView?.text = NumberFormatter.formatCount(userCount ?: 0)
        } else {
            labelView?.setVisibility(View.GONE)
        }
    }

    /**
     * Hook that subclasses can override to hide the viewer count and its label.
     */
    open fun showUserCount() = true


    /**
     * Scrolling to this position schedules a play, with the same tab check and delay as selection.
     */
    final override fun onScrollToPosition(index: Int) {
        scheduleLivePlay()
    }

    /**
     * Forwards to the base class only while the intermediate state is 0; a missing value counts as
     * 0.
     */
    final override fun onScrollSettled(index: Int) {
        val intermediateState = getIntermediateViewModel().intermediateState.value ?: 0
        if (intermediateState != 0) return
        super.onScrollSettled(index)
    }

    /**
     * Without stream size data, the container is resized with 0x0 and the sizing utility decides
     * the result.
     */
    override fun updateSurfaceSize() {
        resizeVideoContainer(clickView, liveRoom?.getStreamUrlExtraSafely()?.width ?: 0,
            liveRoom?.getStreamUrlExtraSafely()?.height ?: 0)
    }

    override fun onRecycled() {
        super.onRecycled()
    }

    final override fun isVideoCard(): Boolean {
        return false
    }


    /**
     * The offset is 84dp plus the status bar height, converted to whole pixels.
     */
    final override fun getTopOffset(): Int {
        return (UIUtils.dip2Px(context, 84f) + UIUtils.getStatusBarHeight(context)).toInt()
    }

    /**
     * Passed to liveStreamHelper.start; all three callbacks do nothing.
     */
    private val livePlayListener = object : LiveStreamCallback {
        override fun onStart() {
        }

        override fun onViewReady(view: View) {
        }

        override fun onError(e: Throwable) {
        }
    }

    /**
     * Forwards size changes so the texture is fitted to containerLayout. It hands SEI update
     * payloads, as strings, to the stream helper and ignores all other player messages.
     */
    private inner class LiveSurfaceCallback : LivePlayHelperListener {
        override fun onVideoSizeChanged(view: TextureView?, measureWidth: Int, measureHeight: Int) {
            updateVideoSize(view, measureWidth, measureHeight)
        }

        override fun onPlayerMessage(message: ILivePlayController.PlayerMessage, data: Any?) {
            when (message) {
                // A null payload is sent as the string "null", because toString is called on a
                // nullable value.
                ILivePlayController.PlayerMessage.SEI_UPDATE -> liveStreamHelper?.handleMessage(data.toString())
                else -> {
                }
            }
        }
    }

    /**
     * Requires initView to have set containerLayout; the !! throws otherwise. The container's
     * current size bounds the texture view's size.
     */
    private fun updateVideoSize(view: TextureView?, videoWidth: Int, videoHeight: Int) {
        if (view == null) return

        val container = containerLayout!!
        VideoViewSizeUtils.adjustTextureViewSize(container.getWidth(), container.getHeight(), view, videoWidth, videoHeight)
    }

    companion object {
        /**
         * Distinct codes, so removeMessages on one code leaves the other kind of message pending.
         */
        const val MSG_LIVE_WINDOW_SHOW_DELAY = 16
        const val MSG_LIVE_RESHOW = 32
    }

    /**
     * Holds 0 until scheduleLivePlay sets it; stopLive logs the card time only when it is
     * positive, then clears it.
     */
    private var enterTime: Long = 0
}

/**
 * Shared source label for every event logged by this card.
 */
private const val ENTER_FROM = "general_search"
