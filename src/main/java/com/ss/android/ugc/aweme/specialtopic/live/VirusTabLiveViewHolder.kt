package com.ss.android.ugc.aweme.specialtopic.live

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.discover.mixfeed.ui.MixFeedIndexListener
import com.ss.android.ugc.aweme.live.LiveEnterBuilder
import com.ss.android.ugc.aweme.live.model.LiveRoomData
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.aweme.specialtopic.live.common.BaseLiveSpecialTopicViewHolder
import kotlin.jvm.internal.Ref

/**
 * The live card of the general search results (server type 29, the "covid19" special topic):
 * a label, the preview of the current room, and one row per live room; a tap on a row enters that
 * room. While the host fragment is visible and active, start() plays the current room's preview;
 * its show is logged as search_live_play and, when it stops, its duration as search_live_duration.
 */
class VirusTabLiveViewHolder private constructor(
    private val root: LinearLayout,
    private val indexListener: MixFeedIndexListener?,
    private val callback: Callback,
    private val visibilityProvider: VisibilityProvider,
    private val enterParams: Map<String, String>
) : BaseLiveSpecialTopicViewHolder(root, enterParams), BaseLiveSpecialTopicViewHolder.LiveWindowListener {

    /** Reset request: the host sets its index back to the first room. */
    interface Callback {
        fun onCallback()
    }

    /** Whether the host fragment is shown and running. */
    interface VisibilityProvider {
        fun isVisibleToUser(): Boolean
        fun isActive(): Boolean
        fun isHostActive(): Boolean
    }

    private val labelView = TextView(root.context)
    private val playerLayout = FrameLayout(root.context)
    private val roomsView = LinearLayout(root.context).apply { orientation = LinearLayout.VERTICAL }
    private var rooms: List<LiveRoomData> = emptyList()

    @JvmField
    var searchResultId: String = ""

    /** The search's log parameters, set by the adapter after each bind. */
    @JvmField
    var mobParams: SearchParamBuilder = SearchParamBuilder.create()

    var label: String? = null
        set(value) {
            field = value
            labelView.text = value.orEmpty()
            labelView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    init {
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        root.setPadding(32, 24, 32, 24)
        labelView.setTextColor(0xFFFE2C55.toInt())
        root.addView(labelView)
        root.addView(playerLayout)
        root.addView(roomsView)
        windowListener = this
    }

    fun getContext(): Context? = itemView.context

    /** Shows the rooms, one row each, and starts again from the first one. */
    fun bind(data: List<LiveRoomData>?) {
        release()
        rooms = data.orEmpty()
        roomsView.removeAllViews()
        rooms.forEachIndexed { index, room ->
            room.parseRawRoomInfo()
            val row = TextView(root.context)
            row.text = room.roomStruct?.title.orEmpty()
            row.setTextColor(0xFF161823.toInt())
            row.setPadding(0, 12, 0, 12)
            row.setOnClickListener { enter(index) }
            roomsView.addView(row)
        }
        room = rooms.firstOrNull()
        callback.onCallback()
    }

    private fun enter(index: Int) {
        val selected = rooms.getOrNull(index) ?: return
        room = selected
        indexListener?.onIndexChanged(index)
        val struct = selected.roomStruct ?: return
        val user = User().apply {
            uid = struct.ownerUserId.toString()
        }
        val extras = Bundle().apply { putString("enter_method", enterParams["enter_method"]) }
        LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false).liveWatcherUtils
            .sendEnter(LiveEnterBuilder(itemView.context, user).setFrom(enterParams["enter_from_merge"]).setExtras(extras))
    }

    /** Logs an event of the card with its enter parameters and current room. */
    fun logEvent(event: String, extra: String) {
        val struct = room?.roomStruct
        EventLogger.onEvent(event, EventBuilder.newBuilder()
            .appendParam("enter_from_merge", enterParams["enter_from_merge"])
            .appendParam("enter_method", enterParams["enter_method"])
            .appendParam("search_result_id", searchResultId)
            .appendParam("anchor_id", struct?.ownerUserId?.toString())
            .appendParam("room_id", struct?.id?.toString())
            .appendParam("extra", extra)
            .params)
    }

    /** Starts the current room's preview when the host is shown and active. */
    fun start() {
        if (visibilityProvider.isVisibleToUser() && visibilityProvider.isActive()) {
            startPlayback()
        }
    }

    override fun getPlayerLayout(): FrameLayout = playerLayout

    override fun onRoomShown(room: LiveRoomData) {
        val ref = Ref.ObjectRef<SearchParamBuilder>().apply { element = mobParams }
        Task.call(SearchLivePlayTask<Any>(this, ref, room), EventLogger.getExecutor())
    }

    override fun onRoomDuration(room: LiveRoomData, duration: Long) {
        val ref = Ref.ObjectRef<SearchParamBuilder>().apply { element = mobParams }
        Task.call(SearchLiveDurationTask<Any>(this, ref, room, duration), EventLogger.getExecutor())
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun create(
            parent: ViewGroup,
            indexListener: MixFeedIndexListener?,
            callback: Callback,
            visibilityProvider: VisibilityProvider,
            extraParams: Map<String, String>
        ): VirusTabLiveViewHolder =
            VirusTabLiveViewHolder(LinearLayout(parent.context), indexListener, callback, visibilityProvider, extraParams)
    }
}
