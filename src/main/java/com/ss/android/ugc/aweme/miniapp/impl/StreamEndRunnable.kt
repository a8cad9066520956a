/*
 * Runnable that tells the optional live stream end listener it has finished; a null listener makes
 * it do nothing.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import com.ss.android.ugc.aweme.miniapp_api.listener.ILiveStreamEndListener

class StreamEndRunnable(private val listener: ILiveStreamEndListener?) :
    Runnable {
    override fun run() {
        listener?.onFinish()
    }
}
