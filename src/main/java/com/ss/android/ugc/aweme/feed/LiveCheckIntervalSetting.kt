package com.ss.android.ugc.aweme.feed

/** The setting live_check_interval: how often a live card may ask again whether its room is live. */
object LiveCheckIntervalSetting
