package com.ss.android.ugc.aweme.discover.mob.helpers

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.model.SearchMusicAladdin
import com.ss.android.ugc.aweme.music.model.Music

/** The events of the exact-match music card (token type music): its show, its tabs and its songs' buttons. */
class MusicAladdinMobHelper : BaseAladdinMobHelper() {
    /** The tab shown, which the songs' events name. */
    var musicListName: String = ""

    fun reportShow() = reportShow("music")

    fun onMusicListSelected(list: SearchMusicAladdin.MusicList) {
        musicListName = list.name ?: ""
        EventLogger.onEvent("search_result_show", cardParams("music").apply { put("music_list", musicListName) })
    }

    /** A song's button (aladdin_button_type) was tapped. */
    fun sendMusicEvent(buttonType: String, music: Music) {
        EventLogger.onEvent("search_result_click", cardParams("music").apply {
            put("aladdin_button_type", buttonType)
            put("music_list", musicListName)
            put("music_id", music.mid ?: "")
        })
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
