package com.ss.android.ugc.aweme.tools.subjectiveevaluation.adaptation

import android.content.Context
import android.view.View
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.model.EvaluationVideoModel

/** Fits each evaluated video to the screen, keeping its aspect ratio (so raters see it whole). */
class EvaluationSession {
    fun adjustVideoSize(context: Context, video: EvaluationVideoModel, textureView: View) {
        val metrics = context.resources.displayMetrics
        val scale = minOf(metrics.widthPixels.toFloat() / video.width, metrics.heightPixels.toFloat() / video.height)
        val params = textureView.layoutParams
        params.width = (video.width * scale).toInt()
        params.height = (video.height * scale).toInt()
        textureView.layoutParams = params
    }
}
