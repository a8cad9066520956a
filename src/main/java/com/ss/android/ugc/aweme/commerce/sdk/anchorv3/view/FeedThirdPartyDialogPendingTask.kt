package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import com.ss.android.ugc.aweme.video.VideoPlayerUtils
import com.ss.android.ugc.playerkit.videoview.VideoViewController

/**
 * Runs after the owner's resume has been handled: the feed may have resumed its video meanwhile,
 * so the video is paused again while the dialog shows.
 */
object FeedThirdPartyDialogPendingTask : Runnable {
    override fun run() {
        if (VideoPlayerUtils.usePlayerKit()) {
            VideoViewController.getInstance().pausePlay()
        } else {
            VideoPlayerUtils.getPlayer().pausePlay()
        }
    }
}
