package com.ss.android.ugc.aweme.story.api.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.profile.model.User

/** One user's stories in the story feed. */
class UserStory {
    @SerializedName("user")
    var user: User? = null
}
