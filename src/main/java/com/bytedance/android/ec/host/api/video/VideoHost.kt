package com.bytedance.android.ec.host.api.video

import android.content.Context
import android.view.ViewGroup
import io.reactivex.Observable

/** The host's videos for the e-commerce SDK: their details, and play sessions that show them. */
interface VideoHost {
    fun checkVideosAvailable(idList: List<String>): Observable<Boolean>

    fun isVideoPlayable(id: String): Boolean

    fun getVideoDuration(videoId: String): Long?

    fun playVideoWithCover(context: Context, videoId: String, sessionId: String, viewGroup: ViewGroup,
                           onProgressUpdated: ((Long) -> Unit)?, onPlayCompleted: (() -> Unit)?): Boolean

    fun prepareSession(sessionId: String)

    fun releaseSession(sessionId: String)

    fun attachSessionView(sessionId: String, viewGroup: ViewGroup)
}
