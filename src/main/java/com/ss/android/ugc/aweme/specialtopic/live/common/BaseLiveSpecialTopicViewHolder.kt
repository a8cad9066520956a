/*
 * A RecyclerView view holder that plays a live room inline in a player layout, logs show and
 * watch-duration analytics, and reports when its room has ended or moved. startPlayback starts the
 * LivePlayHelper, records the show start, logs a show event and starts one live-state query;
 * stopPlayback and release log the duration and cancel that query. Three signals can end a room:
 * player socket messages, passed through the throttled tryRefreshLiveState; follow-status events
 * from the event bus while the view is attached; and the FeedVideoManager onLiveEnded callback.
 * The first two report through the overridable onRoomChanged hook, while the callback calls
 * stopPlayback. Subclasses set room and supply the layout through getPlayerLayout.
 */
package com.ss.android.ugc.aweme.specialtopic.live.common

import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.base.event.FollowLiveStatusEvent
import com.bytedance.android.livesdkapi.depend.live.LivePlayerEvents
import com.bytedance.ies.abmock.AbSettingsManager
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.feed.LiveCheckIntervalSetting
import com.ss.android.ugc.aweme.feed.adapter.LiveStateCallback
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import com.ss.android.ugc.aweme.live.feedpage.LiveStateResponse
import com.ss.android.ugc.aweme.live.model.LiveRoomData
import com.ss.android.ugc.aweme.live.player.LivePlayHelper
import com.ss.android.ugc.aweme.live.player.LivePlayHelperListener
import com.ss.android.ugc.aweme.utils.EventBus2
import com.ss.android.ugc.aweme.video.FeedVideoManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * extraParams supplies enter_from_merge and enter_method for every logged event; when the map is
 * null or lacks a key, the defaults "covid19" and "live_cell" are logged instead.
 */
open class BaseLiveSpecialTopicViewHolder(
    itemView: View,
    val extraParams: Map<String, String>?
) : RecyclerView.ViewHolder(itemView), View.OnAttachStateChangeListener {

    init {
        // Listening to its own item view lets attach and detach drive event-bus registration, so
        // follow-status events reach this holder only while its view is attached.
        itemView.addOnAttachStateChangeListener(this)
    }

    /**
     * Set to true on each startPlayback and cleared by the helper's start callback, so the
     * window-show event is logged at most once per playback start.
     */
    @JvmField
    var isFirstShow = true
    /**
     * Stays 0 until the first startPlayback, and reportDuration logs nothing while it is 0.
     */
    private var showStartTime = 0L

    /**
     * Timestamp of the last state check that passed the throttle in tryRefreshLiveState.
     */
    private var lastCheckTime = 0L
    private var checkInterval = 5000L
    /**
     * Guards startPlayback against restarting, and makes stopPlayback and release log the duration
     * only once per playback.
     */
    @JvmField
    var isLiveVisible = false

    /**
     * Every method reads this at call time; while it is null, no playback, query or event happens.
     */
    @JvmField
    var room: LiveRoomData? = null

    private val livePlayHelper: LivePlayHelper = LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
        .generateLivePlayHelper(object : Runnable {
            // 首次开始播放时上报直播窗口展示
            override fun run() {
                if (isFirstShow) {
                    isFirstShow = false
                    room?.let {
                        EventLogger.onEvent(
                            "livesdk_live_window_show",
                            EventBuilder.newBuilder()
                                .appendParam(
                                    "enter_from_merge",
                                    extraParams?.get("enter_from_merge") ?: "covid19"
                                )
                                .appendParam("action_type", "click")
                                .appendParam("anchor_id", it.roomStruct?.ownerUserId)
                                .appendParam("room_id", it.roomStruct?.id)
                                .appendParam(
                                    "enter_method",
                                    extraParams?.get("enter_method") ?: "live_cell"
                                )
                                .params
                        )
                    }
                }
            }
        }, object : LivePlayHelperListener {
            // Both room-end and room-control messages lead to a throttled state query rather than
            // ending the room directly; all other message types are ignored.
            override fun onMessage(message: LivePlayerEvents.MessageType, data: Any?) {
                when (message) {
                    LivePlayerEvents.MessageType.WSMessageTypeRoomEnd -> {
                        tryRefreshLiveState()
                    }
                    LivePlayerEvents.MessageType.WSMessageTypeRoomControl -> {
                        tryRefreshLiveState()
                    }
                    else -> {
                    }
                }
            }

            override fun onVideoSizeChanged(texture: TextureView?, width: Int, height: Int) {

            }
        })

    // 直播状态变化更新
    private class LiveStatesConsumer(
        private val room: LiveRoomData,
        private val holder: BaseLiveSpecialTopicViewHolder
    ) : Consumer<LiveStateResponse> {
        // The response maps owner user IDs to their current room IDs, and runs on the main thread
        // because of observeOn. For example, if owner 42 maps to room 900 while this room's id is
        // 800, onRoomChanged is called.
        override fun accept(liveStateResponse: LiveStateResponse) {
            val stateMap = liveStateResponse.getUserRoomIds()

            // 主播当前开播的房间 id 与本房间不一致时视为房间变化
            val userId = room.roomStruct?.ownerUserId
            // A missing key, or a value that is not a Long, becomes null here and counts as a
            // changed room.
            val hasBegun = stateMap[userId] as? Long
            if (hasBegun == null ||
                hasBegun == 0L ||
                hasBegun != room.roomStruct?.id
            ) {
                holder.onRoomChanged(room)
            }
        }
    }

    /**
     * A failed query is only printed; the room is left as it is, and no retry follows.
     */
    private object LiveStatesErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            if (throwable != null) {
                throwable.printStackTrace()
            }
        }
    }

    // 通过状态链接查询的直播状态更新
    private class ByteLiveStatesConsumer(
        private val room: LiveRoomData,
        private val holder: BaseLiveSpecialTopicViewHolder
    ) : Consumer<String> {

        /**
         * Only Result.Basic.Status equal to 1 keeps the room. A missing Result or Basic leaves
         * status null, and optInt gives 0 for a missing Status, so both count as changed. Invalid
         * JSON makes the constructor throw, and RxJava passes that exception from onNext to the
         * error consumer.
         */
        override fun accept(byteResponse: String) {
            var status: Int? = null
            JSONObject(byteResponse).optJSONObject("Result")?.optJSONObject("Basic")?.let {
                status = it.optInt("Status")
            }
            if (status == null || status != 1) {
                holder.onRoomChanged(room)
            }
        }
    }

    private object ByteLiveStatesErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            if (throwable != null) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * Holds only the latest query. A new query, stop, release, detach and onRoomListChanged all
     * dispose it, so a stale response cannot call onRoomChanged.
     */
    private var liveStateDisposable: Disposable? = null

    /**
     * Kept as a single instance so that release can compare it by identity with the
     * FeedVideoManager slot.
     */
    private var playbackListener: LiveStateCallback? = null

    init {
        // The setting is in seconds, with a default of 5. For example, 3 becomes 3000 ms, and 0 or
        // a negative value falls back to 5000 ms.
        checkInterval = AbSettingsManager.getInstance()
            .getIntValue(LiveCheckIntervalSetting::class.java, "live_check_interval", 5)
            .toLong() * 1000
        if (checkInterval <= 0) {
            checkInterval = 5000
        }
        playbackListener = object : LiveStateCallback {
            override fun onLiveEnded() {
                stopPlayback()
            }

        }
    }

    /**
     * The base class does nothing. Subclasses decide how to react, on the main thread, when the
     * room has ended or the anchor is live in another room.
     */
    open fun onRoomChanged(room: LiveRoomData) {
    }

    /**
     * The base class only cancels the pending query; overrides should call super to keep that.
     */
    open fun onRoomListChanged(list: List<LiveRoomData>) {
        liveStateDisposable?.dispose()
    }

    /**
     * The first matching branch wins: room layout 1 gives "game" even for audio rooms, and an
     * audio third-party room gives "voice_live". A null struct gives an empty map, so live_type is
     * left out.
     */
    private fun buildLiveTypeParams(struct: LiveRoomStruct?): HashMap<String, String> {
        if (struct == null) {
            return HashMap()
        }

        val params = HashMap<String, String>()
        when {
            struct.roomLayout == 1 -> params["live_type"] = "game"
            struct.liveTypeAudio -> params["live_type"] = "voice_live"
            struct.isThirdParty -> params["live_type"] = "thirdparty"
            else -> params["live_type"] = "video_live"
        }
        return params
    }


    /**
     * interact_function is added only when link-mic is on and the room is audio or link-mic layout
     * 16. For example, link-mic on, not audio, layout 16 gives "chat_room"; any other case leaves
     * the key out.
     */
    private fun buildInteractParams(struct: LiveRoomStruct?): HashMap<String, String> {
        val params = HashMap<String, String>()
        if (struct == null) {
            return params
        }
        val interactFunction = when {
            !struct.withLinkmic -> ""
            struct.liveTypeAudio -> "chat_room"
            struct.linkMicLayout == 16L -> "chat_room"
            else -> ""
        }
        if (interactFunction.isNotEmpty()) {
            params["interact_function"] = interactFunction
        }

        return params
    }

    /**
     * The previous query is disposed first, even when no new one starts. srcType 1 queries by
     * owner user ID, srcType 2 fetches the room's status URL, and any other value starts nothing.
     * The network call runs on the io scheduler and the result arrives on the main thread.
     */
    private fun checkLiveStatus() {
        liveStateDisposable?.dispose()
        room?.let { room ->
            if (room.srcType == 1) {
                val service =
                    LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
                liveStateDisposable = service.liveStateManager.liveStateApi
                    .liveStates(room.roomStruct?.ownerUserId.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LiveStatesConsumer(room, this), LiveStatesErrorConsumer)
            } else if (room.srcType == 2) {
                val service =
                    LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
                liveStateDisposable = service.liveStateManager.liveStateApi
                    .byteLiveStates(room.byteLiveStatusUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ByteLiveStatesConsumer(room, this), ByteLiveStatesErrorConsumer)
            }
        }
    }

    /**
     * With a 5000 ms interval and a last check at t=10000, a message at t=13000 is dropped and one
     * at t=15000 runs. startPlayback calls checkLiveStatus directly, bypassing this throttle and
     * leaving lastCheckTime unchanged.
     */
    fun tryRefreshLiveState() {
        if (System.currentTimeMillis() - lastCheckTime < checkInterval) {
            return
        }
        lastCheckTime = System.currentTimeMillis()
        checkLiveStatus()
    }

    /**
     * After the analytics event, the same room is passed to windowListener.
     */
    private fun reportShow() {
        room?.let {
            EventLogger.onEvent(
                "livesdk_live_show",
                EventBuilder.newBuilder()
                    .appendParam(
                        "enter_from_merge",
                        extraParams?.get("enter_from_merge") ?: "covid19"
                    )
                    .appendParamMap(buildLiveTypeParams(room?.roomStruct))
                    .appendParamMap(buildInteractParams(room?.roomStruct))
                    .appendParam("action_type", "click")
                    .appendParam("anchor_id", it.roomStruct?.ownerUserId)
                    .appendParam("room_id", it.roomStruct?.id)
                    .appendParam(
                        "enter_method",
                        extraParams?.get("enter_method") ?: "live_cell"
                    )
                    .params
            )
            windowListener?.onRoomShown(it)
        }
    }

    private fun reportDuration() {
        room?.let {
            // Duration is the current time minus showStartTime; a start at 1000 and a stop at
            // 61000 log 60000 ms.
            if (showStartTime > 0) {
                EventLogger.onEvent(
                    "livesdk_live_window_duration",
                    EventBuilder.newBuilder()
                        .appendParam(
                            "duration",
                            System.currentTimeMillis() - showStartTime
                        )
                        .appendParam(
                            "enter_from_merge",
                            extraParams?.get("enter_from_merge") ?: "covid19"
                        )
                        .appendParamMap(buildLiveTypeParams(room?.roomStruct))
                        .appendParamMap(buildInteractParams(room?.roomStruct))
                        .appendParam("action_type", "click")
                        .appendParam("anchor_id", it.roomStruct?.ownerUserId)
                        .appendParam("room_id", it.roomStruct?.id)
                        .appendParam(
                            "enter_method",
                            extraParams?.get("enter_method") ?: "live_cell"
                        )
                        .params
                )
                windowListener?.onRoomDuration(it, System.currentTimeMillis() - showStartTime)
            }
        }
    }

    /**
     * Does nothing unless a room and a player layout exist, and later calls are ignored while
     * playback is visible. isFirstShow is reset before the helper's start callback can log the
     * window-show event.
     */
    fun startPlayback() {
        if (isLiveVisible) {
            return
        }
        if (room != null && getPlayerLayout() != null) {
            room?.roomStruct?.let {
                livePlayHelper.play(false, it, getPlayerLayout())
            }
            isLiveVisible = true
            isFirstShow = true
            showStartTime = System.currentTimeMillis()
            reportShow()
            checkLiveStatus()
            // FeedVideoManager calls back onLiveEnded, which stops this holder. The last holder
            // to start playback takes this slot.
            FeedVideoManager.getInstance().feedAdapter = playbackListener
            // Keeps the screen awake during playback; stopPlayback clears this flag.
            getPlayerLayout()?.keepScreenOn = true
        }
    }

    /**
     * This is also reached through the FeedVideoManager callback. When nothing is visible, it
     * still disposes the query, stops the helper and clears keepScreenOn, but logs no duration.
     */
    fun stopPlayback() {
        if (isLiveVisible) {
            isLiveVisible = false
            reportDuration()
        }
        liveStateDisposable?.dispose()
        livePlayHelper.stop()
        getPlayerLayout()?.keepScreenOn = false
    }

    fun release() {
        if (isLiveVisible) {
            isLiveVisible = false
            reportDuration()
        }
        // The slot is cleared only if this holder still owns it, so a holder that started playback
        // later keeps its callback.
        if (playbackListener == FeedVideoManager.getInstance().feedAdapter) {
            FeedVideoManager.getInstance().feedAdapter = null
        }
        liveStateDisposable?.dispose()
        // Unlike stopPlayback, this releases the helper and does not touch keepScreenOn.
        livePlayHelper.release()
    }

    /**
     * The base class returns null, which makes startPlayback do nothing; subclasses return the
     * container the player renders into.
     */
    open fun getPlayerLayout(): FrameLayout? {
        return null
    }

    /**
     * Receives the same show and duration data that the analytics events log.
     */
    interface LiveWindowListener {
        fun onRoomShown(room: LiveRoomData)
        fun onRoomDuration(room: LiveRoomData, duration: Long)
    }

    @JvmField
    var windowListener: LiveWindowListener? = null

    /**
     * Delivered only between attach and detach. Events for another room or a non-positive room ID
     * are ignored; an end event for this room calls onRoomChanged.
     */
    @Subscribe
    fun onFollowLiveStatusChange(event: FollowLiveStatusEvent) {
        room?.let {
            if (it.roomStruct?.id != event.roomId) {
                return
            } else if (event.roomId <= 0) {
                return
            }
            if (event.isEnd) {
                onRoomChanged(it)
            }
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        EventBus2.register(this)
    }

    /**
     * Disposing here stops a query that finishes off-screen from calling onRoomChanged; playback
     * itself is not stopped here.
     */
    override fun onViewDetachedFromWindow(v: View) {
        liveStateDisposable?.dispose()
        EventBus2.unregister(this)
    }

    companion object
}
