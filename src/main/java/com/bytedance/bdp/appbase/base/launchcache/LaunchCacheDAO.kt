package com.bytedance.bdp.appbase.base.launchcache

import android.content.Context
import com.bytedance.bdp.bdpbase.util.IOUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * The mini apps' launch cache on disk: <files>/bdp_launch_cache/<appId>/<versionCode>_<requestType>/
 * holds a version's package (app.ttpkg), its installed files (install/), its meta (meta.json) and
 * its state flags (flag_<type>). An app's folder is changed only while its lock is held.
 */
object LaunchCacheDAO {
    private val locks = ConcurrentHashMap<String, ReentrantLock>()

    @JvmStatic
    fun getCacheAppIdDir(context: Context, appId: String): CacheAppIdDir =
        CacheAppIdDir(File(File(context.filesDir, "bdp_launch_cache"), appId), appId)

    /** Counts a normal launch of the app. */
    @JvmStatic
    fun increaseNormalLaunchCounter(context: Context, appId: String): Long =
        AtomicFileCounter(getCacheAppIdDir(context, appId).dir, "launch_normal").incrementAndGet(1)

    class Lock(private val lock: ReentrantLock) {
        fun unlock() = lock.unlock()
    }

    class CacheAppIdDir(val dir: File, val appId: String) {
        /** The app's lock, or null when another holder keeps it for more than five seconds. */
        fun lock(): Lock? {
            val lock = locks.getOrPut(appId) { ReentrantLock() }
            return if (lock.tryLock(5, TimeUnit.SECONDS)) Lock(lock) else null
        }

        fun getCacheVersionDir(versionCode: Long, requestType: RequestType): CacheVersionDir =
            CacheVersionDir(File(dir, "${versionCode}_${requestType.name}"), versionCode, requestType)

        fun listCacheVersionDirs(): List<CacheVersionDir> =
            dir.listFiles()?.mapNotNull { file ->
                val parts = file.name.split("_")
                val versionCode = parts.getOrNull(0)?.toLongOrNull()
                val type = RequestType.values().firstOrNull { it.name == parts.getOrNull(1) }
                if (file.isDirectory && versionCode != null && type != null) CacheVersionDir(file, versionCode, type) else null
            } ?: emptyList()
    }

    class CacheVersionDir(val dir: File, val versionCode: Long, val requestType: RequestType) {
        val pkgFile: File
            get() = File(dir.apply { mkdirs() }, "app.ttpkg")

        val installDir: File
            get() = File(dir, "install").apply { mkdirs() }

        fun getMetaFile(): File = File(dir, "meta.json")

        fun checkStatusFlag(type: StatusFlagType): Boolean = File(dir, "flag_" + type.name).exists()

        /** Sets the flag; the caller holds the app's lock. */
        fun setStatusFlagLocked(type: StatusFlagType): Boolean {
            dir.mkdirs()
            return File(dir, "flag_" + type.name).let { it.exists() || it.createNewFile() }
        }

        /** Deletes the version's files; the caller holds the app's lock. */
        fun clearLocked() {
            dir.listFiles()?.forEach { deleteAll(it) }
        }

        private fun deleteAll(file: File) {
            file.listFiles()?.forEach { deleteAll(it) }
            IOUtils.delete(file)
        }
    }
}
