/*
 * Shows a live card's rooms as a list of covers with titles, and frames the selected room. Each
 * item gets a click listener built from its holder and room, and each bound holder is handed the
 * card's room-select listener. setRooms replaces the whole list and the selection in one step,
 * while removeRoom drops a single room and animates only that row.
 */
package com.ss.android.ugc.aweme.specialtopic.live.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.live.model.LiveRoomData

/**
 * The picker list of a live card: one cover a room, the selected one framed; a tap selects a room
 * (through the card's listener).
 */
class LiveCoverSpecialTopicAdapter(private val listener: LiveSpecialTopicViewHolder.RoomSelectListener) :
    RecyclerView.Adapter<LiveCoverSpecialTopicViewHolder>() {
    val roomList = mutableListOf<LiveRoomData>()
    var selectedRoom: LiveRoomData? = null

    fun setRooms(rooms: List<LiveRoomData>, selected: LiveRoomData) {
        roomList.clear()
        roomList.addAll(rooms)
        selectedRoom = selected
        notifyDataSetChanged()
    }

    /**
     * The room is found by equals, and only the first equal entry is removed; a room not in the
     * list is ignored. selectedRoom is left unchanged.
     */
    fun removeRoom(room: LiveRoomData) {
        val index = roomList.indexOf(room)
        if (index >= 0) {
            roomList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LiveCoverSpecialTopicViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_live_cover_special_topic, parent, false))

    override fun onBindViewHolder(holder: LiveCoverSpecialTopicViewHolder, position: Int) {
        val room = roomList[position]
        holder.roomStruct = room.roomStruct
        holder.titleView.text = room.roomStruct?.title
        // The frame is chosen by equals against selectedRoom, so a null selection frames no item.
        holder.borderView.visibility = if (room == selectedRoom) View.VISIBLE else View.GONE
        val cover = room.roomStruct?.cover
        // Uses the first non-empty URL, else the uri. An empty cover clears the image so that a
        // recycled row does not keep the previous room's picture.
        if (!holder.isCoverEmpty(cover)) {
            holder.coverView.setImageURI(cover?.urlList?.firstOrNull { !it.isNullOrEmpty() } ?: cover?.uri)
        } else {
            holder.coverView.setImageURI(null as String?)
        }
        holder.listener = listener
        holder.itemView.setOnClickListener(LiveCoverClickListener(holder, room))
    }

    override fun getItemCount() = roomList.size
}
