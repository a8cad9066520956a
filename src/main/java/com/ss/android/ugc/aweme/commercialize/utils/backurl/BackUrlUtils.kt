package com.ss.android.ugc.aweme.commercialize.utils.backurl

import android.net.Uri
import com.ss.android.ugc.aweme.commercialize.constants.CommercializeConst

/**
 * The back links of ads' deep links: an opened app comes back through the app's back URL (with the
 * tag of where the ad was); the config of the last one made is kept for that return.
 */
object BackUrlUtils {
    private const val PLACEHOLDER = "__back_url__"

    @Volatile
    @JvmStatic
    var lastConfig: BackUrlConfig? = null
        private set

    /** The deep link with its placeholder replaced by the encoded back URL; null when it has none. */
    @JvmStatic
    fun replaceBackUrl(openUrl: String, tag: String?): String? {
        if (!openUrl.contains(PLACEHOLDER)) return null
        val backUrl = Uri.parse(CommercializeConst.BackUrl.BASE_URL).buildUpon().appendQueryParameter("tag", tag.orEmpty()).toString()
        return openUrl.replace(PLACEHOLDER, Uri.encode(backUrl))
    }

    @JvmStatic
    fun saveConfig(config: BackUrlConfig) {
        lastConfig = config
    }
}
