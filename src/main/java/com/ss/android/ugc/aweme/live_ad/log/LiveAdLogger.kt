package com.ss.android.ugc.aweme.live_ad.log

/** The host's name for the live ad logger (ad/AdLogger implements it). */
typealias LiveAdLogger = AdLogger
