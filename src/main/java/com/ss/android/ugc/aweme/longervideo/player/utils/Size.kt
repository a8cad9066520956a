/*
 * A mutable pixel width and height pair with value-based equality.
 */
package com.ss.android.ugc.aweme.longervideo.player.utils

data class Size constructor(var width: Int, var height: Int)
