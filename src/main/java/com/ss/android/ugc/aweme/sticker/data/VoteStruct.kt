package com.ss.android.ugc.aweme.sticker.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A vote sticker's vote: its id and question, its options, and the option the viewer voted for
 * (0 for none), handed to the vote detail page.
 */
class VoteStruct : Serializable {
    @SerializedName("vote_id")
    var voteId: Long = 0

    @SerializedName("question")
    var question: String? = null

    @SerializedName("options")
    var options: List<Option>? = null

    @SerializedName("selected_option_id")
    var selectedOptionId: Long = 0

    /** One answer of the vote and how many voted for it. */
    class Option : Serializable {
        @SerializedName("option_id")
        var optionId: Long = 0

        @SerializedName("option_text")
        var optionText: String? = null

        @SerializedName("vote_count")
        var voteCount: Long = 0
    }
}
