/*
 * Receives video engine info events for EvaluationProcessActivity. It returns early on a null
 * event and, when the key is "mdlhitcachesize", reads the play task key and the hit cache size.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttvideoengine.VideoEngineInfoListener
import com.ss.ttvideoengine.VideoEngineInfos

class CacheHitInfoObserver(private val activity: EvaluationProcessActivity) : VideoEngineInfoListener {
    override fun onVideoEngineInfos(infos: VideoEngineInfos?) {
        if (PatchProxy.proxy(arrayOf(infos), this, changeQuickRedirect, false, 196674).isSupported) {
            return
        }
        // Nothing is read from a null event.
        if (infos == null)
            return
        // Only this one key is examined; every other event passes through untouched.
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
