package com.ss.android.ugc.aweme.commercialize.service

import com.ss.android.ugc.aweme.commercialize.depend.AdDependCallback

/** The similar-ad service: the app hands it the cards' depend at start. */
interface IAdSimilarAdvertService {
    fun init(depend: AdDependCallback)
}
