/*
 * Describes a tree node holding named child scopes and bridges. A call is routed by a list of
 * names walked down the tree, and a missing step is reported as ScopeNotFoundException.
 */
package com.bytedance.ies.bullet.core.kit.bridge

import com.bytedance.ies.bullet.core.base.Releasable
import org.json.JSONObject

interface Scope : Releasable {

    val name: String

    val scopes: MutableMap<String, Scope>

    val bridges: MutableMap<String, Bridge>

    fun merge(otherScope: Scope, `override`: Boolean)

    fun invokeBridge(scopeNames: List<String>, params: JSONObject, callback: Bridge.Callback2, reject: (Throwable) -> Unit)

    fun forEachBridge(handler: (List<Scope>, Bridge) -> Unit)

    class ScopeNotFoundException(scope: String) : Exception("$scope not found")
}
