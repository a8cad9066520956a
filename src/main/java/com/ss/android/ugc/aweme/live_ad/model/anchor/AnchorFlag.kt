package com.ss.android.ugc.aweme.live_ad.model.anchor

class AnchorFlag(value: Boolean) {
    // Always set, whatever is passed in.
    val value: Boolean = true
}
