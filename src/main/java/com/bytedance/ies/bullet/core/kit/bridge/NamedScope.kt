/*
 * Describes a releasable registry of bridges and nested scopes that can be merged with another
 * registry, dispatches calls by function name, visits bridges with their names and may expose an
 * access chain processor.
 */
package com.bytedance.ies.bullet.core.kit.bridge

import com.bytedance.ies.bullet.core.base.Releasable
import com.bytedance.ies.bullet.core.processor.ChainProcessor
import org.json.JSONObject

interface NamedScope : Releasable {

    fun merge(other: NamedScope, override: Boolean)

    fun invokeBridge(funcName: String, params: JSONObject, callback: Bridge.Callback2, reject: (Throwable) -> Unit)

    fun forEachBridge(handler: (String, Bridge) -> Unit)

    fun getScopes(): Map<String, Scope>

    fun getBridges(): Map<String, Bridge>

    fun getAccess(): ChainProcessor<BridgeHandleUnit>?

}
