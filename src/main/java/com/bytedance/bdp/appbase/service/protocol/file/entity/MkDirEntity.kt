package com.bytedance.bdp.appbase.service.protocol.file.entity

class MkDirEntity {

    /** recursive makes the missing parent directories too. */
    data class Request(@JvmField val dirPath: String, @JvmField val recursive: Boolean) {
        override fun toString(): String {
            return "MkDirEntity.Request(dirPath='$dirPath', recursive=$recursive)"
        }
    }
}
