package com.bytedance.android.xr.xrsdk_api.model

/**
 * A call command's payload, as JSON text.
 */
class CmdData(var content: String? = null)
