/*
 * Carries a stat call's path in a Request and its outcome in a Result holding a ResultType and
 * optional stat data.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

import org.json.JSONObject

class StatFileEntity {
    data class Request(val path: String) {
        override fun toString(): String {
            return "StatFileEntity.Request(path='$path')"
        }
    }

    class Result : BaseResult {
        /**
         * Stays null unless the two-argument constructor is used or it is assigned later.
         */
        var stat: JSONObject? = null

        constructor(type: ResultType) : super(type)
        constructor(type: ResultType, stat: JSONObject) : this(type) {
            this.stat = stat
        }

        override fun toString(): String {
            return "StatFileEntity.Result(type=${type}, stat=$stat)"
        }
    }
}
