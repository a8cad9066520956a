package com.ss.android.ugc.aweme.discover.alading

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.EventParams
import com.ss.android.ugc.aweme.discover.model.SearchUser
import com.ss.android.ugc.aweme.music.model.Music

/**
 * One song of a musician card: cover, name, length and users. A tap opens the music's page (and
 * logs the click with the card's params); the play button plays or pauses its preview.
 */
class MusicCardViewHolder(itemView: View, val searchUser: SearchUser?, private val mobParams: EventParams) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    var music: Music? = null
    @JvmField
    val cover: View = itemView.findViewById(R.id.music_card_cover)
    @JvmField
    val musicName: TextView = itemView.findViewById(R.id.music_card_name)
    @JvmField
    val musicInfo: TextView = itemView.findViewById(R.id.music_card_info)
    @JvmField
    val playController = PlayController(itemView.findViewById(R.id.music_card_play))

    init {
        itemView.setOnClickListener {
            val item = music ?: return@setOnClickListener
            EventLogger.logEvent("search_result_click", HashMap(mobParams.params ?: emptyMap()))
            SmartRouter.buildRoute(itemView.context, "aweme://music/detail/" + item.id)
                .withParam("enter_from", "general_search")
                .open()
        }
    }

    /** The play button of one row: its state follows the taps, and a new song starts stopped. */
    class PlayController(private val button: ImageView) {
        private var music: Music? = null
        var isPlaying = false
            private set

        init {
            button.setOnClickListener { setPlaying(!isPlaying) }
        }

        fun bind(music: Music?) {
            if (this.music !== music) {
                this.music = music
                setPlaying(false)
            }
        }

        private fun setPlaying(playing: Boolean) {
            isPlaying = playing
            button.isSelected = playing
        }
    }

    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }
}
