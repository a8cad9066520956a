package com.bytedance.bdp.appbase.service.protocol.file.entity

class DeleteDirEntity {

    /** recursive deletes what the directory holds too; otherwise only an empty one goes. */
    data class Request(@JvmField val dirPath: String, @JvmField val recursive: Boolean) {
        override fun toString(): String {
            return "DeleteDirEntity.Request(dirPath='$dirPath', recursive=$recursive)"
        }
    }
}
