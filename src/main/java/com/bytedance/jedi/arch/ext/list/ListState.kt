package com.bytedance.jedi.arch.ext.list

/** A Jedi list's state: its items and its paging payload. */
data class ListState<T, P>(val payload: P, val list: List<T> = emptyList())
