package com.ss.android.ugc.aweme.commercialize.media.impl.service

import com.ss.android.ugc.aweme.commercialize.media.api.callback.MediaApiCallback
import com.ss.android.ugc.aweme.commercialize.media.api.service.ICommerceMediaService

/** The media service: keeps the app's media API callback. */
class CommerceMediaServiceImpl private constructor() : ICommerceMediaService {
    var callback: MediaApiCallback? = null
        private set

    override fun init(callback: MediaApiCallback) {
        this.callback = callback
    }

    companion object {
        private val INSTANCE = CommerceMediaServiceImpl()

        /** The one service of the app (built in, so the plugin flag is not used). */
        @JvmStatic
        fun createICommerceMediaServicebyMonsterPlugin(flag: Boolean): ICommerceMediaService = INSTANCE
    }
}
