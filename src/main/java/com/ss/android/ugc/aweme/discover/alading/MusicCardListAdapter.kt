/*
 * Shows Music items as small cards in a RecyclerView. Each holder is built with the current
 * searchUser and the shared EventParams. A bind fills in the name, the cover, and a
 * duration-and-user-count line, then binds the play controller. After that it writes tracking
 * fields for the item into the same EventParams. All holders share that params object, so every
 * bind overwrites the same keys and the last bound item wins. searchUser should be set before
 * holders are created, because it is passed to them at that point.
 */
package com.ss.android.ugc.aweme.discover.alading

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.discover.base.DiscoverImageUtils
import com.ss.android.ugc.aweme.discover.model.SearchUser
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.EventParams
import com.ss.android.ugc.aweme.i18n.NumberFormatter
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.search.performance.LayoutInflaterProvider
import com.ss.android.ugc.aweme.utils.TimeFormatUtils
import java.util.Collections

class MusicCardListAdapter(val context: Context, val aladinMiniCardMobOperator: EventParams) : RecyclerView.Adapter<MusicCardViewHolder>() {

    /**
     * Nullable: getItemCount treats null as empty, while onBindViewHolder expects a list.
     */
    var items: List<Music>? = Collections.emptyList()

    var searchUser: SearchUser? = null

    companion object {
        @JvmStatic
        var redirect: ChangeQuickRedirect? = null
    }


    override fun getItemCount(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this, redirect, false, 83747)
        return if (proxy.isSupported) {
            (proxy.result as Int)
        } else {
            items?.size ?: 0
        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MusicCardViewHolder {
        val proxy = PatchProxy.proxy(arrayOf(viewGroup, viewType), this, redirect, false, 83746)
        return if (proxy.isSupported) {
            (proxy.result as MusicCardViewHolder)
        } else {
            MusicCardViewHolder(LayoutInflaterProvider.InflaterUtils.inflate(viewGroup, R.layout.h5e), searchUser, aladinMiniCardMobOperator);
        }
    }

    override fun onBindViewHolder(holder: MusicCardViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, redirect, false, 83745).isSupported) {
            return
        }
        val data = items!![position]
        // The context must be a FragmentActivity, or this cast throws.
        val activity = context as FragmentActivity
        // Bind the music item to the holder
        if (!PatchProxy.proxy(arrayOf(data, activity), holder, MusicCardViewHolder.redirect, false, 83759).isSupported) {
            holder.music = data
            holder.musicName.text = data.musicName.toString()
            val cover = holder.cover as RemoteImageView
            val coverMedium = data.coverMedium
            if (!PatchProxy.proxy(arrayOf(cover, coverMedium), null, DiscoverImageUtils.redirect, true, 84245).isSupported) {
                // Posted to the view's queue, so the image is bound after the current pass rather
                // than during it.
                cover.post(DiscoverImageUtils.BindImageRunnable(cover, coverMedium))
            }
            val info = StringBuilder()
            // Duration is multiplied by 1000 before formatting, so 30 becomes 30000; the line
            // reads duration, " / ", formatted user count, then the users suffix.
            info.append(TimeFormatUtils.formatDuration(data.duration * 1000).toString())
            info.append(" / ")
            info.append(NumberFormatter.format(data.userCount).toString())
            info.append(holder.itemView.context.getString(R.string.alading_music_users))
            holder.musicInfo.text = info.toString()
            holder.playController.bind(holder.music)
        }
        // The search result id is empty when there is no searchUser, user or uid; rank is the
        // adapter position as text.
        aladinMiniCardMobOperator.apply {
            val params = this.params

            params?.apply {
                put("token_type", "musician")
                put("list_result_type", "music")
                put("aladdin_words", data.musicName)
                put("aladdin_rank", position.toString())
                put("list_item_id", data.id.toString())
                put("search_result_id", searchUser?.user?.uid ?: "")
            }
            this.params = params
        }
    }

    /**
     * The layout id serves as the only view type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.h5e


}
