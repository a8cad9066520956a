package com.ss.android.ugc.aweme.arch.widgets.base

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The keyed values that the widgets, cards and fragments of one screen share: a value put under a
 * key reaches every observer of that key as a [WidgetEvent], and stays readable by [get].
 */
class DataCenter : ViewModel() {

    private val values = HashMap<String, Any?>()
    private val channels = HashMap<String, NextLiveData<WidgetEvent>>()
    private val observers = HashMap<Observer<*>, MutableList<Pair<NextLiveData<WidgetEvent>, Observer<WidgetEvent>>>>()

    /** The owner whose lifecycle bounds the observers; without one they observe until removed. */
    var lifecycleOwner: LifecycleOwner? = null

    private fun channel(key: String) = synchronized(channels) { channels.getOrPut(key) { NextLiveData() } }

    @Suppress("UNCHECKED_CAST")
    fun observe(key: String, observer: Observer<in WidgetEvent>): DataCenter {
        val data = channel(key)
        // An observer hears the values put after it observes; the one put before stays readable
        // by get (its callers read it there), so it is not delivered again.
        val before = data.value
        val delivery = Observer<WidgetEvent> { if (it !== before) (observer as Observer<WidgetEvent>).onChanged(it) }
        val owner = lifecycleOwner
        if (owner != null) data.observe(owner, delivery)
        else data.observeForever(delivery)
        observers.getOrPut(observer) { mutableListOf() }.add(data to delivery)
        return this
    }

    fun removeObserver(observer: Observer<*>): DataCenter {
        observers.remove(observer)?.forEach { (data, delivery) -> data.removeObserver(delivery) }
        return this
    }

    fun put(key: String, value: Any?): DataCenter {
        synchronized(values) { values[key] = value }
        val event = WidgetEvent(key, value)
        if (Looper.myLooper() == Looper.getMainLooper()) channel(key).value = event
        else channel(key).postValue(event)
        return this
    }

    fun publish(key: String, value: Any?): DataCenter = put(key, value)

    fun send(key: String, value: Any?): DataCenter = put(key, value)

    fun get(key: String): Any? = synchronized(values) { values[key] }

    /** The value under key, or defaultValue when none was put. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, defaultValue: T): T =
        synchronized(values) { if (values.containsKey(key)) values[key] as T else defaultValue }


    override fun onCleared() {
        observers.keys.toList().forEach { removeObserver(it) }
        synchronized(channels) { channels.clear() }
        synchronized(values) { values.clear() }
    }

    companion object {
        /** The screen's data center from its store, bound to the owner's lifecycle. */
        @JvmStatic
        fun create(store: ViewModelProvider, owner: LifecycleOwner?): DataCenter =
            store.get(DataCenter::class.java).also { it.lifecycleOwner = owner }
    }
}
