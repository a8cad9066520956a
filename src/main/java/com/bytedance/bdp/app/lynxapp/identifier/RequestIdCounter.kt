/*
 * Holds one process-wide atomic counter shared by request identifier services.
 */
package com.bytedance.bdp.app.lynxapp.identifier

import java.util.concurrent.atomic.AtomicInteger

object RequestIdCounter {
    @JvmStatic
    internal val idCounter = AtomicInteger(0)
}
