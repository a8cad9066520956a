package com.ss.android.ugc.aweme.longvideo

/** The episodes of a long video as its player goes through them. */
interface LongVideoDataSource {
    /** The playing episode's index, from 0. */
    fun getCurrentVideoSeq(): Int?
}
