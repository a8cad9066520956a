/*
 * Holds one process-wide manager that configures TTVideoEngine's data loader with a cache folder
 * and then queues evaluation videos for it. initialize must succeed before addVideoTask does
 * anything, because the initialized flag blocks tasks until then. Every entry point first asks
 * PatchProxy, and it either returns the patch's result or exits when the redirect reports the call
 * as supported.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation.cache

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.util.generateUniqueKey
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.util.getUniqueKey
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.model.EvaluationVideoModel
import com.ss.ttvideoengine.TTVideoEngine
import java.io.File

class VideoCacheManager private constructor() {

  private var initialized = false

  companion object {
    private var instance: VideoCacheManager? = null

    @Synchronized
    fun getInstance() = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 196923).let { result ->
      if (result.isSupported) {
        result.result as VideoCacheManager
      } else {
        // The first call creates and stores the instance, and @Synchronized calls after that all
        // return that same object.
        peekInstance() ?: VideoCacheManager().also { instance = it }
      }
    }

    private fun peekInstance() = instance
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

  }

  @Synchronized
  fun initialize(context: Context) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(context), this, changeQuickRedirect, false, 196926).isSupported
    ) {
      return
    }

    // Any exception leaves initialized false, so a later call runs the whole setup again.
    try {
      if (initialized) return
      // Configure the data loader before starting it once.
      TTVideoEngine.setIntValue(3, 10)
      TTVideoEngine.setIntValue(2, 10)
      TTVideoEngine.setIntValue(1, 100 * 1024 * 1024)

      // Falls back to the internal cache directory when externalCacheDir returns null.
      val cacheDir = context.externalCacheDir ?: context.cacheDir

      val evaluationCacheDir = File(cacheDir, "video_quality_subjective_evaluation").apply {
        if (!exists()) mkdirs()
      }
      TTVideoEngine.setStringValue(0, evaluationCacheDir.absolutePath)

      // The application context is passed so the loader does not hold the caller's Activity or
      // another short-lived context.
      TTVideoEngine.startDataLoader(context.applicationContext)

      initialized = true
    } catch (e: Exception) {
      // A failed start leaves the manager uninitialized.
    }
  }

  fun addVideoTask(videoModel: EvaluationVideoModel) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(videoModel), this, changeQuickRedirect, false, 196924).isSupported
    ) {
      return
    }

    if (!initialized) return
    // For uri a/b/clip.mp4 the first key is clip.mp4 and the second is the uri's hashCode as text;
    // the last argument evaluates to the Long 1048576.
    TTVideoEngine.addTask(
        videoModel.getUniqueKey(), videoModel.uri.generateUniqueKey(), videoModel.uri, 1024 * 1024.toLong())
  }
}
