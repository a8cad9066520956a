package com.bytedance.bdp.appbase.pkgloader.streamloader

import com.bytedance.bdp.appbase.BaseAppContext
import com.bytedance.bdp.appbase.service.protocol.c.ProtocolLoadService
import java.io.File

/**
 * Resolves the app's own paths (e.g. "template.js", "ttfile://img/a.png") to the files of its
 * installed package, which the current load task installed.
 */
class StreamLoaderServiceImpl(context: BaseAppContext) : ProtocolLoadService(context) {
    @Volatile
    private var loadTask: LoadTask? = null

    override fun loadBytes(url: String): ByteArray? = resolveUrl(url)?.let { File(it).takeIf(File::isFile)?.readBytes() }

    override fun resolvePath(url: String): String = resolveUrl(url) ?: ""

    override fun setLoadTask(loadTask: LoadTask?) {
        this.loadTask = loadTask
    }

    override fun getLoadTask(): LoadTask? = loadTask

    /** The installed file's path, or null with no package or a path outside it. */
    override fun resolveUrl(url: String): String? {
        val dir = loadTask?.getInstallDir() ?: return null
        val relative = url.substringAfter("://").trimStart('/')
        val file = File(dir, relative)
        return if (file.canonicalFile.startsWith(dir.canonicalFile)) file.path else null
    }
}
