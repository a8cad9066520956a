package com.ss.android.ugc.aweme.ad.event

/**
 * int pair
 */
class IntPair(val first: Int, val second: Int) {}
