package com.ss.android.ugc.aweme.services.publish

/** What is being published: a video or a photo set. */
enum class AVPublishContentType {
    Video,
    Photo,
}
