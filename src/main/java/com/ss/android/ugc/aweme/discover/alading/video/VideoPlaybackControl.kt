/*
 * Adds play, pause and release commands to a play observer that also receives scroll-state
 * changes.
 */
package com.ss.android.ugc.aweme.discover.alading.video

import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager

interface VideoPlaybackControl: PlayVideoObserver, ScrollStateManager.ScrollListener {

    /**
     * 播放
     */
    fun play()

    /**
     * 暂停
     */
    fun pause()

    fun release()
}
