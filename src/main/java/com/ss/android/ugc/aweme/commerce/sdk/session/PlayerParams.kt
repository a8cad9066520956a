package com.ss.android.ugc.aweme.commerce.sdk.session

/** What a session's player is set up with: muted or not, and its cover and position hints. */
data class PlayerParams(val mute: Boolean = false, val coverHint: String? = null, val positionHint: String? = null)
