package com.ss.android.ugc.aweme.requesttask.idle

import android.content.Context
import com.ss.android.ugc.aweme.legoImp.task.BootFinishTask
import com.ss.android.ugc.aweme.utils.GeckoUtils

/** Asks Gecko for the updates of all the app's offline packages. */
class GeckoCheckInRequest : BootFinishTask() {
    override fun run(context: Context?) {
        GeckoUtils.checkUpdate()
    }
}
