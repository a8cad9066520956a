package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel

import androidx.lifecycle.ViewModel
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The seeding videos page's state: its videos and the one opened last. */
data class AnchorVideosState(val awemes: List<Aweme> = emptyList(), val openedAid: String? = null)

/** The seeding ("种草") videos page's view model. */
class AnchorVideosModel : ViewModel() {
    var state = AnchorVideosState()
        private set

    fun setVideos(awemes: List<Aweme>) {
        state = state.copy(awemes = awemes)
    }

    fun onOpened(aid: String?) {
        state = state.copy(openedAid = aid)
    }
}
