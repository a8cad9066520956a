package com.ss.android.ugc.aweme.sticker.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An interactive sticker of a video (vote, POI, commerce, comment or donation): its type and its
 * place among the video's stickers.
 */
class InteractStickerStruct : Serializable {
    @SerializedName("type")
    var type: Int = 0

    @SerializedName("index")
    var index: Int = 0
}
