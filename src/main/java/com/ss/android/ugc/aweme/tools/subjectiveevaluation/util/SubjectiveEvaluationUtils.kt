/*
 * Extension helpers for the evaluation screens: cache keys derived from a video uri, status-bar
 * styling and its teardown, short toasts, an animated progress update and a playing check on the
 * engine. Each helper first calls PatchProxy with the file-level changeQuickRedirect. When the
 * call is reported as supported, the helper returns early or returns the patch's value.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation.util

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.gyf.barlibrary.ImmersionBar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.model.EvaluationVideoModel
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.widget.RoundProgressBar
import com.ss.ttvideoengine.TTVideoEngine

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Keeps the text after the last '/'. With no slash, lastIndexOf gives -1, so the whole uri is
 * returned, and a trailing slash yields an empty key.
 */
fun EvaluationVideoModel.getUniqueKey(): String {
  val result = PatchProxy.proxy(
      arrayOf<Any?>(this), null, changeQuickRedirect, true, 196915)
  if (result.isSupported) {
    return result.result as String
  }

  return uri.substring(uri.lastIndexOf('/') + 1)
}

/**
 * Returns String.hashCode as decimal text, which can be negative; "a" gives "97", and different
 * strings can share a value.
 */
fun String.generateUniqueKey(): String {
  val result = PatchProxy.proxy(
      arrayOf<Any?>(this), null, changeQuickRedirect, true, 196913)
  if (result.isSupported) {
    return result.result as String
  }

  return hashCode().toString()
}

fun Activity.setImmersionBar() {
  if (PatchProxy.proxy(
          arrayOf<Any?>(this), null, changeQuickRedirect, true, 196914).isSupported
  ) {
    return
  }

  ImmersionBar.with(this)
      .statusBarColor(R.color.video_quality_subjective_evaluation_bg_color)
      .autoStatusBarDarkModeEnable(true)
      .init()
}

fun Context.showToast(message: Int) {
  if (PatchProxy.proxy(
          arrayOf<Any?>(this, message), null, changeQuickRedirect, true, 196919).isSupported
  ) {
    return
  }

  ToastHelper.show(Toast.makeText(this, message, Toast.LENGTH_SHORT))
}

fun RoundProgressBar.setProgressWithAnimator(value: Int) {
  if (PatchProxy.proxy(
          arrayOf<Any?>(this, value), null, changeQuickRedirect, true, 196917).isSupported
  ) {
    return
  }

  // Captured once so that every frame interpolates from the same start; reading progress inside
  // the listener would compound the steps.
  val startProgress = progress

  ValueAnimator.ofFloat(0.01f, 1F)
      .setDuration(200L)
      .apply {
        addUpdateListener(
            object : ValueAnimator.AnimatorUpdateListener {
              var changeQuickRedirect: ChangeQuickRedirect? = null
              override fun onAnimationUpdate(animation: ValueAnimator) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(animation), this, changeQuickRedirect, false, 196912).isSupported
                ) {
                  return
                }

                // Only animatedFraction drives the value, not the 0.01f to 1f range. Going from 20
                // to 80, fraction 0.5 gives 20 + 30 = 50, and fraction 1 lands exactly on value.
                progress =
                    startProgress + ((value - startProgress) * animation.animatedFraction).toInt()
              }
            }
        )
      }.start()
}

val TTVideoEngine.isPlaying
  get() = PatchProxy.proxy(
          arrayOf<Any?>(this), null, changeQuickRedirect, true, 196916).let { result ->
    if (result.isSupported) {
      result.result as Boolean
    } else {
      // Paused, stopped or any other state reports false.
      this.playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING
    }
  }

fun Activity.destroyImmersionBar() {
  if (PatchProxy.proxy(
          arrayOf<Any?>(this), null, changeQuickRedirect, true, 196918).isSupported
  ) {
    return
  }

  ImmersionBar.with(this)
      .destroy()
}
