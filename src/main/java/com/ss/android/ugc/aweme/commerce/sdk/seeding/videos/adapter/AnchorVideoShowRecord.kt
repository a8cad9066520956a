package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter

/** The aids whose cell has been shown once, so that a first show is reported once per video. */
internal object AnchorVideoShowRecord {
    val shownAids = HashSet<String>()
}
