/*
 * Pairs an archive path with a target path in an immutable data-class Request, so equality
 * compares both.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class UnzipEntity {
    data class Request(val zipFilePath: String, val targetPath: String) {
        override fun toString(): String {
            return "Request(zipFilePath='$zipFilePath', targetPath='$targetPath')"
        }
    }
}
