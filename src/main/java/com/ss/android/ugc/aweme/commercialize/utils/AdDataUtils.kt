package com.ss.android.ugc.aweme.commercialize.utils

import android.os.Bundle
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.CardStruct

/** Reads an ad's data for its views. */
object AdDataUtils {
    /** A video made as a star-atlas (sponsored creator) order, status 1, is tagged; others are not. */
    @JvmStatic
    fun getStarAtlasTagLabel(starStatus: Int): String =
        if (starStatus == 1) AppContextManager.getApplicationContext().getString(R.string.ad_star_atlas_tag) else ""

    /** The ad's web card (slot 5): the page that shows over the video's end. */
    @JvmStatic
    fun getCardStruct(aweme: Aweme?): CardStruct? = AdCardUtils.getCard5Struct(aweme)

    /** The bundle that an ad's web page loads with: the ad's ids and log extra. */
    @JvmStatic
    fun initAdWebPageBundle(aweme: Aweme?): Bundle = Bundle().apply {
        putString("aweme_id", aweme?.aid)
        putLong("ad_id", aweme?.awemeRawAd?.creativeId ?: 0L)
        putString("bundle_download_app_log_extra", aweme?.awemeRawAd?.logExtra)
    }

    /** The app ad's download URL, or null. */
    @JvmStatic
    fun getDownloadUrl(aweme: Aweme?): String? = aweme?.awemeRawAd?.downloadUrl
}
