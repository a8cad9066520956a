/*
 * Keeps a long counter in the name of a single file, "<count>.<suffix>", inside a directory, and
 * changes the count by renaming that file. All three public methods go through findCounterFile to
 * locate the one matching file. getCount only reads and never creates the file. incrementAndGet
 * and setCount create the file at zero when needed, then rename it, and retry up to five times
 * when the lookup, parse or rename fails.
 */
package com.bytedance.bdp.appbase.base.launchcache

import com.bytedance.bdp.bdpbase.util.IOUtils
import com.tt.miniapphost.AppBrandLogger
import java.io.File
import java.io.FilenameFilter

/**
 * 基于文件名的原子计数器
 */
class AtomicFileCounter(
    private val directory: File,
    private val suffix: String
) {

    companion object {
        const val TAG = "AtomicFileCounter"
    }

    private val pattern = Regex("(\\d+)\\.$suffix")


    /**
     * Creates the directory if it is missing. If exactly one name matches the pattern, that file
     * is returned. With zero or several matches, all of them are deleted, so duplicates reset the
     * count to 0. "0.<suffix>" is then returned only when create is true and the file is newly
     * created; otherwise the result is null. A null from listFiles also gives null.
     */
    private fun findCounterFile(create: Boolean): File? {
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return directory.listFiles(FilenameFilter{ dir, name -> pattern.matches(name) })?.let {
            if (it.size == 1) {
                it[0]
            } else {
                it.forEach { file -> IOUtils.delete(file) }
                File(directory, "0.$suffix").let { file ->
                    if (create && file.createNewFile()) {
                        file
                    } else {
                        null
                    }
                }
            }
        }
    }

    fun getCount(): Long {
        return try {
            // A missing counter file counts as -1, the same as a read error.
            val countFile = findCounterFile(false) ?: return -1
            val countFileName = countFile.name
            val matchResult = pattern.matchEntire(countFileName) ?: return -1
            return matchResult.groupValues[1].toLong()
        } catch (e: Exception) {
            AppBrandLogger.e(TAG, e)
            -1
        }
    }

    /**
     * 最多重试5次，失败时返回-1；计数加 value
     */
    fun incrementAndGet(value: Long): Long {
        for (i in 0 until 5) {
            try {
                // A null from lookup, parse or rename moves on to the next of the five attempts.
                return findCounterFile(true)?.let { currentFile ->
                    val name = currentFile.name
                    val currentCount = pattern.matchEntire(name)?.groupValues?.get(1)?.toLong() ?: return@let null
                    val newCount = currentCount + value
                    // For example, "3.cnt" with value 2 becomes "5.cnt", and the method returns 5.
                    val newFileName = name.replaceFirst(currentCount.toString(), newCount.toString())
                    if (currentFile.renameTo(File(directory, newFileName))) {
                        newCount
                    } else {
                        null
                    }
                } ?: continue
            } catch (e: Exception) {
                AppBrandLogger.e(TAG, e)
                continue
            }
        }
        return -1
    }

    fun setCount(value: Long) {
        for (i in 0 until 5) {
            try {
                val renamed = findCounterFile(true)?.let { currentFile ->
                    val name = currentFile.name
                    val currentCount = pattern.matchEntire(name)?.groupValues?.get(1)?.toLong() ?: return@let null
                    val newFileName = name.replaceFirst(currentCount.toString(), value.toString())
                    currentFile.renameTo(File(directory, newFileName))
                }
                // Null means the file or its number was not found, and false means the rename
                // failed; both retry. After five failures the method returns without any signal.
                if (renamed == true) {
                    return
                }
            } catch (e: Exception) {
                AppBrandLogger.e(TAG, e)
            }
        }
    }

}
