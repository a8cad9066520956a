package com.ss.android.ugc.aweme.tools.subjectiveevaluation.util

import android.widget.Toast
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.EvaluationProcessActivityCompat

/** Shows the evaluation pages' toasts (safely on Android 7.1). */
object ToastHelper {
    fun show(toast: Toast) = EvaluationProcessActivityCompat.showToastSafely(toast)
}
