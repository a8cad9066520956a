/*
 * Pairs a JSON parameter object with an integer event code.
 */
package com.ss.android.ugc.aweme.ad.event

import org.json.JSONObject

class AdEventParams(val params: JSONObject, val eventCode: Int) {
    companion object
}
