/*
 * Runs the feed ad download button's press once. start tries the ad's app unless the options
 * forbid it, falls back to the download, logs one event and returns whether either one started.
 */
package com.ss.android.ugc.aweme.commercialize.utils.download

import android.content.Context
import com.ss.android.ugc.aweme.commercialize.log.AdLogger
import com.ss.android.ugc.aweme.commercialize.utils.AdBaseHelper

/** Starts a feed ad's download button: the ad's app when installed (unless forbidden), else its download. */
class AdDownloadLauncher private constructor(private val context: Context, private val params: AdDownloadLaunchParams) {
    fun start(): Boolean {
        // Short-circuits, so with forbiddenOpenThirdApp set, tryOpenApp is never called.
        val opened = !params.options.forbiddenOpenThirdApp && AdBaseHelper.tryOpenApp(context, params.aweme)
        // The download is tried only when the app did not open.
        val started = opened || AdBaseHelper.tryOpenDownload(context, params.aweme)
        // The event is sent even when nothing started; its label is then "click_start", as for a
        // download.
        AdLogger.createBuilder(params.logger.tag, if (opened) "open_url_app" else "click_start", params.aweme.awemeRawAd)
            .addParam("refer", params.logger.refer).send()
        return started
    }

    /**
     * create is the only way to build a launcher, since the constructor is private.
     */
    companion object {
        @JvmStatic
        fun create(context: Context, params: AdDownloadLaunchParams) = AdDownloadLauncher(context, params)
    }
}
