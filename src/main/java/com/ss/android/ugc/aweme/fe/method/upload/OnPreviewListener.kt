package com.ss.android.ugc.aweme.fe.method.upload

/** Asked to preview the given picture paths. */
fun interface OnPreviewListener {
    fun onPreview(paths: List<String>)
}
