/*
 * Holds a challenge's id, name, profile image, guide text and open link, read from JSON through
 * Gson's SerializedName keys.
 */
package com.ss.android.ugc.aweme.sticker.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

import java.io.Serializable

class ChallengeInfo : BaseResponse(), Serializable {
    /**
     * Each field starts as an empty string, so a key missing from the JSON leaves "" rather than
     * null.
     */
    @SerializedName("challenge_id")
    val challengeId: String = ""
    @SerializedName("challenge_name")
    val challengeName: String = ""
    @SerializedName("profile_image")
    val profileImage: String = ""
    @SerializedName("guide_desc")
    val guideDesc: String = ""
    @SerializedName("open_url")
    val openUrl: String = ""
}
