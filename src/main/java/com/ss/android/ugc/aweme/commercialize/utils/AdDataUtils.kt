package com.ss.android.ugc.aweme.commercialize.utils

import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.R

/** Reads an ad's data for its views. */
object AdDataUtils {
    /** A video made as a star-atlas (sponsored creator) order, status 1, is tagged; others are not. */
    @JvmStatic
    fun getStarAtlasTagLabel(starStatus: Int): String =
        if (starStatus == 1) AppContextManager.getApplicationContext().getString(R.string.ad_star_atlas_tag) else ""
}
