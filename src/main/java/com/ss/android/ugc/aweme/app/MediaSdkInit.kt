package com.ss.android.ugc.aweme.app

import android.app.Application
import com.bytedance.im.core.internal.cache.ConversationCacheManager
import com.bytedance.im.core.internal.db.IMDBHelper
import com.evnoza.BenchmarkScheduler
import com.ss.avframework.livestreamv2.log.LiveStreamLogService
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.preload.MediaLoadStrategy

/**
 * The app's init of its media SDKs: the player engine's preload strategy, the IM database, the
 * live-stream SDK's log upload and the device benchmarks.
 */
object MediaSdkInit {
    /** How often the live-stream SDK's log lines are uploaded. */
    const val LIVE_LOG_UPLOAD_PERIOD_MS = 10_000

    lateinit var liveStreamLogService: LiveStreamLogService
        private set

    @JvmStatic
    fun init(application: Application) {
        TTVideoEngine.setMediaLoadStrategy(MediaLoadStrategy())
        ConversationCacheManager.init(IMDBHelper(application).openDatabase())
        liveStreamLogService = LiveStreamLogService().apply { start(LIVE_LOG_UPLOAD_PERIOD_MS) }
        BenchmarkScheduler.schedule(application)
    }
}
