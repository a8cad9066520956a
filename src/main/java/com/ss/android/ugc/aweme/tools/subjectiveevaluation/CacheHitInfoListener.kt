/*
 * Receives video engine info events for EvaluationProcessActivity. It ignores null events and, for
 * the "mdlhitcachesize" key only, reads the play task key and the hit cache size from the event.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttvideoengine.VideoEngineInfoListener
import com.ss.ttvideoengine.VideoEngineInfos

class CacheHitInfoListener(private val activity: EvaluationProcessActivity) : VideoEngineInfoListener {
    override fun onVideoEngineInfos(infos: VideoEngineInfos?) {
        if (PatchProxy.proxy(arrayOf(infos), this, changeQuickRedirect, false, 196673).isSupported) {
            return
        }
        // A null event ends the callback before any field is read.
        if (infos == null)
            return
        // Events with any other key are ignored.
        if (infos.key.equals("mdlhitcachesize")) {
            val usingMDLTaskId = infos.usingMDLPlayTaskKey
            val UsingMDLHitCacheSize = infos.usingMDLHitCacheSize
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
