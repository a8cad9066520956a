/*
 * Request holding the old and new paths of a rename, with equality on both.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class RenameFileEntity {
    data class Request(@JvmField val oldPath: String, @JvmField val newPath: String) {
        override fun toString(): String {
            return "Request(oldPath='$oldPath', newPath='$newPath')"
        }
    }
}
