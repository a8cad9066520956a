/*
 * Builds draw_ad events through AdLog. The two click logs submit with label click, one filled from
 * the raw ad and one from a creative id, log extra and refer. logEvent takes any label and sends
 * it with a context.
 */
package com.ss.android.ugc.aweme.ad.log

import android.content.Context
import com.ss.android.ugc.aweme.commercialize.log.AdLog
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

/** The feed ad's logs (tag draw_ad): its clicks and other events by label and refer. */
object AdLogHelper {
    @JvmStatic
    fun logClick(rawAd: AwemeRawAd?) {
        AdLog.get().tag("draw_ad").label("click").setRawAd(rawAd).submit()
    }

    @JvmStatic
    fun logClickWithRefer(creativeId: String?, refer: String, logExtra: String?) {
        AdLog.get().tag("draw_ad").label("click").value(creativeId).logExtra(logExtra).refer(refer).submit()
    }

    fun logEvent(context: Context?, aweme: Aweme?, label: String, refer: String?) {
        AdLog.get().tag("draw_ad").label(label).refer(refer).setAweme(aweme).send(context)
    }
}
