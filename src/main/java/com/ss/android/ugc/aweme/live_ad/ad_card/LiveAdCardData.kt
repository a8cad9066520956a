/*
 * Holds a card-data result code with an optional JSON extra payload.
 */
package com.ss.android.ugc.aweme.live_ad.ad_card

import org.json.JSONObject

class LiveAdCardData(val code: Int,
                     val extra: JSONObject?) {

    companion object LiveAdCardDataFactory
}
