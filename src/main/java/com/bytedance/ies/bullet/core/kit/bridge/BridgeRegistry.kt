/*
 * Holds named bridges and nested scopes and routes calls to them by name. Its bridge map is filled
 * from bridgeProvider either at construction or, with deferMerge, on the first getBridges call.
 * merge folds another registry's scopes, bridges and dispatcher into this one. Bridge merges that
 * arrive before loading are queued and replay after the provider's bridges. invokeBridge passes
 * each call through the optional dispatcher before splitting the name and resolving it here or in
 * a scope.
 */
package com.bytedance.ies.bullet.core.kit.bridge

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.processor.ChainProcessor
import com.bytedance.ies.bullet.core.processor.DefaultProcessorChain
import org.json.JSONObject

class BridgeRegistry(
    scopeProviderFactories: List<ScopeProvider>,
    private val bridgeProvider: (ContextContainer) -> List<Bridge>,
    val contextProviderFactory: ContextContainer,
    dispatcher: ChainProcessor<BridgeHandleUnit>?,
    private val deferMerge: Boolean
) : NamedScope {

    companion object {
        val scopeSplitter = BridgeSplitter
        val scopeJoiner = BridgeJoiner
    }

    private val scopeRegistries = mutableMapOf<String, Scope>()
    private val bridges = mutableMapOf<String, Bridge>()
    // Merges that wait until the bridges are loaded
    private val bridgeMergeOps by lazy { mutableListOf<BridgeMergeOp>() }
    private var initialized = false
    private var dispatcher = dispatcher
        set(value) {
            field = value
        }

    init {
        scopeProviderFactories.forEach {
            val scopeRegistry =
                ScopeImpl.create(it, contextProviderFactory)
            // A later provider with a repeated name replaces the earlier scope.
            scopeRegistries[it.name] = scopeRegistry
        }

        if (!deferMerge) {
            loadBridges()
        }
    }

    /**
     * With force the other registry's bridges overwrite same-named ones here; without it an
     * existing entry wins.
     */
    private fun mergeBridges(registry: NamedScope, force: Boolean) {
        registry.getBridges().forEach {
            if (force || !bridges.contains(it.key)) {
                bridges[it.key] = it.value
            }
        }
    }

    private fun loadBridges() {
        // Set before calling the provider, so a getBridges call made during loading does not start
        // a second load.
        initialized = true

        // Provider bridges go in first, a repeated name keeping the last one. Queued merges then
        // replay in arrival order, so an unforced merge never displaces a provider bridge.
        bridgeProvider.invoke(contextProviderFactory).forEach {
            bridges[it.name] = it
        }

        bridgeMergeOps.forEach {
            mergeBridges(it.registry, it.force)
        }
    }

    override fun merge(otherRegistry: NamedScope, force: Boolean) {
        otherRegistry.getScopes().forEach {
            // Same-named scopes are merged unforced whatever force says. New names take the other
            // registry's scope object itself.
            if (getScopes().containsKey(it.key)) {
                scopeRegistries[it.key]?.merge(it.value, false)
            } else {
                scopeRegistries[it.key] = it.value
            }
        }
        if (deferMerge && !initialized) {
            bridgeMergeOps.add(BridgeMergeOp(otherRegistry, force))
        } else {
            mergeBridges(otherRegistry, force)
        }
        // Chain both dispatchers when each registry has one
        val currentDispatcher = getAccess()
        if (currentDispatcher == null) {
            dispatcher = otherRegistry.getAccess()
        } else {
            otherRegistry.getAccess()?.let { otherDispatcher ->
                dispatcher = DefaultProcessorChain<BridgeHandleUnit>(listOf(currentDispatcher, otherDispatcher))
            }
        }
    }

    override fun invokeBridge(
        funcName: String,
        params: JSONObject,
        callback: Bridge.Callback2,
        reject: (Throwable) -> Unit
    ) {
        // One trace part names a bridge here; more parts name a scope followed by the path handed
        // to it, so a trace of x, y sends [y] to scope x.
        fun dispatch(funcName: String,
                     params: JSONObject,
                     callback: Bridge.Callback2,
                     reject: (Throwable) -> Unit) {
            val scopeTrace =
                scopeSplitter.invoke(funcName)
            when (scopeTrace.size) {
                0 -> reject.invoke(Scope.ScopeNotFoundException("[unknown]"))
                1 -> {
                    val bridgeName = scopeTrace.first()
                    // Uses getBridges rather than the field so a deferred registry loads before
                    // lookup; with no bridge of that name, reject gets that name.
                    getBridges()[bridgeName]?.call(params, callback) ?: reject.invoke(
                        Scope.ScopeNotFoundException(
                        bridgeName
                    )
                    )
                }
                else -> {
                    val scopeName = scopeTrace.first()
                    getScopes()[scopeName]?.invokeBridge(scopeTrace.subList(1, scopeTrace.size),
                        params,
                        callback, reject)
                            ?: reject.invoke(Scope.ScopeNotFoundException(scopeName))
                }
            }
        }
        // Without a dispatcher the call goes straight to dispatch. With one, the first lambda
        // routes whatever unit the chain hands on, which may differ from the original, and the
        // trailing one routes the original arguments.
        dispatcher?.process(
            BridgeHandleUnit(funcName, params, callback, reject),
            { unit ->
                dispatch(unit.funcName, unit.params, unit.callback, unit.reject)
            }
        ) {
            dispatch(funcName, params, callback, reject)
        } ?: dispatch(funcName, params, callback, reject)
    }

    override fun forEachBridge(handler: (name: String, bridge: Bridge) -> Unit) {
        val processBridge: (scopes: List<Scope>, bridge: Bridge) -> Unit = { scopes, bridge ->
            val name =
                if (scopes.isEmpty()) {
                    bridge.name
                } else {
                    val names = scopes.map { it.name }.toMutableList()
                    names.add(bridge.name)
                    scopeJoiner.invoke(names)
                }
            handler.invoke(name, bridge)
        }
        // Scoped bridges come first, named by joining their scope names and own name; own bridges
        // follow under plain names. The field is read directly, so a deferred registry lists no
        // own bridges until loaded.
        scopeRegistries.forEach {
            it.value.forEachBridge(processBridge)
        }
        bridges.forEach {
            processBridge(emptyList(), it.value)
        }
    }

    override fun getScopes(): Map<String, Scope> = scopeRegistries
    /**
     * Returns the live map, not a copy, loading it first on the first call in deferred mode.
     */
    override fun getBridges(): Map<String, Bridge> {
        return bridges.also {
            if (!initialized) {
                loadBridges()
            }
        }
    }

    override fun release() {
        scopeRegistries.forEach {
            it.value.release()
        }
        bridges.forEach {
            it.value.release()
        }
        // Cleared after releasing; initialized stays true, so a later getBridges returns the empty
        // map instead of reloading.
        scopeRegistries.clear()
        bridges.clear()
    }

    override fun getAccess(): ChainProcessor<BridgeHandleUnit>? {
        return dispatcher
    }

}
