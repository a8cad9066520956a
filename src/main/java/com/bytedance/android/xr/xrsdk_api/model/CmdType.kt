package com.bytedance.android.xr.xrsdk_api.model

/**
 * The kind of a call command.
 */
enum class CmdType(val value: Int) {
    NotUsedCmd(0)
}
