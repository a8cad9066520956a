package com.ss.android.ugc.commercialize.base_runtime.download

import android.net.Uri
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.common.task.executor.AdTaskExecutor
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches an ad's material (an egg's image or video) once into the app's cache, so that it shows
 * at once later. A url is cached under its hash.
 */
object ResourceDownloader {
    interface DownloadCallback {
        fun onSuccess()

        fun onFailure()
    }

    private fun fileOf(uri: String): File =
            File(File(AppContextManager.getApplicationContext().cacheDir, "ad_resources"), uri.hashCode().toString(16))

    @JvmStatic
    fun isCached(uri: Uri): Boolean = fileOf(uri.toString()).length() > 0

    /** Downloads off the main thread; the callback runs there too. */
    @JvmStatic
    fun download(url: String?, callback: DownloadCallback) {
        AdTaskExecutor.execute {
            val ok = try {
                val target = fileOf(url!!)
                target.parentFile?.mkdirs()
                val part = File(target.path + ".part")
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode !in 200..299) throw java.io.IOException("HTTP " + connection.responseCode)
                    connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
                } finally {
                    connection.disconnect()
                }
                part.length() > 0 && part.renameTo(target)
            } catch (e: Exception) {
                false
            }
            if (ok) callback.onSuccess() else callback.onFailure()
        }
    }
}
