package com.ss.android.ugc.aweme.commerce.service.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A goods page's user (the shop's owner) as its share card shows them. */
class CommerceUser : Serializable {
    @SerializedName("uid")
    var uid: String? = null
    @SerializedName("nickname")
    var nickname: String? = null
}
