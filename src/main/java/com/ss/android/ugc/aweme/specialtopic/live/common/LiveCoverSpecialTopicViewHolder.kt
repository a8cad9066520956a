/*
 * Holds the views of a live cover row: a border, a title and a cover image. It also keeps the room
 * struct, a click-block flag and a room-select listener, which LiveCoverClickListener reads on
 * each tap. The emptiness check lets callers tell whether a cover has any usable image source.
 */
package com.ss.android.ugc.aweme.specialtopic.live.common

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lighten.loader.SmartImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct

class LiveCoverSpecialTopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal var roomStruct: LiveRoomStruct? = null
    public val context: Context = itemView.context
    // R.id.border
    internal val borderView: ImageView = itemView.findViewById(R.id.live_cover_border)
    // R.id.title
    internal val titleView: TextView = itemView.findViewById(R.id.live_cover_title)
    // R.id.cover
    public val coverView: SmartImageView = itemView.findViewById<SmartImageView>(R.id.cover_image)
    /**
     * Checked by the click listener on each tap; while true, room selection is suppressed.
     */
    public var clickBlocked = false
    /**
     * Stays null until assigned, and taps do nothing while it is null.
     */
    public var listener: LiveSpecialTopicViewHolder.RoomSelectListener? = null

    // True when the cover has neither a uri nor any non-empty url.
    internal fun isCoverEmpty(roomCover: UrlModel?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(roomCover), this, changeQuickRedirect, false, 184411)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A non-empty uri settles the result at once; TextUtils.isEmpty treats null and "" alike,
        // so a null cover reaches the url checks.
        val uri = roomCover?.uri
        if (!TextUtils.isEmpty(uri)) {
            return false
        }
        if (roomCover != null) {
            val urlList = roomCover.urlList
            if (urlList != null) {
                // Any single non-empty entry is enough. For example, the list ["", "x"] returns
                // false at the second entry, while an empty or null list falls through to true.
                for (url in urlList) {
                    if (!TextUtils.isEmpty(url)) {
                        return false
                    }
                }
            }
        }
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
