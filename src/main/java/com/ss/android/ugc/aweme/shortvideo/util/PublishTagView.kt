package com.ss.android.ugc.aweme.shortvideo.util

/** Told of the hot spots fetched for the video being published, or of the fetch's failure. */
interface PublishTagView {
    fun onResponse(response: SentenceResponse)

    fun onError(e: Throwable)
}
