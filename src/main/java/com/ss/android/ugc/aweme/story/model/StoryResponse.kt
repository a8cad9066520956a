/*
 * A page of the story feed as Gson reads it: the users' stories, the cursor for the next request,
 * and whether more pages follow.
 */
package com.ss.android.ugc.aweme.story.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.story.api.model.UserStory

/** A page of users' stories. */
open class StoryResponse {
    @SerializedName("user_story_list")
    var userStoryList: List<UserStory>? = null

    @SerializedName("cursor")
    var cursor: Long = 0

    @SerializedName("has_more")
    var hasMore: Boolean = false
}
