package com.ss.android.ugc.aweme.discover.base

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig

/**
 * A song row's play button and its "use this music": a tap plays the song or pauses it (the
 * listener hears 0 for play, 1 for pause); using the music opens the recorder with it.
 */
class MusicViewHolderHelper(
    private val playView: ImageView,
    private val activity: FragmentActivity,
    private val player: Any?,
    private val listener: OnPlayStateChangeListener
) {
    private var keyword = ""
    private var enterFrom = ""
    var playing = false
        private set

    fun interface OnPlayStateChangeListener {
        fun onPlayStateChanged(status: Int)
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun setEnterFrom(enterFrom: String) {
        this.enterFrom = enterFrom
    }

    fun bind(music: Music) {
        playing = false
        playView.isSelected = false
        playView.setOnClickListener {
            playing = !playing
            playView.isSelected = playing
            listener.onPlayStateChanged(if (playing) 0 else 1)
        }
    }

    fun useMusic(activity: FragmentActivity, music: Music) {
        val config = RecordConfig.Builder().shootWay("search_music").musicModel(music.convertToMusicModel()).build()
        AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false).asyncService { service, _ ->
            service.uiService().startRecord(activity, config)
        }
    }
}
