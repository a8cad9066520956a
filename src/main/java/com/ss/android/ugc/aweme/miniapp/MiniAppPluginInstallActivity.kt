/*
 * Lets a tester fetch a mini-app plugin package onto the device. onCreate hands this activity to
 * the listeners of the release switch and the install button. A DownloadTask does the transfer on
 * its own thread and posts progress and the final toast to the main thread through a Handler.
 * onDestroy cancels any running task.
 */
package com.ss.android.ugc.aweme.miniapp

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import android.widget.Toast
import com.bytedance.ies.dmt.ui.widget.setting.SettingItemSwitch
import com.meituan.robust.ChangeQuickRedirect
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Debug page (route aweme://miniapp_plugin_install): downloads a mini-app plugin build, from a CI
 * number and version or a direct .apk URL, into the app's files as test.apk, with its progress.
 */
class MiniAppPluginInstallActivity : Activity() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var baseUrl = ""
    var ci = ""
    var version = ""
    var isRelease = false
    /**
     * Holds the running download so that onDestroy can cancel it; it is null by default.
     */
    var downloadTask: DownloadTask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_miniapp_plugin_install)
        findViewById<SettingItemSwitch>(R.id.is_plugin_release).setOnSettingItemClickListener(PluginSwitchClickListener(this))
        findViewById<android.view.View>(R.id.plugin_install).setOnClickListener(PluginInstallClickListener(this))
    }

    override fun onDestroy() {
        // Cancelling stops the loop only between reads, so a read that is blocked finishes first.
        downloadTask?.cancel()
        super.onDestroy()
    }

    /** Downloads url into the app's files as fileName as soon as it is made; cancel stops it. */
    class DownloadTask(private val activity: Activity, private val progressBar: ProgressBar,
                       private val fileName: String, private val url: String) {
        /**
         * cancel writes this on the main thread and the download thread reads it, so it is
         * volatile so that the download thread sees the change.
         */
        @Volatile
        var isCancelled = false
            private set
        private val main = Handler(Looper.getMainLooper())
        /**
         * Declared after main, so main is already set by the time the new thread calls download.
         */
        val thread = Thread({ download() }, "miniapp-plugin-download").apply { start() }

        fun cancel() {
            isCancelled = true
        }

        private fun download() {
            val target = File(activity.filesDir, fileName)
            val message = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                // Any status other than 200 ends with a message, and no file is written.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    "download failed: HTTP ${connection.responseCode}"
                } else {
                    // This is -1 when the server gives no length, and in that case no progress is
                    // posted.
                    val total = connection.contentLength
                    var done = 0
                    connection.inputStream.use { input ->
                        target.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (!isCancelled) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                done += read
                                // done times 100 is computed as a Long so that large files do not
                                // overflow Int; for example, 8192 of 20000 bytes posts 40.
                                if (total > 0) main.post { progressBar.progress = (done * 100L / total).toInt() }
                            }
                        }
                    }
                    // A cancelled download ends with no toast.
                    if (isCancelled) null else "downloaded to ${target.path}"
                }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                "download failed: ${e.message}"
            }
            if (message != null) main.post { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
        }
    }
}
