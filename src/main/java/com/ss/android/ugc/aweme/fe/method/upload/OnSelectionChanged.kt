package com.ss.android.ugc.aweme.fe.method.upload

/** Told the full list of selected paths after each change; returns how many are pending. */
fun interface OnSelectionChanged {
    fun onSelectionChanged(paths: List<String?>): Int
}
