package com.ss.android.ugc.aweme.discover.lynx.delegate

import com.ss.android.ugc.aweme.discover.model.SearchObserver
import org.json.JSONObject

/** Tells a card's page of each new search state: searchStateChange {state}. */
class SearchStateCallback(private val delegate: SearchBulletDelegate) : SearchObserver.Listener {
    override fun onStateChanged(state: Int) {
        delegate.handleBulletStatus("searchStateChange", JSONObject().put("state", state))
    }
}
