package com.ss.android.ugc.aweme.hybrid.monitor

/** The monitor settings of one hybrid app: its aid and who hears report failures. */
class HybridMonitorSettings private constructor() {
    var aid: String? = null
        private set
    var reporter: ErrorReporter? = null

    fun setAid(aid: String) {
        this.aid = aid
    }

    companion object {
        @JvmStatic
        fun create() = HybridMonitorSettings()
    }
}
