/*
 * Request and result types for file info lookups, where the request says whether the path is a
 * FILE or a DIR.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class GetFileInfoEntity {

    enum class FileType {
        FILE,
        DIR
    }


    data class Request(@JvmField val filePath: String, @JvmField val fileType: FileType) {
        override fun toString(): String {
            return "GetFileInfoEntity.Request(filePath='$filePath', fileType=$fileType)"
        }
    }

    class Result : BaseResult {
        constructor(type: ResultType) : super(type)

        /**
         * Delegates to the type-only constructor, which leaves fileInfoList null, then sets the
         * list.
         */
        constructor(type: ResultType, fileInfoList: List<FileInfo>) : this(type) {
            this.fileInfoList = fileInfoList
        }

        var fileInfoList: List<FileInfo>? = null
        override fun toString(): String {
            return "GetFileInfoEntity.Result(type=$type, fileInfoList=$fileInfoList)"
        }
    }
}
