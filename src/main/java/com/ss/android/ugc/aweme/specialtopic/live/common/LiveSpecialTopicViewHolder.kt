/*
 * Shows a live-room card made of a player area, a cover image, a viewer count and, when there is
 * more than one room, a list of rooms to pick from. Room lists arrive through onRoomListChanged,
 * which chooses the current room and hands the list to LiveCoverSpecialTopicAdapter. Picking a
 * room in that list, or removing the current one, goes through selectRoom, which moves the
 * adapter's highlight, sets room, redraws the card and then tells the RoomActionListener. Tapping
 * the card opens the current room through the live service or CrossPlatformActivity, depending on
 * srcType. Most methods first call PatchProxy.proxy and return at once when it reports the call as
 * supported.
 */
package com.ss.android.ugc.aweme.specialtopic.live.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.lighten.loader.SmartImageView
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.i18n.NumberFormatter
import com.ss.android.ugc.aweme.live.LiveEnterBuilder
import com.ss.android.ugc.aweme.live.model.LiveRoomData
import com.ss.android.ugc.aweme.main.experiment.pneumonia.PageNameHelper
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.utils.RoundOutlineProvider

class LiveSpecialTopicViewHolder(itemView: View, val listener: RoomActionListener?,
                               val enterParams: Map<String, String>?)
    : BaseLiveSpecialTopicViewHolder(itemView, enterParams) {

    private val container = itemView.findViewById<FrameLayout>(R.id.fl_live_container)
    private val listView = itemView.findViewById<RecyclerView>(R.id.live_list_view)
    val liveCover = itemView.findViewById<SmartImageView>(R.id.live_card_cover)
    var shouldAutoSelect = false
    private val shadowView = itemView.findViewById<View>(R.id.live_card_shadow)
    private val userCountView = itemView.findViewById<TextView>(R.id.user_count)
    /**
     * The adapter gets a select callback that ignores the room already shown and otherwise routes
     * the pick through selectRoom, so list taps and programmatic selection share one path.
     */
    private var adapter = LiveCoverSpecialTopicAdapter(object : RoomSelectListener {
        override fun onRoomSelected(room: LiveRoomData) {
            if (PatchProxy.proxy(
                            arrayOf(room),
                            this,
                            com.ss.android.ugc.aweme.specialtopic.live.common.LiveSpecialTopicViewHolder.Companion.changeQuickRedirect,
                            false,
                            184418
                    ).isSupported) {
                return
            }

            // Re-selecting the shown room would restart the whole selectRoom sequence and log
            // another tap, so it stops here.
            if (this@LiveSpecialTopicViewHolder.room == room) {
                return
            }
            selectRoom(room)

            checkLiveStatus()

        }
    })

    init {
        listView.layoutManager = LinearLayoutManager(itemView.context)
        listView.adapter = adapter
        listView.addItemDecoration(LiveSpacingDecoration(itemView))
        // The player container is also the tap target; the tap opens the current room, logs a tap
        // event and then notifies the listener.
        container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(
                                arrayOf(view),
                                this,
                                changeQuickRedirect,
                                false,
                                184416
                        ).isSupported) {
                    return
                }
                ClickAgent.onClick(view)

                // With no room yet, nothing is opened, but the tap is still logged and
                // onRoomClicked still runs with null; a srcType other than 1 or 2 behaves the same
                // way.
                room?.let { clickedRoom ->
                    if (clickedRoom.srcType == 1) {
                        // The live service is given a User built only from the room id and owner
                        // id, which fall back to 0 and an empty string when roomStruct is missing.
                        val user = User().apply {
                            roomId = clickedRoom.roomStruct?.id ?: 0L
                            uid = clickedRoom.roomStruct?.ownerUserId?.toString() ?: ""
                        }
                        val extras = Bundle().apply {
                            putBoolean("live.intent.extra.FROM_NEW_STYLE", true)
                            putString("enter_from_live_source", "live_square")
                        }
                        val liveService = LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
                        // Enter-from and enter-method come from enterParams when present and
                        // otherwise default to "covid19" and "live_cell".
                        liveService.liveWatcherUtils.sendEnter(LiveEnterBuilder(itemView.context,
                                user).extras(extras).setEnterFrom(enterParams?.get("enter_from_merge")
                                ?: "covid19").setEnterMethod(enterParams?.get("enter_method")
                                ?: "live_cell"
                        ))
                    } else if (clickedRoom.srcType == 2) {
                        val intent = Intent(itemView.context, CrossPlatformActivity::class.java)
                        intent.data = Uri.parse(clickedRoom.byteLiveUrl)
                        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context
                        // that is not an Activity, such as an application context.
                        if (itemView.context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        intent.putExtra("hide_nav_bar", false)
                        intent.putExtra("title", clickedRoom.roomStruct?.title)
                        intent.putExtra("enable_video_landscape", true)
                        itemView.context.startActivity(intent)
                    }
                }
                checkLiveStatus()

                listener?.onRoomClicked(room)
            }
        })
    }

    /**
     * Converts the radius from dp to px and truncates it to an int, so 4 dp at density 2.0 becomes
     * 8 px. Below Lollipop it does nothing, because outline clipping is not available there.
     */
    private fun applyRoundedClip(radius: Float) {
        if (PatchProxy.proxy(
                        arrayOf(radius),
                        this,
                        changeQuickRedirect,
                        false,
                        184425
                ).isSupported) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            container.outlineProvider = RoundOutlineProvider(UIUtils.dip2Px(itemView.context, radius).toInt())
            container.clipToOutline = true
        }
    }

    /**
     * Returns false as soon as the uri or any entry in urlList is non-empty, and true otherwise.
     * For example, uri "" with urlList ["", "a"] gives false. A null model or an empty list gives
     * true.
     */
    private fun isEmptyCover(coverModel: UrlModel?): Boolean {
        val result = PatchProxy.proxy(
                arrayOf(coverModel),
                this,
                changeQuickRedirect,
                false,
                184420
        )
        if (result.isSupported) {
            return result.result as Boolean
        }

        if (!TextUtils.isEmpty(coverModel?.uri)) {
            return false
        }
        val urlList = coverModel?.urlList
        urlList?.let { list ->
            list.forEach {
                if (!TextUtils.isEmpty(it)) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Refreshes the card for the current room: corner style, viewer-count visibility and text, and
     * the cover image. When room is null, only the corner style is updated.
     */
    private fun reportShow() {
        if (PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        184419
                ).isSupported) {
            return
        }

        reportDuration()
        room?.let {
            if (it.srcType == 2) {
                userCountView.visibility = View.GONE
            } else if (it.srcType == 1) {
                userCountView.visibility = View.VISIBLE
            }

            // The count text is set even when the view is hidden for srcType 2. A missing
            // userCount is shown as 0.
            userCountView.text =
                    itemView.context.resources.getString(R.string.live_card_user_count, NumberFormatter.format(it.roomStruct?.userCount?.toLong()
                            ?: 0L))

            // Falls back to the owner's large avatar when the room has no cover.
            val coverUrl = it.roomStruct?.cover ?: it.roomStruct?.owner?.avatarLarger

            if (!isEmptyCover(coverUrl)) {
                // Posting to liveCover runs CoverLoadTask after the view's pending layout work,
                // not inside this call.
                liveCover.post(CoverLoadTask(coverUrl, this))
                liveCover.visibility = View.VISIBLE
            } else {
                liveCover.visibility = View.GONE
            }
        }
    }

    /**
     * Chooses the card shape from the adapter's item count: zero or one item hides the list and
     * uses 4 dp corners with the single shadow; two or more show the list with 2 dp corners and
     * the list shadow.
     */
    private fun reportDuration() {
        if (PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        184426
                ).isSupported) {
            return
        }

        val radius: Float
        if (adapter.itemCount <= 1) {
            radius = 4f
            listView.visibility = View.GONE
            shadowView.setBackgroundResource(R.drawable.live_card_shadow_single)
        } else {
            radius = 2f
            listView.visibility = View.VISIBLE
            shadowView.setBackgroundResource(R.drawable.live_card_shadow_list)
        }
        applyRoundedClip(radius)
        // The same radius goes to the cover's drawee rounding; if the hierarchy has no rounding
        // params, the cover keeps its current corners.
        val roundingParams = liveCover.hierarchy.roundingParams
        roundingParams?.apply {
            setCornersRadius(UIUtils.dip2Px(itemView.context, radius))
            (liveCover.hierarchy as GenericDraweeHierarchy).roundingParams = this
        }
    }

    /**
     * Handles removal of a room from the list. A room not in the adapter is ignored.
     */
    override fun onRoomChanged(target: LiveRoomData) {
        if (PatchProxy.proxy(
                        arrayOf(target),
                        this,
                        changeQuickRedirect,
                        false,
                        184427
                ).isSupported) {
            return
        }

        val rooms = adapter.roomList
        val index = rooms.indexOf(target)
        if (index < 0) {
            return
        }

        // If the removed room is the one shown, selection moves to the next room, or to the
        // previous one at the end of the list. For example, with rooms [A, B, C] and C shown,
        // index 2 is the last, so B is selected. With a single room, the listener is told and the
        // method returns before removeRoom, so the adapter keeps that room.
        if (room == target) {
            if (index < adapter.itemCount - 1) {//还有后续直播间
                selectRoom(rooms[index + 1])
            } else if (index > 0) {//有前面的直播间
                selectRoom(rooms[index - 1])
            } else {//没有直播间
                listener?.onRoomRemoved(target)
                notifyListEmpty()
                return
            }
        }
        // The shape is recomputed after removal because the item count may drop to one, which
        // hides the list.
        adapter.removeRoom(target)
        reportDuration()
        listener?.onRoomRemoved(target)
    }

    private fun notifyListEmpty() {
        if (PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        184423
                ).isSupported) {
            return
        }

        listener?.onListEmpty()
    }

    /**
     * Keeps the current room if the new list contains it, and otherwise takes the first entry. For
     * example, with room C and new rooms [A, B], A becomes current.
     */
    override fun onRoomListChanged(rooms: List<LiveRoomData>) {
        if (PatchProxy.proxy(
                        arrayOf(rooms),
                        this,
                        changeQuickRedirect,
                        false,
                        184424
                ).isSupported) {
            return
        }

        super.onRoomListChanged(rooms)
        if (rooms.isNotEmpty()) {//如果有直播间
            if (room != null) {//既有房间要在新列表中
                if (!rooms.contains(room!!)) {
                    room = rooms[0]
                }
            } else {
                room = rooms[0]
            }
            // An empty list leaves the adapter and room as they were, but reportShow below still
            // redraws the card from the old item count.
            adapter.setRooms(rooms, room!!)
        }
        reportShow()
    }

    /**
     * A null room does nothing. Any other room is made current, and the listener is notified even
     * when it was already shown.
     */
    fun selectRoom(room: LiveRoomData?) {
        if (PatchProxy.proxy(
                        arrayOf(room),
                        this,
                        changeQuickRedirect,
                        false,
                        184421
                ).isSupported) {
            return
        }

        room?.let {
            // The adapter highlight moves only when the room is in its list and differs from the
            // current selection. The old and new positions are both notified so the two rows
            // redraw.
            if (it != adapter.selectedRoom && adapter.roomList.contains(it)) {
                val original = adapter.roomList.indexOf(adapter.selectedRoom)
                val newIndex = adapter.roomList.indexOf(it)
                adapter.selectedRoom = it
                if (original >= 0) {
                    adapter.notifyItemChanged(original)
                }
                if (newIndex >= 0) {
                    adapter.notifyItemChanged(newIndex)
                }
            }
            // room is assigned before release and reportShow because reportShow reads it to draw
            // the cover and viewer count.
            this@LiveSpecialTopicViewHolder.room = it
            release()
            reportShow()
            // Playback starts here only when shouldAutoSelect is true; otherwise the new room is
            // shown without playing.
            if (shouldAutoSelect) {
                startPlayback()
            }

            listener?.onRoomChanged(it)
        }
    }

    /**
     * The player view goes into the same container that takes taps and gets the rounded clip.
     */
    override fun getPlayerLayout(): FrameLayout {
        return container
    }


    /**
     * Logs a "tap" event with the current page name. It is called after a card tap and after a
     * room is picked from the list.
     */
    fun checkLiveStatus() {
        if (PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        184422
                ).isSupported) {
            return
        }

        EventLogger.log("tap", EventBuilder()
                .put("page_name", PageNameHelper.getPageName())
                .put("target", "live")
                .put("is_native", 1)
                .put("page_type", "main")
                .params
        )

    }

    /**
     * Callbacks from this holder: onRoomClicked from a card tap (the room may be null),
     * onRoomChanged from selectRoom, onRoomRemoved from onRoomChanged, and onListEmpty when the
     * only room is removed.
     */
    interface RoomActionListener {
        fun onRoomClicked(room: LiveRoomData?)
        fun onRoomChanged(target: LiveRoomData)
        fun onRoomRemoved(target: LiveRoomData)

        fun onListEmpty()
    }

    /**
     * Passed to the adapter so a room picked in the list can be forwarded to selectRoom.
     */
    interface RoomSelectListener {
        fun onRoomSelected(room: LiveRoomData)
    }

    /**
     * This redirect object is passed to each PatchProxy.proxy call in the class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
