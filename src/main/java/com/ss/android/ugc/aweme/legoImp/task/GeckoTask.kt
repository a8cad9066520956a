package com.ss.android.ugc.aweme.legoImp.task

import android.content.Context
import com.ss.android.ugc.aweme.requesttask.idle.VersionNameResolver

/**
 * Sets Gecko up with the app's version name once the device is registered (now, or when the
 * settings come), and asks for its packages' updates.
 */
class GeckoTask : BootFinishTask() {
    override fun run(context: Context?) {
        VersionNameResolver.run()
    }
}
