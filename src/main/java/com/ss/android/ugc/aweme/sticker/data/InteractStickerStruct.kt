package com.ss.android.ugc.aweme.sticker.data

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import java.io.Serializable

/**
 * An interactive sticker of a video (vote, POI, commerce, comment or donation): its type, its
 * place among the video's stickers, its track over the video's time (a JSON list of
 * NormalTrackTimeStamp), and the data of its kind (the place, the vote, a commerce sticker's
 * attributes as JSON).
 */
class InteractStickerStruct : Serializable {
    @SerializedName("type")
    var type: Int = 0

    @SerializedName("index")
    var index: Int = 0

    @SerializedName("track_info")
    var trackList: String? = null

    @SerializedName("poi_info")
    var poiStruct: PoiStruct? = null

    @SerializedName("vote_info")
    var voteStruct: VoteStruct? = null

    @SerializedName("attr")
    var attr: String? = null
}
