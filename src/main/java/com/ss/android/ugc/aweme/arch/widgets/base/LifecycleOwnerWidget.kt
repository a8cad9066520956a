package com.ss.android.ugc.aweme.arch.widgets.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A widget that is itself a lifecycle owner: its lifecycle follows the host's events, so that the
 * LiveData it observes with itself as owner stops when the host goes.
 */
open class LifecycleOwnerWidget : Widget(), LifecycleOwner {
    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry

    override fun onCreate() {
        super.onCreate()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        if (event != Lifecycle.Event.ON_CREATE && event != Lifecycle.Event.ON_ANY) {
            registry.handleLifecycleEvent(event)
        }
    }
}
