/*
 * Keeps one activity's current video: setAweme stores it, then calls every listener with it.
 */
package com.ss.android.ugc.aweme.main.page

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ss.android.ugc.aweme.feed.model.Aweme

/** A page's current video: the page sets it, and its listeners are told each change. */
class AwemeChangeCallBack : ViewModel() {
    interface OnAwemeChangeListener {
        fun onAwemeChanged(currentAweme: Aweme?)
    }

    /**
     * A listener added twice is still called once, and calls follow the order in which listeners
     * were added.
     */
    private val listeners = LinkedHashSet<OnAwemeChangeListener>()
    var currentAweme: Aweme? = null
        private set

    fun addListener(listener: OnAwemeChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: OnAwemeChangeListener) {
        listeners.remove(listener)
    }

    fun setAweme(aweme: Aweme?) {
        currentAweme = aweme
        // Loops over a copy, so a listener may add or remove listeners during the call.
        for (listener in listeners.toList()) {
            listener.onAwemeChanged(aweme)
        }
    }

    companion object {
        /**
         * Every caller with the same activity gets one shared instance, which is kept across
         * configuration changes.
         */
        @JvmStatic
        fun of(activity: FragmentActivity): AwemeChangeCallBack = ViewModelProvider(activity)[AwemeChangeCallBack::class.java]
    }
}
