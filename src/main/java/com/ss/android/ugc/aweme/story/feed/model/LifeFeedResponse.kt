package com.ss.android.ugc.aweme.story.feed.model

import com.ss.android.ugc.aweme.story.model.StoryResponse

/** A page of the life-story feed. */
class LifeFeedResponse : StoryResponse()
