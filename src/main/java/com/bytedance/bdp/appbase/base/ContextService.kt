package com.bytedance.bdp.appbase.base

/**
 * A service of one running mini-app, made with that app's context; the context calls onDestroy
 * when the app ends.
 */
abstract class ContextService<T : SandboxAppContext>(context: SandboxAppContext) {
    @Suppress("UNCHECKED_CAST")
    protected val context: T = context as T

    abstract fun onDestroy()
}
