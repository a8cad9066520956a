/*
 * Forwards each Int that a LiveData emits to the single listener set through setListener; with no
 * listener set, the values are dropped.
 */
package com.ss.android.ugc.aweme.discover.model

import androidx.lifecycle.Observer

/** Hands each search state to its listener. */
class SearchObserver : Observer<Int> {
    fun interface Listener {
        fun onStateChanged(state: Int)
    }

    private var listener: Listener? = null

    /**
     * Returns this observer, so it can be set up and passed on in one expression.
     */
    fun setListener(listener: Listener): SearchObserver = apply { this.listener = listener }

    override fun onChanged(value: Int) {
        listener?.onStateChanged(value)
    }
}
