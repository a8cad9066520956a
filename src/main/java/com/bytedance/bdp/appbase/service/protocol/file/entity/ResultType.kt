package com.bytedance.bdp.appbase.service.protocol.file.entity

/** How a file operation ended. */
enum class ResultType {
    SUCCESS,
    FAIL
}
