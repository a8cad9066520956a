/*
 * Request naming a directory, and a BaseResult subclass that carries its entry names.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class ReadDirEntity {

    data class Request(@JvmField val dirPath: String) {
        override fun toString(): String {
            return "ReadDirEntity.Request(dirPath='$dirPath')"
        }
    }

    class Result : BaseResult {
        constructor(type: ResultType) : super(type)

        /**
         * Sets fileList after the type-only constructor, which leaves it null; toString prints the
         * bare name Result.
         */
        constructor(type: ResultType, fileList: List<String>) : this(type) {
            this.fileList = fileList
        }

        var fileList: List<String>? = null

        override fun toString(): String {
            return "Result(type=$type, fileList=$fileList)"
        }
    }
}
