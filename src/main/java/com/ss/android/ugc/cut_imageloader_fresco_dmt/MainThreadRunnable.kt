package com.ss.android.ugc.cut_imageloader_fresco_dmt

/**
 * Runs a block posted to the main thread.
 */
class MainThreadRunnable(private val block: () -> Unit) : Runnable {
    override fun run() {
        block()
    }
}
