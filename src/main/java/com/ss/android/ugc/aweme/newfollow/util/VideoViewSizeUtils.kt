package com.ss.android.ugc.aweme.newfollow.util

import android.view.TextureView

/** Sizes a video's texture view to show the whole video inside its container, keeping its shape. */
object VideoViewSizeUtils {
    /**
     * A 720x1280 video in a 1080x1080 container becomes 607x1080. An unknown size (0) on either
     * side leaves the view as it is.
     */
    @JvmStatic
    fun adjustTextureViewSize(containerWidth: Int, containerHeight: Int, view: TextureView, videoWidth: Int, videoHeight: Int) {
        if (containerWidth <= 0 || containerHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) return
        val scale = minOf(containerWidth.toFloat() / videoWidth, containerHeight.toFloat() / videoHeight)
        val params = view.layoutParams ?: return
        params.width = (videoWidth * scale).toInt()
        params.height = (videoHeight * scale).toInt()
        view.layoutParams = params
    }
}
