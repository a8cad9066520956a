package com.ss.android.ugc.aweme.tools.subjectiveevaluation.utils

import android.content.Context
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.model.EvaluationVideoModel
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.util.getUniqueKey as uniqueKey
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.util.isPlaying as playing
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.util.setProgressWithAnimator as animateProgress
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.util.showToast as toast
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.widget.RoundProgressBar
import com.ss.ttvideoengine.TTVideoEngine

// The evaluation helpers under their other package: each hands on to the util extension.

fun isPlaying(engine: TTVideoEngine): Boolean = engine.playing

fun showToast(context: Context, message: Int) = context.toast(message)

fun setProgressWithAnimator(bar: RoundProgressBar, value: Int) = bar.animateProgress(value)

fun EvaluationVideoModel.getUniqueKey(): String = uniqueKey()
