/*
 * Keeps one MutableLiveData per key. post sets its value at once, so it has to run on the main
 * thread. Because LiveData keeps its last value, a new observer of a key gets the latest event.
 * observe also records each channel per observer, so unObserve can detach the observer from all of
 * them.
 */
package com.ss.android.ugc.aweme.discover.eventcenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.ss.android.ugc.aweme.arch.widgets.base.WidgetEvent

/** A screen's keyed events (e.g. mix_feed_fragment_status): observers of a key get each value posted under it. */
class EventCenter : ViewModel() {
    private val channels = HashMap<String, MutableLiveData<WidgetEvent>>()
    private val observers = HashMap<Observer<in WidgetEvent>, MutableList<MutableLiveData<WidgetEvent>>>()

    private fun channel(key: String) = channels.getOrPut(key) { MutableLiveData() }

    fun post(key: String, value: Any?) {
        channel(key).value = WidgetEvent(key, value)
    }

    fun observe(key: String, observer: Observer<in WidgetEvent>, owner: LifecycleOwner) {
        val data = channel(key)
        data.observe(owner, observer)
        observers.getOrPut(observer) { mutableListOf() }.add(data)
    }

    fun unObserve(observer: Observer<in WidgetEvent>) {
        observers.remove(observer)?.forEach { it.removeObserver(observer) }
    }
}
