package com.ss.android.ugc.aweme.commercialize.utils

/** The ad helpers that other modules ask for: the star-atlas tag of a video. */
interface AdUtilsService {
    fun getStarAtlasTagLabel(starStatus: Int): String
}
