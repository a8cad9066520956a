package com.bytedance.bdp.appbase.service.protocol.file.entity

/** One file's path and size, as getFileInfo answers it. */
class FileInfo(@JvmField val filePath: String, @JvmField val size: Long) {
    override fun toString(): String = "FileInfo(filePath='$filePath', size=$size)"
}
