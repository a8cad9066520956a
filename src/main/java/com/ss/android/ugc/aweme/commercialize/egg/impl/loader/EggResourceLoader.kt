/*
 * Loads an egg's material off the calling thread and reports the outcome to the listener
 * registered for that egg. load stores the listener keyed by the EggInfo, then picks a task by
 * fileType: Lottie or JSON material is fetched and parsed by LottieFetchTask, and any other
 * material is checked against the ResourceDownloader cache and downloaded if absent. Both tasks
 * set eggInfo.hasShown to match the result and end in onLoadSuccess or onLoadFailed. Those two
 * methods remove the listener before handing the callback to AdTaskExecutor.post, so each
 * registration is answered at most once. Every run method first asks PatchProxy whether a patch
 * handles the call and returns early if so.
 */
package com.ss.android.ugc.aweme.commercialize.egg.impl.loader

import android.net.Uri
import android.text.TextUtils
import com.airbnb.lottie.LottieCompositionFactory
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.task.executor.AdTaskExecutor
import com.ss.android.ugc.aweme.commercialize.egg.log.EggAnimationData
import com.ss.android.ugc.aweme.commercialize.egg.log.EggInfo
import com.ss.android.ugc.aweme.framework.log.EggLogger
import com.ss.android.ugc.commercialize.base_runtime.download.ResourceDownloader
import java.util.concurrent.Callable

object EggResourceLoader {
    /** Told on the main thread whether an egg's material is ready. */
    interface LoadListener {
        fun onLoadSuccess(eggInfo: EggInfo)

        fun onLoadFailed(eggInfo: EggInfo)
    }

    /**
     * Keyed by EggInfo, so a second load for an equal key before the first finishes replaces the
     * earlier listener, and only the latest one is told the result.
     */
    private val listeners = java.util.concurrent.ConcurrentHashMap<EggInfo, LoadListener>()

    /** Loads the egg's material off the main thread: a Lottie file is parsed, other files cached. */
    @JvmStatic
    fun load(eggInfo: EggInfo, listener: LoadListener) {
        listeners[eggInfo] = listener
        // Only "lottie" and "json" go to parsing; any other fileType takes the download-and-cache
        // path.
        if (eggInfo.fileType == "lottie" || eggInfo.fileType == "json") {
            AdTaskExecutor.execute(LottieFetchTask(eggInfo))
        } else {
            AdTaskExecutor.execute { ResourceLoadTask(eggInfo).call() }
        }
    }

    fun onLoadSuccess(eggInfo: EggInfo) {
        // remove returns null when no listener is registered, so a repeated result for the same
        // egg, or one for an egg never loaded, is dropped silently.
        listeners.remove(eggInfo)?.let { AdTaskExecutor.post { it.onLoadSuccess(eggInfo) } }
    }

    fun onLoadFailed(eggInfo: EggInfo) {
        listeners.remove(eggInfo)?.let { AdTaskExecutor.post { it.onLoadFailed(eggInfo) } }
    }

    class LottieFetchTask(private val eggInfo: EggInfo) : Runnable {

        override fun run() {
            // A supported result means a patch has handled this call, so the normal body is
            // skipped.
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 72438).isSupported) {
                return
            }

            try {
                EggLogger.log("CommerceLikeLayout:setCommerceDigg url = " + eggInfo.materialUrl)
                // fromUrlSync blocks this worker until the file is fetched and parsed, and returns
                // a result holding either the composition or an exception.
                val task = LottieCompositionFactory.fromUrlSync(AppContextManager.getApplicationContext(), eggInfo.materialUrl)
                // A missing value counts as failure even when no exception was recorded.
                if (task.exception != null || task.value == null) {
                    AdTaskExecutor.execute(object : Runnable {
                        override fun run() {
                            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 72437).isSupported) {
                                return
                            }
                            eggInfo.hasShown.set(false)
                            EggResourceLoader.onLoadFailed(eggInfo)
                        }
                    })
                } else {
                    AdTaskExecutor.execute(object : Runnable {
                        override fun run() {
                            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 72436).isSupported) {
                                return
                            }
                            eggInfo.hasShown.set(true)
                            // The parsed composition is stored on eggInfo.listener, where
                            // EggAnimationLayout.show reads it through .composition.
                            eggInfo.listener = EggAnimationData(task.value)
                            EggResourceLoader.onLoadSuccess(eggInfo)
                        }
                    })
                }
            } catch (e: Exception) {
                // Unlike the two result branches, this path reports failure directly on the worker
                // and leaves hasShown as it was.
                EggLogger.log(e)
                EggResourceLoader.onLoadFailed(eggInfo)
            }
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }


    /**
     * Run as a Callable through a lambda in load, so its Unit result is discarded.
     */
    class ResourceLoadTask(private val eggInfo: EggInfo) : Callable<Unit> {

        override fun call() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 72435).isSupported) {
                return
            }

            // A null or empty URL fails at once, without any cache check or download.
            if (TextUtils.isEmpty(eggInfo.materialUrl)) {
                eggInfo.hasShown.set(false)
                EggResourceLoader.onLoadFailed(eggInfo)
            } else if (!ResourceDownloader.isCached(Uri.parse(eggInfo.materialUrl))) {
                // The download reports through the callback; whichever method fires sets hasShown
                // and resolves the listener.
                ResourceDownloader.download(
                    eggInfo.materialUrl,
                    object : ResourceDownloader.DownloadCallback {
                        override fun onSuccess() {
                            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 72434).isSupported) {
                                return
                            }
                            eggInfo.hasShown.set(true)
                            EggResourceLoader.onLoadSuccess(eggInfo)
                        }

                        override fun onFailure() {
                            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 72433).isSupported) {
                                return
                            }
                            eggInfo.hasShown.set(false)
                            EggResourceLoader.onLoadFailed(eggInfo)
                        }
                    })
            } else {
                eggInfo.hasShown.set(true)
                EggResourceLoader.onLoadSuccess(eggInfo)
            }
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }
}
