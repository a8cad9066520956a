package com.ss.android.ugc.aweme.sticker.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A vote sticker's vote: its id and question, handed to the vote detail page.
 */
class VoteStruct : Serializable {
    @SerializedName("vote_id")
    var voteId: Long = 0

    @SerializedName("question")
    var question: String? = null
}
