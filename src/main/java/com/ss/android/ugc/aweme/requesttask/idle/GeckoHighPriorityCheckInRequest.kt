package com.ss.android.ugc.aweme.requesttask.idle

import android.content.Context
import com.ss.android.ugc.aweme.legoImp.task.BootFinishTask
import com.ss.android.ugc.aweme.utils.GeckoUtils

/** Asks for the updates of the packages that the ad landing pages preload (their own access keys). */
class GeckoHighPriorityCheckInRequest : BootFinishTask() {
    override fun run(context: Context?) {
        GeckoUtils.checkNamedClients()
    }
}
