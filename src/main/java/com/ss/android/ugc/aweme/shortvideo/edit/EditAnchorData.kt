package com.ss.android.ugc.aweme.shortvideo.edit

import com.google.gson.annotations.SerializedName

/** An anchor picked while editing: the mini app's id and the title shown for it. */
class EditAnchorData(
    @SerializedName("anchor_id") val anchorId: String? = null,
    @SerializedName("anchor_title") val anchorTitle: String? = null
)
