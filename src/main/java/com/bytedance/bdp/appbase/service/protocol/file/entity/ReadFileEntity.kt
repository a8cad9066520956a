/*
 * Request for a file read with an optional encoding, and a BaseResult subclass that carries the
 * read data.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class ReadFileEntity {
    /**
     * toString quotes encoding even when it is null, so it prints as 'null'.
     */
    data class Request(@JvmField val filePath: String, @JvmField val encoding: String?) {
        override fun toString(): String {
            return "Request(filePath='$filePath', encoding='$encoding')"
        }
    }

    class Result : BaseResult {
        constructor(type: ResultType) : super(type)

        constructor(type: ResultType, data: Any) : this(type) {
            this.data = data
        }

        var data: Any? = null

        override fun toString(): String {
            return "Result(type=$type, data=$data)"
        }
    }
}
