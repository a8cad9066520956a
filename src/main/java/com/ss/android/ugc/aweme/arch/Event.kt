package com.ss.android.ugc.aweme.arch

/** A one-off happening that a view model tells its view: its kind and its data. */
data class Event<K, V>(val type: K, val data: V)
