package com.ss.android.ugc.aweme.commercialize.indicationlink

/** The video's play time (ms) that the link follows; [needsReset] ends the tracking. */
class TrackTimeInfo(val time: Int, val needsReset: Boolean = false)
