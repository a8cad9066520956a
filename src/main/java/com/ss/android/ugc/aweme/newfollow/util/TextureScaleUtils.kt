package com.ss.android.ugc.aweme.newfollow.util

import android.graphics.Matrix
import android.view.TextureView

/** Fits a video's picture into the view that holds its texture. */
object TextureScaleUtils {
    /**
     * The video (videoWidth x videoHeight) shows whole inside the container, centred and keeping
     * its aspect, on the texture that fills the container.
     */
    @JvmStatic
    fun scaleToFit(containerWidth: Int, containerHeight: Int, textureView: TextureView, videoWidth: Int, videoHeight: Int) {
        if (containerWidth <= 0 || containerHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            return
        }
        val scale = minOf(containerWidth.toFloat() / videoWidth, containerHeight.toFloat() / videoHeight)
        val matrix = Matrix()
        matrix.setScale(videoWidth * scale / containerWidth, videoHeight * scale / containerHeight,
            containerWidth / 2f, containerHeight / 2f)
        textureView.setTransform(matrix)
    }
}
