/*
 * Holds a shared initialized flag and LynxGroup instances keyed by string in a concurrent map.
 */
package com.bytedance.sdk.bdlynx.view

import com.lynx.tasm.LynxGroup
import java.util.concurrent.ConcurrentHashMap

object LynxGroupRegistry {

    internal var initialized = false

    internal val lynxGroups: MutableMap<String, LynxGroup> = ConcurrentHashMap<String, LynxGroup>(3)
}
