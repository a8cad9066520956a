/*
 * Gson model of a command. The JSON key type maps to cmd_type, and the defaults are zero ids, no
 * data and CmdType.NotUsedCmd.
 */
package com.bytedance.android.xr.xrsdk_api.model

import com.google.gson.annotations.SerializedName

data class Cmd(
    @SerializedName("call_id")
    var call_id: Long = 0L,
    @SerializedName("type")
    var cmd_type: Int = CmdType.NotUsedCmd.value,
    @SerializedName("data")
    var data: CmdData? = null,
    @SerializedName("sequence_id")
    var sequence_id: Long = 0L
)
