package com.bytedance.jedi.arch.ext.list

/** A Jedi list's paging payload: whether more pages remain and the cursor of the next one. */
data class r(val hasMore: Boolean = true, val cursor: Int = 0)
