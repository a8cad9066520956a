package com.ss.android.ugc.aweme.search.time

/**
 * Marker interface implemented by [TimeFormatterImpl].
 */
interface TimeFormatter
