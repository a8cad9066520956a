/*
 * Carries a save-file call's two paths in a Request and its outcome in a Result, whose ResultType
 * comes from BaseResult and which may also hold the saved path.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class SaveFileEntity {
    data class Request(val filePath: String, val tempFilePath: String) {
        override fun toString(): String {
            return "SaveFileEntity.Request(filePath='$filePath', tempFilePath=$tempFilePath)"
        }
    }

    class Result : BaseResult {
        var savedFilePath: String? = null
        /**
         * errorPath is set only by assignment after construction, and toString leaves it out.
         */
        var errorPath: String? = null

        constructor(type: ResultType) : super(type)
        constructor(type: ResultType, savedFilePath: String) : this(type) {
            this.savedFilePath = savedFilePath
        }

        override fun toString(): String {
            return "SaveFileEntity.Result(type=${type}, savedFilePath='$savedFilePath')"
        }
    }
}
