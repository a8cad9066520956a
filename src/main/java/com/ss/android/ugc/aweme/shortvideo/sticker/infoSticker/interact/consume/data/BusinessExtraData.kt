package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data

import com.google.gson.annotations.SerializedName

/** A commerce sticker's attributes: its sticker id and the link its pop-up opens first. */
class BusinessExtraData {
    @SerializedName("sticker_id")
    var stickerId: String? = null

    @SerializedName("schema_url_open_first")
    var schemaUrlOpenFirst: String? = null
}
