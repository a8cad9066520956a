package com.ss.android.ugc.commercialize.base_runtime.jump

import android.content.Context
import android.content.Intent
import android.net.Uri

/** How the app carries out an ad's jumps; the app's jump service hands each jump action's call to it. */
interface AdJumpDepend {
    /** The deep link with its back URL (and the ad's video id). */
    fun buildJumpUrl(params: JumpParams): Uri

    fun handleMarketJump(context: Context, url: String, uri: Uri, params: JumpParams)

    /** The ad's app download, else its market page; false when neither applies. */
    fun tryDownloadOrMarket(context: Context, params: JumpParams): Boolean

    fun openSchemeUrl(context: Context, openUrl: String): Boolean

    fun isAppBrandSchema(openUrl: String): Boolean

    /** The ad's web page in the cross-platform container, with the ad's extras. */
    fun buildCrossPlatformIntent(context: Context, params: JumpParams): Intent

    fun openMiniApp(context: Context, url: String): Boolean

    /** Set once: told whether each click that it logs opened something. */
    fun registerLogFunction(logFunction: (Boolean) -> Unit)
}
