/*
 * Issues request ids from the shared process-wide counter.
 */
package com.bytedance.bdp.app.lynxapp.identifier

import com.bytedance.bdp.appbase.base.SandboxAppContext
import com.bytedance.bdp.appbase.service.protocol.identifier.IdentifierService

class RequestIdentifierService(context: SandboxAppContext) : IdentifierService(context) {

    /**
     * The first id is 1, and the shared counter keeps ids unique across instances and threads.
     */
    override fun getRequestIdentifyId(): Int = RequestIdCounter.idCounter.incrementAndGet()

    override fun onDestroy() {

    }

}
