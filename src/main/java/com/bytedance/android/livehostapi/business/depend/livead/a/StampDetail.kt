/*
 * Gson model for a stamp sent in a save request: id, type, title, screenshot URI and start page
 * URL.
 */
package com.bytedance.android.livehostapi.business.depend.livead.a

import com.google.gson.annotations.SerializedName

class StampDetail {
    @SerializedName("id")
    var stampId: String = ""
        set(value) {
            field = value
        }

    @JvmField
    @SerializedName("type")
    var stampType: Long = 0

    @SerializedName("title")
    var title: String = ""
        set(value) {
            field = value
        }

    @SerializedName("screen_shot_uri")
    var screenShotUri: String = ""
        set(value) {
            field = value
        }

    @SerializedName("start_page_url")
    var startPageUrl: String = ""
        set(value) {
            field = value
        }
}
