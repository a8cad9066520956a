package com.ss.android.ugc.aweme.commerce.service.models

import java.io.Serializable

/** The ad that a goods page was opened from: its creative, log extra, extra data and group. */
class AdInfo2 : Serializable {
    var creativeId: Long = 0L
    var logExtra: String = ""
    var adExtraData: String = ""
    var groupId: Long = 0L
}
