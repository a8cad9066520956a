/*
 * Implements the scope tree. create builds a node recursively from a ScopeProvider, merge folds
 * another tree into this one, invokeBridge walks a name path down to a bridge, and forEachBridge
 * reports every bridge with its chain of scopes. merge changes the child and bridge maps in place,
 * so a child scope adopted from another tree is then the same object in both trees.
 */
package com.bytedance.ies.bullet.core.kit.bridge

import com.bytedance.ies.bullet.core.context.ContextContainer
import org.json.JSONObject

internal class ScopeImpl private constructor(override val name: String, override val scopes: MutableMap<String, Scope>, override val bridges: MutableMap<String, Bridge>) : Scope {

    /**
     * Bridges from otherScope replace same-named ones only when override is set; child scopes with
     * the same name are merged recursively, and unknown ones are adopted as they are.
     */
    override fun merge(otherScope: Scope, override: Boolean) {
        otherScope.bridges.forEach {
            if (override || !bridges.containsKey(it.key)) {
                bridges[it.key] = it.value
            }
        }
        otherScope.scopes.forEach {
            if (scopes.containsKey(it.key)) {
                scopes[it.key]?.merge(it.value, override)
            } else {
                scopes[it.key] = it.value
            }
        }
    }

    override fun invokeBridge(scopeNames: List<String>, params: JSONObject, callback: Bridge.Callback2, reject: (Throwable) -> Unit) {
        when (scopeNames.size) {
            // An empty path has no name to report, so placeholder text is used in the exception.
            0 -> reject(Scope.ScopeNotFoundException("[unknown]"))
            1 -> {
                val name = scopeNames.first()
                // The last name picks a bridge in this node; for example, ["a","b"] reaches child
                // a with ["b"] and calls its bridge b.
                bridges[name]?.call(params, callback) ?: reject(Scope.ScopeNotFoundException(name))
            }
            else -> {
                val name = scopeNames.first()
                // Descends one level with the remaining names; an unknown child name rejects with
                // that name.
                scopes[name]?.invokeBridge(scopeNames.subList(1, scopeNames.size), params, callback, reject)
                        ?: reject(Scope.ScopeNotFoundException(name))
            }
        }
    }

    override fun forEachBridge(handler: (List<Scope>, Bridge) -> Unit) {
        // Prefixes this node to each chain, so a chain runs from the outermost scope to the one
        // holding the bridge; nested bridges are reported before this node's own bridges.
        scopes.values.forEach { scope ->
            scope.forEachBridge { list, bridge ->
                val newChain = mutableListOf<Scope>(this)
                newChain.addAll(list)
                handler(newChain, bridge)
            }
        }
        bridges.values.forEach {
            handler(listOf(this), it)
        }
    }

    /**
     * Releases the whole subtree depth-first, child scopes before this node's bridges.
     */
    override fun release() {
        scopes.values.forEach {
            it.release()
        }
        bridges.values.forEach {
            it.release()
        }
    }

    internal companion object {

        /**
         * Passes the same ContextContainer to scopeProviders and bridgeProviders and recurses into
         * each child provider; a duplicate name keeps the last entry because toMap overwrites
         * earlier pairs.
         */
        fun create(scopeProviderFactory: ScopeProvider, contextProviderFactory: ContextContainer): Scope {
            return ScopeImpl(scopeProviderFactory.name, scopeProviderFactory.scopeProviders(contextProviderFactory).map { it.name to create(it, contextProviderFactory) }
                    .toMap().toMutableMap(),
                    scopeProviderFactory.bridgeProviders(contextProviderFactory).map { it.name to it }.toMap().toMutableMap()
            )
        }

    }
}
