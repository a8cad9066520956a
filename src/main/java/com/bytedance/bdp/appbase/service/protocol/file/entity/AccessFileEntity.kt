/*
 * Request holding the single file path to check for access, compared by value.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class AccessFileEntity {

    data class Request(@JvmField val filePath: String) {
        override fun toString(): String {
            return "AccessFileEntity.Request(filePath='$filePath')"
        }
    }

}
