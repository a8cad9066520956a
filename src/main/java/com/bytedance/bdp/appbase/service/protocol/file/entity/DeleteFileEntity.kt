/*
 * Request holding the one file path to delete, with value equality on that path.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class DeleteFileEntity {

    data class Request(@JvmField val filePath: String) {
        override fun toString(): String {
            return "DeleteFileEntity.Request(filePath='$filePath')"
        }
    }


}
