package com.ss.android.ugc.aweme.search

import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.search.episode.EpisodeDialog

/** Shows the search pages' shared dialogs and logs that they were shown. */
object SearchTracker {
    @JvmStatic
    fun showEpisodeDialog(dialog: EpisodeDialog) {
        dialog.show()
        EventLogger.logEvent("show_episode_dialog", hashMapOf("title" to (dialog.title ?: "")))
    }
}
