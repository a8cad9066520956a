/*
 * Binds a fixed list of Music into search result rows, one row per track. The list comes in
 * through the constructor and the footer is turned off. Rows are SearchMusicListViewHolder
 * instances that hold the activity. Binding sets up play control through a MusicViewHolderHelper,
 * using the search keyword and entry source from the holder. It then fills the cover, name,
 * singer, time and count, the original tag and the rank badge. Use and detail clicks go to
 * listener classes nested in SearchMusicListViewHolder.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter
import com.ss.android.ugc.aweme.discover.base.MusicViewHolderHelper
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMusicListViewHolder
import com.ss.android.ugc.aweme.i18n.NumberFormatter
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.utils.TimeFormatUtils
import org.json.JSONObject

class SearchMusicListAdapter(musics: List<Music>, private val mActivity: FragmentActivity) : BaseAdapter<Music>() {

    init {
        // The cast does not copy the list, so the adapter shows the caller's list itself.
        mItems = musics as MutableList<Music>?
        setShowFooter(false)
    }

    /**
     * Binding does nothing when the holder is not a SearchMusicListViewHolder.
     */
    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as? SearchMusicListViewHolder)?.apply {
            val music = mItems[position]

            // Play status button is driven by a fresh helper for each bound music
            musicHelper = MusicViewHolderHelper(itemView.findViewById<ImageView>(R.id.iv_play_status), activity, null,
                    SearchMusicListViewHolder.PlayPauseListener(this, music))
            // Missing search params or a missing keyword give an empty string instead of null.
            musicHelper?.setKeyword(getSearchParams()?.keyword ?: "")
            musicHelper?.setEnterFrom(getSearchParams()?.searchEnterParam?.enterSearchFrom ?: "")
            musicHelper?.bind(music)

            ImageLoader.display(itemView.findViewById<RemoteImageView>(R.id.iv_cover), music.coverThumb)
            itemView.findViewById<DmtTextView>(R.id.dtv_song_name).text = music.musicName
            itemView.findViewById<DmtTextView>(R.id.dtv_singer).text = music.authorName
            // The duration is multiplied by 1000 before formatting, so 95 is passed as 95000. The
            // text is empty if the activity has no resources.
            itemView.findViewById<DmtTextView>(R.id.dtv_time_and_user_count).text =
                    activity.resources?.getString(R.string.search_music_time_and_user_count,
                            TimeFormatUtils.formatDuration(music.duration * 1000),
                            NumberFormatter.format(music.userCount)) ?: ""
            // The original tag needs both a non-empty music name and isOriginMusic.
            if (!music.musicName.isNullOrEmpty() && music.isOriginMusic) {
                itemView.findViewById<ImageView>(R.id.iv_original_tag).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.iv_original_tag).visibility = View.GONE
            }

            // Rank badge comes from the music's extra JSON and is shown for the top three only
            val extra = try { JSONObject(music.extra) } catch (e: Exception) { JSONObject() }
            // An extra that is missing or not valid JSON gives an empty object, so the badge URL
            // becomes an empty string.
            ImageLoader.display(itemView.findViewById<RemoteImageView>(R.id.iv_rank), extra.optString("top_tag_url"))
            // The badge image is loaded for every row but shown only at positions 0, 1 and 2.
            if (position < 3) {
                itemView.findViewById<RemoteImageView>(R.id.iv_rank).visibility = View.VISIBLE
            } else {
                itemView.findViewById<RemoteImageView>(R.id.iv_rank).visibility = View.GONE
            }

            // The action button and the whole row each get their own listener, built from this
            // holder and the bound music.
            itemView.findViewById<Button>(R.id.btn_music_action)
                    .setOnClickListener(SearchMusicListViewHolder.UseMusicClickListener(this, music))
            itemView.setOnClickListener(SearchMusicListViewHolder.MusicDetailClickListener(this, music))
        }
    }

    /**
     * Inflation uses the parent's context, while the holder is given mActivity.
     */
    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_search_music_list, parent, false)
        return SearchMusicListViewHolder(root, mActivity)
    }
}
