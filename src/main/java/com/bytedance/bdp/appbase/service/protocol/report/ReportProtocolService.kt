/*
 * Declares event reporting, with optional params, for sandbox app contexts.
 */
package com.bytedance.bdp.appbase.service.protocol.report

import android.os.SystemClock
import com.bytedance.bdp.appbase.base.ContextService
import com.bytedance.bdp.appbase.base.SandboxAppContext

public abstract class ReportProtocolService(context:SandboxAppContext) : ContextService<SandboxAppContext>(context) {
    /**
     * Omitted time means elapsedRealtime at the call: time since boot, not wall-clock time.
     */
    public abstract fun reportEvent(eventName:String,params:Any?,time:Long=SystemClock.elapsedRealtime())
}
