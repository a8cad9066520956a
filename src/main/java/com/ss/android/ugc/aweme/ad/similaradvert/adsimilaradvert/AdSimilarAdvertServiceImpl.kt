package com.ss.android.ugc.aweme.ad.similaradvert.adsimilaradvert

import com.ss.android.ugc.aweme.ad.similaradvert.SimilarAdDependencyHolder
import com.ss.android.ugc.aweme.commercialize.depend.AdDependCallback
import com.ss.android.ugc.aweme.commercialize.service.IAdSimilarAdvertService

/** The similar-ad service: its depend goes where the cards and requests read it (SimilarAdDependencyHolder). */
class AdSimilarAdvertServiceImpl private constructor() : IAdSimilarAdvertService {
    override fun init(depend: AdDependCallback) {
        SimilarAdDependencyHolder.setDependency(depend)
    }

    companion object {
        private val INSTANCE = AdSimilarAdvertServiceImpl()

        /** The one service of the app (built in, so the plugin flag is not used). */
        @JvmStatic
        fun createIAdSimilarAdvertServicebyMonsterPlugin(flag: Boolean): IAdSimilarAdvertService = INSTANCE
    }
}
