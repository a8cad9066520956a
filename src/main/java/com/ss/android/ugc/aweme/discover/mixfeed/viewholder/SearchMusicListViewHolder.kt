/*
 * Holds one song row in a music search result, along with the click and playback listeners that
 * open music detail, start using a song and send analytics events. Search params and the
 * MusicAladdinMobHelper are fetched lazily from the host activity's DataCenter and
 * ViewModelProviders, the same objects that SearchMusicAladdinViewHolder fills, so events reuse
 * the log data, enter-from value and doc id it set. Each listener keeps its holder and Music and
 * calls back into the holder's getters. Every method first checks PatchProxy and skips its body
 * when the call is reported as supported.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.router.AnalyticsSender
import com.ss.android.ugc.aweme.router.RouteBuilder
import com.ss.android.ugc.aweme.discover.base.MusicViewHolderHelper
import com.ss.android.ugc.aweme.discover.mob.MusicEventBuilder
import com.ss.android.ugc.aweme.discover.mob.helpers.BaseAladdinMobHelper
import com.ss.android.ugc.aweme.discover.mob.helpers.MusicAladdinMobHelper
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.search.model.SearchParams
import com.ss.android.ugc.aweme.utils.LogPbUtils

class SearchMusicListViewHolder(itemView: View, val activity: FragmentActivity) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @JvmStatic var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Read once on first access and cached; if the params are missing or are not SearchParams, the
     * cast yields null, and it stays null for this holder.
     */
    private val searchParamsLazy = lazy {
        ViewModelProviders.of(activity).get(DataCenter::class.java)
                .get<Any?>("search_music_list_search_result_params", null) as? SearchParams
    }

    /**
     * Same activity-scoped instance as the one SearchMusicAladdinViewHolder configures in its
     * bind.
     */
    private val mobHelperLazy = lazy {
        ViewModelProviders.of(activity).get(MusicAladdinMobHelper::class.java)
    }

    fun getSearchParams(): SearchParams? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 87532)
        if (result.isSupported) {
            return result.result as SearchParams?
        }

        return searchParamsLazy.value
    }

    fun getMobHelper(): MusicAladdinMobHelper {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 87535)
        if (result.isSupported) {
            return result.result as MusicAladdinMobHelper
        }

        return mobHelperLazy.value
    }

    /**
     * Set from outside; while it is null, UseMusicClickListener sends its event without calling
     * useMusic.
     */
    var musicHelper: MusicViewHolderHelper? = null

    class MusicDetailClickListener(private val holder: SearchMusicListViewHolder,
            private val music: Music) : View.OnClickListener {

        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (!PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 87527).isSupported) {
                ClickAgent.onClick(v)

                // The detail route carries the music's mid, plus the search's searchFrom, or an
                // empty string when params are absent.
                AnalyticsSender.getInstance().open(
                        RouteBuilder.create("aweme://music/detail/" + music.mid)
                                .addParam("extra_music_from", holder.getSearchParams()?.searchFrom
                                        ?: "")
                                .build()
                )
                // Two events go out per click: click_info here, then a MusicEventBuilder event
                // built below from the helper's enterFrom, logPb and docId and the music's mid.
                holder.getMobHelper().sendMusicEvent("click_info", music)
                val helper: BaseAladdinMobHelper = holder.getMobHelper()
                if (!PatchProxy.proxy(arrayOf<Any?>(music), helper, MusicAladdinMobHelper.patchRedirect, false, 88024).isSupported) {
                    var event = MusicEventBuilder()
                    event.enterFrom = helper.enterFrom
                    val logPb = helper.logPb
                    // If PatchProxy handles setting logPb on the builder, the builder it returns
                    // replaces event; otherwise logPb is stringified by LogPbUtils.
                    val result = PatchProxy.proxy(arrayOf<Any?>(logPb), event, MusicEventBuilder.patchRedirect, false, 87913)
                    if (result.isSupported) {
                        event = result.result as MusicEventBuilder
                    } else {
                        event.logPb = LogPbUtils.stringify(logPb)
                    }
                    event.musicId = music.mid
                    event.docId = helper.docId
                    event.post()
                }
            }
        }
    }

    class PlayPauseListener(private val holder: SearchMusicListViewHolder,
            private val music: Music): MusicViewHolderHelper.OnPlayStateChangeListener {

        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onPlayStateChanged(status: Int) {
            if (!PatchProxy.proxy(arrayOf<Any?>(status), this, patchRedirect, false, 87528).isSupported) {

                // Status 0 sends click_play_music, 1 sends click_pause_music, and any other status
                // sends nothing.
                when(status) {
                    0 -> {
                        holder.getMobHelper().sendMusicEvent("click_play_music", music)
                    }
                    1 -> {
                        holder.getMobHelper().sendMusicEvent("click_pause_music", music)
                    }
                }
            }
        }
    }

    class UseMusicClickListener(private val holder: SearchMusicListViewHolder,
            private val music: Music) : View.OnClickListener {

        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (!PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 87526).isSupported) {
                ClickAgent.onClick(v)

                // useMusic takes the activity the holder was built with; a null musicHelper skips
                // it, but click_use_music is still sent.
                holder.musicHelper?.useMusic(holder.activity, music)
                holder.getMobHelper().sendMusicEvent("click_use_music", music)
            }
        }
    }
}
