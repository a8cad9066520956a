package com.ss.android.ugc.aweme.anchor

/** Hears the cursor (link to the next page) that a refreshed anchor list brought. */
interface LinkCallback {
    fun onLinkReceived(cursor: String)
}
