/*
 * Bundles a write's path, encoding and payload, whose type Any? leaves its form and nullness open.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class WriteFileEntity {
    data class Request(val filePath: String, val data: Any?, val encoding: String) {
        override fun toString(): String {
            return "Request(filePath='$filePath', data=$data, encoding='$encoding')"
        }
    }
}
