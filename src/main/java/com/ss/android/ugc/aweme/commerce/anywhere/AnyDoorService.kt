package com.ss.android.ugc.aweme.commerce.anywhere

import com.ss.android.anywheredoor_api.IAnyDoorDepend
import com.ss.android.common.applog.TeaAgent

/** What the AnyDoor debugging tool asks of the app: the registered device. */
object AnyDoorService : IAnyDoorDepend {
    override fun getDeviceId(): String = TeaAgent.getServerDeviceId()
}
