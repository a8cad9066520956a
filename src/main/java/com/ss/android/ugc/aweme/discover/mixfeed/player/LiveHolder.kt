/*
 * Drives a live-stream preview inside a general-search result card and logs its search and live
 * statistics. Attach and detach callbacks set `attached` and register the card with
 * `ScrollStateManager`. `onPlayStart` checks visibility and room state, then starts
 * `LivePlayHelper` and the `LivePreviewPlayer` and records `liveStartTime`. `LivePlayRunnable`
 * later hides the cover and logs load and window-show events, while `reportAndStop` logs
 * durations, shows the cover and stops both players. Room-end messages trigger a throttled
 * live-state query whose consumer stops playback when the room is no longer live. Each method
 * first asks `PatchProxy.proxy` and, if the result `isSupported`, returns early or returns that
 * result instead.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.player

import android.content.Context
import android.os.Build
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import bolts.Task
import com.bytedance.android.livesdkapi.depend.live.LivePlayerEvents
import com.bytedance.android.livesdkapi.depend.player.LivePreviewListener
import com.bytedance.android.livesdkapi.depend.player.LivePreviewPlayer
import com.bytedance.android.livesdkapi.service.ILivePreviewService
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.app.event.EventParamsBuilder
import com.ss.android.ugc.aweme.ar.AwemeGroupIds
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.MobClick
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.discover.mob.ImpressionTracker
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider
import com.ss.android.ugc.aweme.feed.LogPbManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.flowfeed.utils.AbstractFlowItem
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.live.feedpage.LiveStateResponse
import com.ss.android.ugc.aweme.live.player.LivePlayHelper
import com.ss.android.ugc.aweme.live.player.LivePlayHelperListener
import com.ss.android.ugc.aweme.newfollow.util.TextureScaleUtils
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * Implements `PlayerCallbacks.PlayerView` so the surrounding feed can drive play, pause and
 * release on this card.
 */
class LiveHolder : PlayerCallbacks.PlayerView {
    /**
     * A value of -1 means no start is pending. `onPlayStart` sets it, and `LivePlayRunnable` reads
     * it and resets it to -1, so the load-duration stats are sent once per start.
     */
    var liveStartTime: Long = -1

    /**
     *根布局
     */
    var rootView: View? = null

    /**
     * 封面，直播结束时显示
     */
    var coverView: View? = null

    /**
     * 直播触发点
     */
    var coverListener: PlayerCallbacks.Callback2? = null

    private var windowStartTime: Long = 0L

    /**
     * 统计窗口出现时间
     */
    var windowShowTime: Long = 0L
    /**
     * Sent as `enter_from_merge` in every livesdk event this holder logs.
     */
    val enterFromMerge = "general_search"
    var container: FrameLayout? = null
    var playRunnable: Runnable? = null
    /**
     * Set only by `LiveAttachStateListener`; `isPlayable` returns false while this is false.
     */
    var attached = false
    var initialized = false
    /**
     * Time of the last live-state query that passed the throttle; starting at 0, the first
     * `refreshLiveState` call always passes.
     */
    private var lastRequestTime: Long = 0
    var itemCallback: PlayVideoObserver? = null
    var visibilityChecker: ContainerStatusProvider? = null
    var feedHelper: ScrollStateManager? = null
    var feedItem: AbstractFlowItem? = null
    var aweme: Aweme? = null
    var sourceTag: String? = null
    /**
     * Guards `onPlayStart` against starting twice; `reportAndStop` logs the v2 window duration
     * only while this is set, then clears it.
     */
    private var started: Boolean = false

    /**
     * Throttle window for `refreshLiveState`: 5 * 1000 = 5000 ms between live-state queries.
     */
    private var requestIntervalMs = 5 * 1000L
    var liveController: LivePlayHelper? = null
    /**
     * Taken from `rootView`, so it stays null until a root view is assigned, and
     * `applyRoundedOutline` does nothing until then.
     */
    private val context: Context?
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                86446
            )
            if (result.isSupported) {
                return result.result as Context?
            }
            return rootView?.context
        }

    var playListener: LivePlayHelperListener? = null

    /**
     * Finishes a start begun by `onPlayStart`: it swaps the cover for the video, sends the play
     * and load stats, and logs the window-show event.
     */
    class LivePlayRunnable(private val holder: LiveHolder) : Runnable {
        override fun run() {
            if (PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    patchRedirect,
                    false,
                    86413
                ).isSupported
            ) {
                return
            }
            // Only the first run after a start does this block; later runs still stamp
            // `windowShowTime` and log the show event below.
            if (holder.liveStartTime >= 0) {
                // Audio rooms hide the whole container instead of only the cover.
                if (holder.roomStruct?.liveTypeAudio == true) {
                    holder.container?.visibility = View.GONE
                } else {
                    holder.hideCover()
                }
                holder.doSearchStat(holder.roomStruct)
                // This must run before `liveStartTime` is reset below, because the duration is
                // `now - liveStartTime`; after the reset it would report 0.
                holder.reportRealTimeLiveStreamLoadDuration()

                holder.liveStartTime = -1
            }
            // Base time for `livesdk_live_window_duration_v2`, which `reportAndStop` logs.
            holder.windowShowTime = System.currentTimeMillis()

            EventLogger.logEvent(
                "livesdk_live_window_show",
                EventBuilder.newBuilder().appendParam("enter_from_merge", holder.enterFromMerge)
                    .appendParam("enter_method", "live_cell")
                    .appendParam("anchor_id", holder.getAnchorId(holder.roomStruct))
                    .appendParam(
                        "room_id",
                        holder.getRoomId(holder.roomStruct)
                    )
                    .appendParam("account_type", "click").appendParam(
                        "request_id",
                        SearchContextProvider.getInstance()
                            .getRequestId(3)
                    ).eventMap
            )
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    override fun getPlayerView(): View? = rootView

    /**
     * Receives the live-state answer on the main thread and stops this holder's playback when the
     * room's owner is no longer live in this room.
     */
    class LiveStateConsumer(
        private val roomStruct: LiveRoomStruct?,
        private val holder: LiveHolder
    ) : Consumer<LiveStateResponse> {
        override fun accept(liveStateResponse: LiveStateResponse) {
            if(PatchProxy.proxy(
                    arrayOf<Any>(liveStateResponse),
                    this,
                    patchRedirect,
                    false,
                    86411
                ).isSupported
            ){
                return
            }
            // The map is keyed by user id. If the owner uid is 123, the entry for 123L is read; 0,
            // null or a room id other than `roomStruct.id` counts as not live.
            val stringLongHashMap = liveStateResponse.getUserRoomIds()
            val userId = roomStruct?.owner?.uid?.toLong()
            val result = stringLongHashMap[userId]
            //返回的userId有值并且roomId一样，才是live
            val isLive = result != null && result != 0L && result == roomStruct?.id
            // A live room needs no action; only a room that is not live leads to `reportAndStop`.
            if (!isLive) {
                holder.reportAndStop()
            }

        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * A single shared error callback for the live-state query, reached through `instance` because
     * the constructor is private; it only prints the stack trace.
     */
    class ErrorLogConsumer private constructor() : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            if(PatchProxy.proxy(
                    arrayOf<Any?>(throwable),
                    this,
                    patchRedirect,
                    false,
                    86412
                ).isSupported
            ){
                return
            }
            throwable?.printStackTrace()
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
            @JvmField
            val instance =
                ErrorLogConsumer()
        }
    }

    @JvmField
    var roomStruct: LiveRoomStruct? = null
    @JvmField
    val livePlayer: LivePreviewPlayer?

    init {
        val service = ServiceManager.get().getService(ILivePreviewService::class.java)
        livePlayer = service?.previewPlayer
    }

    /**
     * Ignores `struct` and returns `sourceTag`. Kotlin's nullable `toString` turns a null tag into
     * the text "null".
     */
    fun getSearchResultId(struct: LiveRoomStruct?): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(struct),
            this,
            patchRedirect,
            false,
            86444
        )
        if (result.isSupported) {
            return result.result as String
        }
        return sourceTag.toString()
    }

    /**
     * Yields "null" as text when `struct` or its `ownerUserId` is null, so event params are never
     * null.
     */
    fun getAnchorId(struct: LiveRoomStruct?): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(struct),
            this,
            patchRedirect,
            false,
            86442
        )
        if (result.isSupported) {
            return result.result as String
        }
        return (struct?.ownerUserId).toString()
    }

    /**
     * Same nullable-to-text rule as `getAnchorId`: a missing room gives "null".
     */
    fun getRoomId(roomStruct: LiveRoomStruct?): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(roomStruct),
            this,
            patchRedirect,
            false,
            86453
        )
        if (result.isSupported) {
            return result.result as String
        }
        return (roomStruct?.id).toString()
    }

    /**
     * Sent as `list_item_id` by both search stats tasks; gives "null" when `aweme` is unset.
     */
    fun getAwemeGroupId(): String {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            86433
        )
        if (result.isSupported) {
            return result.result as String
        }
        return (aweme?.groupId).toString()
    }

    /**
     * Clips the video container to the shape of `RoundedOutlineProvider`, so the preview gets the
     * card's outline; it needs API 21 or later, a container and a context.
     */
    fun applyRoundedOutline() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                86457
            ).isSupported
        ) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && container != null) {
            if (context == null) {
                return
            }
            container!!.outlineProvider = RoundedOutlineProvider()
            container!!.clipToOutline = true
        }
    }

    /**
     * True only when the view is attached and `visibilityChecker` reports it as user-visible; a
     * null checker counts as not visible.
     */
    fun isPlayable(): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            86428
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return if (attached) {
            visibilityChecker?.isUserVisible() == true
        } else {
            false
        }
    }

    /**
     * `coverView` may be null here, and then nothing happens.
     */
    fun showCover() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                86427
            ).isSupported
        ) {
            return
        }
        coverView?.visibility = View.VISIBLE
    }

    /**
     * Unlike `showCover`, this expects `coverView` to be set, because the non-null assertion
     * throws otherwise.
     */
    private fun hideCover() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                86432
            ).isSupported
        ) {
            return
        }
        coverView!!.visibility = View.GONE
    }

    /**
     * Starts playback only when every guard passes: visible and attached, allowed by the
     * container, not already started, room not finished, and TV-station room not idle.
     */
    override fun onPlayStart() {
        if(PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                86459
            ).isSupported
        ){
            return
        }
        if(PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                86452
            ).isSupported
        ){
            return
        }
        // Cleared on every start attempt, even one that returns early below, so an earlier
        // suppression never carries into this start.
        suppressed = false
        if (isPlayable().not()) {
            return
        }
        // Blocks only when a checker exists and says no; a null `visibilityChecker` lets playback
        // go on.
        if (visibilityChecker?.canPlay()?.not() == true) {
            return
        }
        if (started) return
        if (roomStruct?.isFinish == true) return
        if (roomStruct?.tvStationRoomStruct?.isIdle == true) return

        applyRoundedOutline()
        // Set before the players are called, so a repeated `onPlayStart` returns at the `started`
        // check.
        started = true
        val room = roomStruct
        if (room != null) {
            // The start time is stamped just before playback begins, so the load duration covers
            // the player start-up. For example, a start at 1000 ms and a runnable at 1800 ms gives
            // 800.
            liveStartTime = System.currentTimeMillis()
            // `LivePlayHelper` renders into `container`, while the preview player is started at
            // 275 by 343 dp converted to pixels, with the no-op `playerListener`.
            liveController?.play(false, room, container)
            //实际进行直播宽高
            livePlayer?.start(context, UnitUtils.dp2px(275.0), UnitUtils.dp2px(343.0), playerListener)
        }
        // Runs even when `roomStruct` is null, and requires `aweme` to be set because of the
        // non-null assertion; it asks the feed to pause the other items.
        itemCallback?.pauseOthers(aweme!!)

    }

    /**
     * While true, `reportAndStop` logs and shows the cover but leaves both players running, then
     * clears this flag.
     */
    var suppressed = false
    /**
     * Pausing is treated as a full stop that also reports durations.
     */
    override fun onPlayPause() {
        if(PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                86439
            ).isSupported
        ){
                return
        }
        reportAndStop()
    }

    /**
     * Intentionally empty; stopping goes through `onPlayPause`, `onPlayComplete` and detach.
     */
    override fun onPlayStop() {

    }

    override fun onPlayComplete() {
        if(PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                86454
            ).isSupported
        ){
            return
        }
        reportAndStop()
    }

    /**
     * Releases only `LivePlayHelper`; the preview player is stopped in `reportAndStop`, not
     * released here.
     */
    override fun onPlayRelease() {
        if(PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                86458
            ).isSupported
        ){
            return
        }
        if(PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                86445
            ).isSupported
        ){
            return
        }
        liveController?.release()
    }

    /**
     * Shared stop path for pause, complete, detach and a not-live state. It shows the cover, logs
     * the window durations, resets the timers and stops the players unless `suppressed` is set.
     */
    fun reportAndStop() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                86448
            ).isSupported
        ) {
            return
        }
        // The cover is shown before the finished-room check, so a finished room still shows its
        // cover even though the rest is skipped.
        showCover()

        val roomStruct = this.roomStruct
        val isLiveFinish = roomStruct?.isFinish ?: false

        // A finished room returns here without logging and without stopping, so `started` and
        // `windowShowTime` keep their values.
        if (isLiveFinish) return
        val started = this.started
        // With `windowShowTime` at 10 000 and now at 13 500, the duration 3500 is logged both in
        // this event and in the search duration stat.
        if (started && windowShowTime > 0) {
            val now = System.currentTimeMillis()
            EventLogger.logEvent(
                "livesdk_live_window_duration_v2",
                EventBuilder.newBuilder().appendParam("order", aweme?.awemePosition)
                    .appendParam("enter_from_merge", enterFromMerge)
                    .appendParam("request_id", SearchContextProvider.getInstance()
                        .getRequestId(3))
                    .appendParam("action_type", "click")
                    .appendParam("anchor_id", getAnchorId(roomStruct))
                    .appendParam("room_id", getRoomId(roomStruct))
                    .appendParam("enter_method", "live_cell").appendParam("duration", now - windowShowTime).eventMap
            )
            doSearchDurationStat(roomStruct, now - windowShowTime)
        }
        // Logged only when `windowStartTime` is positive.
        if (windowStartTime > 0) {
            val now = System.currentTimeMillis()
            EventLogger.logEvent(
                "livesdk_live_window_duration",
                EventBuilder.newBuilder().appendParam("order", aweme?.awemePosition)
                    .appendParam("enter_from_merge", enterFromMerge).appendParam("action_type", "click")
                    .appendParam("enter_method", "live_cell")
                    .appendParam("anchor_id", getAnchorId(roomStruct))
                    .appendParam("room_id", getRoomId(roomStruct)).appendParam(
                        "request_id",
                        SearchContextProvider.getInstance()
                            .getRequestId(3)
                    )
                    .appendParam("duration", now - windowStartTime).eventMap
            )
        }
        // Resetting these means a second stop, without a new show or start, logs no duration
        // again.
        windowShowTime = 0L
        this.started = false
        // Both branches show the cover; only the unsuppressed branch actually stops playback.
        if (!suppressed) {
            showCover()
            liveController?.stop()
            livePlayer?.stop()
        } else {
            showCover()
            suppressed = false
        }
    }

    /**
     * Asks the server whether the owner is still live in this room and stops playback if not, at
     * most once per `requestIntervalMs`.
     */
    fun refreshLiveState() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                86461
            ).isSupported
        ) {
            return
        }
        // 限制直播状态的查询频率
        if ((System.currentTimeMillis() - lastRequestTime) < requestIntervalMs) {
            // If the last query ran at t=0, a call at t=3000 returns here, and one at t=5000 goes
            // ahead.
            return
        }
        // The time is stamped before the room check below, so a call made with no room still uses
        // up the 5-second window.
        lastRequestTime = System.currentTimeMillis()
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                86449
            ).isSupported
        ) {
            return
        }
        val finishRoom = this.roomStruct ?: return

        val service = LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
        // The query runs on the IO scheduler and the result is delivered on the main thread,
        // because `LiveStateConsumer` may call `reportAndStop`, which changes views.
        service?.liveStateManager?.liveStateApi?.liveStates(finishRoom.owner?.uid)?.subscribeOn(
            Schedulers.io()
        )
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(LiveStateConsumer(finishRoom, this), ErrorLogConsumer.instance)
    }

    /**
     * Reports the time from `onPlayStart` to this call. The anchor id comes from
     * `aweme.newLiveRoomData`, while the room id comes from `roomStruct`.
     */
    private fun reportRealTimeLiveStreamLoadDuration() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                86455
            ).isSupported
        ) {
            return
        }
        EventLogger.onEvent(
            MobClick.obtain().setEventName("livesdk_live_stream_load_duration").setJsonObject(
                EventParamsBuilder().appendParam("enter_from_merge", enterFromMerge)
                    .appendParam("enter_method", "live_cover").appendParam("action_type", "click")
                    .appendParam("anchor_id", getAnchorId(aweme?.newLiveRoomData))
                    .appendParam(
                        "room_id",
                        getRoomId(roomStruct)
                    )
                    .appendParam(
                        "request_id",
                        SearchContextProvider.getInstance().getRequestId(
                            3
                        )
                    )
                    .appendParam("log_pb", LogPbManager.getInstance().getLogPb(AwemeGroupIds.getRequestId(aweme)))
                    .appendParam("duration", getDurationOfLiveStreamLoadOfRealTime()).build()
            )
        )
    }

    /**
     * Returns 0 when no start is pending (-1); otherwise it returns the milliseconds since
     * `liveStartTime`.
     */
    private fun getDurationOfLiveStreamLoadOfRealTime(): Long {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            86431
        )
        if (result.isSupported) {
            return result.result as Long
        }
        var duration = 0L
        if (liveStartTime >= 0) {
            duration = System.currentTimeMillis() - liveStartTime
        }
        return duration
    }

    /**
     * Passed to `livePlayer.start`; each callback does nothing beyond the `PatchProxy` check.
     */
    private val playerListener = object : LivePreviewListener {
        override fun onPlaying() {
            if(PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    patchRedirect,
                    false,
                    86419
                ).isSupported
            ){
                return
            }
        }

        override fun onPlayerViewCreated(view: View?) {
            if(PatchProxy.proxy(
                    arrayOf<Any?>(view),
                    this,
                    patchRedirect,
                    false,
                    86421
                ).isSupported
            ){
                return
            }
        }

        override fun onPlayError(throwable: Throwable?) {
            if(PatchProxy.proxy(
                    arrayOf<Any?>(throwable),
                    this,
                    patchRedirect,
                    false,
                    86420
                ).isSupported
            ){
                return
            }
        }
    }

    /**
     * Bridges `LivePlayHelper` events back to the holder: size changes rescale the texture, and
     * room-level messages trigger a live-state check.
     */
    class LivePlayListener(private val holder: LiveHolder) : LivePlayHelperListener {
        override fun onVideoSizeChanged(textureView: TextureView?, width: Int, height: Int) {
            if(PatchProxy.proxy(
                    arrayOf<Any?>(textureView, width, height),
                    this,
                    patchRedirect,
                    false,
                    86414
                ).isSupported
            ){
                return
            }
                holder.textureChanged(textureView, width, height)
        }

        override fun onMessage(message: LivePlayerEvents.MessageType, data: Any?) {
            if(PatchProxy.proxy(
                    arrayOf<Any?>(message, data),
                    this,
                    patchRedirect,
                    false,
                    86415
                ).isSupported
            ){
                return
            }
            // Server messages are passed to the preview player as text. Room end and fragment
            // attach only trigger the throttled `refreshLiveState`, so playback stops only once
            // the query confirms the room is not live.
            when (message) {
                LivePlayerEvents.MessageType.SERVER_MESSAGE -> holder.livePlayer?.handleServerMessage(data.toString())
                LivePlayerEvents.MessageType.WSMessageTypeRoomEnd -> holder.refreshLiveState()
                LivePlayerEvents.MessageType.ATTACH_FRAGMENT -> holder.refreshLiveState()
                else -> {}
            }
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Scales the video texture to fit the container's current width and height; it requires
     * `container` to be set.
     */
    private fun textureChanged(textureView: TextureView?, width: Int, height: Int) {
        if(PatchProxy.proxy(
                arrayOf<Any?>(textureView, width, height),
                this,
                patchRedirect,
                false,
                86440
            ).isSupported
        ){
            return
        }
        if (textureView != null) {
            TextureScaleUtils.scaleToFit(container!!.width, container!!.height, textureView, width, height)
        }
    }

    /**
     * Reads the search params from `rootView` on the calling thread, then sends the play event on
     * `EventLogger`'s executor through bolts `Task.call`.
     */
    private fun doSearchStat(roomStruct: LiveRoomStruct?) {
        if(PatchProxy.proxy(
                arrayOf<Any?>(roomStruct),
                this,
                patchRedirect,
                false,
                86451
            ).isSupported
        ){
            return
        }
        Task.call(
            SearchPlayStatsTask(
                this,
                ImpressionTracker.factory.getSearchParam(rootView!!),
                roomStruct
            ), EventLogger.getExecutor()
        )
    }

    /**
     * Same split as `doSearchStat`: the params are read now, and the duration event is logged on
     * `EventLogger`'s executor.
     */
    private fun doSearchDurationStat(roomStruct: LiveRoomStruct?, duration: Long) {
        if(PatchProxy.proxy(
                arrayOf<Any?>(roomStruct, duration),
                this,
                patchRedirect,
                false,
                86426
            ).isSupported
        ){
            return
        }
        Task.call(
            SearchDurationStatsTask(
                this,
                ImpressionTracker.factory.getSearchParam(rootView!!),
                roomStruct,
                duration
            ), EventLogger.getExecutor()
        )
    }

    /**
     * Records the click with `ClickAgent`, then hands it to the holder, which calls
     * `coverListener`.
     */
    class LiveCardClickListener(private val holder: LiveHolder) : View.OnClickListener {
        override fun onClick(v: View?) {
            if(PatchProxy.proxy(
                    arrayOf<Any?>(v),
                    this,
                    patchRedirect,
                    false,
                    86416
                ).isSupported
            ){
                return
            }
            ClickAgent.onClick(v)

            holder.startLivePlay()
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Does not start the player itself; it only notifies `coverListener`, which decides how to
     * start.
     */
    private fun startLivePlay() {
        if(PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                86450
            ).isSupported
        ){
            return
        }
        coverListener?.onCallback()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Ties the card's lifecycle to its window: attaching registers and refreshes the feed item,
     * and detaching stops playback and unregisters it.
     */
    class LiveAttachStateListener(private val holder: LiveHolder) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View?) {
            if(PatchProxy.proxy(
                    arrayOf<Any?>(v),
                    this,
                    patchRedirect,
                    false,
                    86417
                ).isSupported
            ){
                return
            }
            // A second `PatchProxy` check runs against the holder's own redirect, so either one
            // can take over the attach handling.
            if(PatchProxy.proxy(
                    arrayOf<Any?>(v),
                    holder,
                    LiveHolder.patchRedirect,
                    false,
                    86430
                ).isSupported
            ){
                return
            }

            // `attached` is set before registering, so `isPlayable` is already true when the feed
            // refresh posted below runs.
            holder.attached = true
            holder.feedHelper?.addFlowItem(holder.feedItem)
            // The refresh is posted, not called, so it runs after the current attach pass
            // finishes.
            holder.rootView?.post(FeedRefreshTask(holder))
        }

        override fun onViewDetachedFromWindow(v: View?) {
            if(PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 86418).isSupported){
                return
            }
            if(PatchProxy.proxy(arrayOf<Any?>(v), holder, LiveHolder.patchRedirect, false, 86460).isSupported){
                return
            }
            // `attached` is cleared before stopping, so any start the feed requests during detach
            // fails the `isPlayable` check.
            holder.attached = false
            holder.reportAndStop()

            holder.feedHelper?.removeFlowItem(holder.feedItem)
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * Logs `search_live_play` on a background executor, using search params captured when the task
     * was built plus ids read from the holder when the task runs.
     */
    class SearchPlayStatsTask(
        private val holder: LiveHolder,
        private val searchParam: SearchParamBuilder,
        private val roomStruct: LiveRoomStruct?
    ) : Callable<Any> {
        override fun call(): Any {
            if(!PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 86422).isSupported){
                EventLogger.logEvent(
                    "search_live_play",
                    EventBuilder.newBuilder().appendParam("enter_from", "general_search")
                        .appendParam("search_id", searchParam.searchId)
                        .appendParam("search_keyword", searchParam.searchKeyword)
                        .appendParam("log_pb", searchParam.logPbStr)
                        .appendParam("impr_id", searchParam.implId)
                        .appendParam("anchor_id", holder.getAnchorId(roomStruct))
                        .appendParam(
                            "live_id",
                            holder.getRoomId(roomStruct)
                        )
                        .appendParam("search_result_id", holder.getSearchResultId(roomStruct))
                        .appendParam("rank", searchParam.rank.toString()).appendParam(
                            "list_item_id",
                            holder.getAwemeGroupId()
                        ).eventMap
                )
            }
            // Returns `Unit` only to satisfy `Callable<Any>`.
            return Unit
        }
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * Logs `search_live_duration` on a background executor; the duration in milliseconds is sent
     * as a string.
     */
    class SearchDurationStatsTask(
        private val holder: LiveHolder,
        private val searchParam: SearchParamBuilder,
        private val roomStruct: LiveRoomStruct?,
        private val duration: Long
    ) : Callable<Any> {
        override fun call(): Any {
            if(!PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 86423).isSupported){
                EventLogger.logEvent(
                    "search_live_duration",
                    EventBuilder.newBuilder().appendParam("enter_from", "general_search")
                        .appendParam("search_id", searchParam.searchId)
                        .appendParam("search_keyword", searchParam.searchKeyword)
                        .appendParam("log_pb", searchParam.logPbStr)
                        .appendParam("impr_id", searchParam.implId)
                        .appendParam("anchor_id", holder.getAnchorId(roomStruct))
                        .appendParam("live_id", holder.getRoomId(roomStruct))
                        .appendParam("search_result_id", holder.getSearchResultId(roomStruct))
                        .appendParam("rank", searchParam.rank.toString())
                        .appendParam("duration", duration.toString()).appendParam(
                            "list_item_id",
                            holder.getAwemeGroupId()
                        ).eventMap
                )
            }
            return Unit
        }
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * Posted on attach so the feed recomputes which items should play once this card is
     * registered.
     */
    class FeedRefreshTask(private val holder: LiveHolder) : Runnable {
        override fun run() {
            if(PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 86424).isSupported){
                return
            }
            holder.feedHelper?.refresh()
        }
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

    }
}
