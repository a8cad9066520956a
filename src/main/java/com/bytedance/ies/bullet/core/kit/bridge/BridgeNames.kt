package com.bytedance.ies.bullet.core.kit.bridge

/**
 * Splits a call name "a.b.c" into its scope path and bridge name; empty parts are dropped.
 */
object BridgeSplitter : (String) -> List<String> {
    override fun invoke(name: String): List<String> = name.split('.').filter { it.isNotEmpty() }
}

/**
 * Joins a scope path and bridge name back into "a.b.c".
 */
object BridgeJoiner : (List<String>) -> String {
    override fun invoke(names: List<String>): String = names.joinToString(".")
}

/**
 * A merge that waits until a deferred registry loads its bridges.
 */
data class BridgeMergeOp(val registry: NamedScope, val force: Boolean)
