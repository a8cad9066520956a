package com.ss.android.ugc.aweme.ad.bridge

/** The ad landing pages' depends under the name the preload and Bullet kit files use: the ad hub. */
object AdLandPageDependManager {
    @JvmStatic
    fun inst(): AdServiceHub = AdServiceHub.getInstance()
}
