package com.ss.android.ugc.playerkit.videoview

/** The player kit's helper: the controller of the feed's current video view. */
object PlayerKitHelper {
    @JvmStatic
    fun inst(): VideoViewController = VideoViewController.getInstance()
}
