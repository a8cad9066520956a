package com.bytedance.bdp.appbase.pkgloader.streamloader

import com.bytedance.bdp.appbase.base.launchcache.RequestType
import com.bytedance.bdp.appbase.base.launchcache.pkg.PkgRequestCallback
import com.bytedance.bdp.appbase.core.AppInfo
import com.bytedance.bdp.appbase.pkgloader.ttapkg.PkgFile
import com.bytedance.bdp.appbase.pkgloader.ttapkg.PkgInfo
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream

/**
 * Loads an app's package: downloads it from the app's package URLs in turn into toFile (a failed
 * URL switches to the next), then installs it: the package is a zip whose files are written to
 * installDir, each told to the bound file listener. A local task installs toFile (a verified copy
 * that an earlier open kept) without a download. Failure codes: 1 network, 2 HTTP status,
 * 3 install. A released task tells nothing more.
 */
class LoadTask(
    private val appInfo: AppInfo,
    private val toFile: File,
    private val installDir: File,
    private val tag: String,
    private val requestType: RequestType,
    private val isLocal: Boolean
) {
    private var fileListener: PkgRequestCallback? = null

    @Volatile
    private var released = false

    /** How the package was got: downloaded, or a local copy. */
    val loadPkgType: String
        get() = if (isLocal) "local" else "download"

    fun bindStreamLoadFileListener(listener: PkgRequestCallback) {
        fileListener = listener
    }

    fun getInstallDir(): File = installDir

    fun startLoad(callback: StreamLoadCallback) {
        Thread({ load(callback) }, tag).start()
    }

    fun release() {
        released = true
    }

    private fun urls(): List<String> {
        val list = ArrayList<String>()
        appInfo.appUrls?.let { array -> for (i in 0 until array.length()) array.optString(i).takeIf { it.isNotEmpty() }?.let(list::add) }
        appInfo.defaultUrl?.takeIf { it.isNotEmpty() && it !in list }?.let { list.add(0, it) }
        return list
    }

    private fun load(callback: StreamLoadCallback) {
        val urls = if (isLocal) emptyList() else urls()
        if (urls.isEmpty() && !isLocal) {
            callback.onDownloadFailed(1, "no package url")
            return
        }
        for ((index, url) in urls.withIndex()) {
            val failure = download(url, callback) ?: break
            if (released) return
            if (index == urls.size - 1) {
                callback.onDownloadFailed(failure.first, failure.second)
                return
            }
            callback.onUrlSwitch(failure.first, failure.second, url, urls[index + 1])
        }
        if (released) return
        val bytes = toFile.readBytes()
        callback.onDownloadComplete(PkgInfo(bytes))
        // Released by a failed check of the downloaded package: nothing is installed.
        if (released) return
        try {
            install(bytes)
        } catch (e: IOException) {
            callback.onDownloadFailed(3, "install: " + e.message)
            return
        }
        if (!released) callback.onInstallSuccess()
    }

    /** Null when the URL's package is in toFile, else the failure code and message. */
    private fun download(url: String, callback: StreamLoadCallback): Pair<Int, String>? = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != 200) {
                2 to "http status " + connection.responseCode
            } else {
                val total = connection.contentLengthLong
                toFile.parentFile?.mkdirs()
                connection.inputStream.use { input ->
                    toFile.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        while (!released) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            if (total > 0) callback.onDownloadingProgress((done * 100 / total).toInt())
                        }
                    }
                }
                null
            }
        } finally {
            connection.disconnect()
        }
    } catch (e: IOException) {
        1 to (e.message ?: "network error")
    }

    private fun install(bytes: ByteArray) {
        installDir.mkdirs()
        var offset = 0
        ZipInputStream(bytes.inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                if (entry.isDirectory) continue
                val target = File(installDir, entry.name)
                if (!target.canonicalPath.startsWith(installDir.canonicalPath + File.separator)) throw IOException("bad entry " + entry.name)
                target.parentFile?.mkdirs()
                val data = zip.readBytes()
                target.writeBytes(data)
                fileListener?.onPkgLoaded(PkgFile(entry.name, offset, data.size))
                offset += data.size
            }
        }
    }
}
