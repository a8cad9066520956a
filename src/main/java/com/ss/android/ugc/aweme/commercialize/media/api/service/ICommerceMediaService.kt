package com.ss.android.ugc.aweme.commercialize.media.api.service

import com.ss.android.ugc.aweme.commercialize.media.api.callback.MediaApiCallback

/** The commercial media service: the app hands it its media API callback at start. */
interface ICommerceMediaService {
    fun init(callback: MediaApiCallback)
}
