package com.ss.android.ugc.aweme.commercialize.egg.service

import com.ss.android.ugc.aweme.commercialize.egg.webview.EggManager

/** The commercial easter egg service: the app hands it the egg depend at start. */
interface ICommerceEggService {
    fun init(depend: EggManager)
}
