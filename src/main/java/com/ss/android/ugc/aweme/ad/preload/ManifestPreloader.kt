/*
 * Reads manifest.json under a root path on a background thread, then parses it on the UI thread
 * into a JSONObject stored in ManifestJsonCache. preloadManifest chains ManifestFileReader, which
 * produces the file text, to ManifestResultHandler, which consumes it, through
 * Task.callInBackground and continueWith. The shared loading flag is raised while the read runs
 * and cleared on read failure or when the handler runs. A preloadManifest call made in that window
 * returns early.
 */
package com.ss.android.ugc.aweme.ad.preload

import android.text.TextUtils
import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.util.LogUtils
import java.io.File
import java.io.FileInputStream
import java.nio.charset.Charset
import java.util.concurrent.Callable
import org.json.JSONObject

object ManifestPreloader {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Volatile because the flag is written on the background thread and the UI thread and read by
     * preloadManifest callers.
     */
    @Volatile
    private var loading = false

    fun preloadManifest(rootPath: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(rootPath), this, changeQuickRedirect, false, 52565).isSupported) {
            return
        }
        // An empty path, a load in flight, or a manifest already cached for this path stops the
        // call here, so a cached path is not read again.
        if (TextUtils.isEmpty(rootPath) || loading) {
            return
        }
        val cachedJson = ManifestJsonCache.getCachedJson(rootPath)
        if (cachedJson != null) {
            return
        }
        // continueWith runs the handler on Task.UI_THREAD_EXECUTOR once the reader finishes,
        // whatever its outcome.
        Task.callInBackground(ManifestFileReader(rootPath)).continueWith(ManifestResultHandler(rootPath), Task.UI_THREAD_EXECUTOR)
    }

    private fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    class ManifestFileReader(private val path: String?) : Callable<String> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }


        private fun readManifestFile(): String {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52563)
            if (result.isSupported) {
                return result.result as String
            }
            // The flag is raised here on the background thread, not when preloadManifest schedules
            // the read.
            ManifestPreloader.setLoading(true)
            return try {
                // The file name is fixed, and the given path serves as its parent directory.
                val file = File(path, "manifest.json")
                val fis = FileInputStream(file)
                val buffer = ByteArray(fis.available())
                fis.read(buffer)
                fis.close()
                String(buffer, Charset.defaultCharset())
            } catch (e: Exception) {
                // On any read exception the flag is cleared and an empty string is returned
                // instead of throwing.
                ManifestPreloader.setLoading(false)
                LogUtils.log("parse preload manifest file failed")
                ""
            }
        }

        override fun call(): String {
            return readManifestFile()
        }
    }

    class ManifestResultHandler(private val path: String?) : Continuation<String, Void> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }


        override fun then(task: Task<String>?): Void? {
            val result = PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 52564)
            if (result.isSupported) {
                return result.result as Void?
            }
            // Clearing the flag before caching lets the next preloadManifest call proceed once
            // this result has arrived.
            ManifestPreloader.setLoading(false)
            // The parsed manifest is stored under the same path the reader used, so a later
            // preloadManifest for that path stops at the cache check.
            ManifestJsonCache.putToCache(path, JSONObject(task?.result))
            return null
        }
    }
}
