/*
 * Request carrying a protocol path, and a result pairing a ResultType with the converted absolute
 * path.
 */
package com.bytedance.bdp.appbase.service.protocol.file.entity

class ProtocolToAbsPathEntity {

    data class Request(@JvmField val protocolPath: String) {
        override fun toString(): String {
            return "ProtocolToAbsPathEntity.Request(protocolPath='$protocolPath')"
        }
    }


    /**
     * Not a BaseResult subclass, so it has no throwable, and absPath cannot be null.
     */
    data class Result(@JvmField val type: ResultType, @JvmField val absPath: String) {
        override fun toString(): String {
            return "ProtocolToAbsPathEntity.Result(type=$type, absPath='$absPath')"
        }
    }
}
