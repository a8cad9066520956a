package com.ss.android.ugc.aweme.crossplatform.view

import com.facebook.react.ReactInstanceManager

/**
 * One registered React Native instance. Recycling it hands the instance to the removal callback,
 * after which it holds none.
 */
internal class ReactInstanceHolder(
    private var instance: ReactInstanceManager?,
    private val onRemoved: (ReactInstanceManager) -> Unit
) : ReusableNode<ReactInstanceManager> {
    override fun size(): Int = if (instance == null) 0 else 1

    override fun get(): ReactInstanceManager? = instance

    override fun next(): ReusableNode<ReactInstanceManager>? = null

    override fun recycle() {
        val removed = instance ?: return
        instance = null
        onRemoved(removed)
    }
}
