package com.ss.android.ugc.aweme.commercialize.egg.impl.service

import com.ss.android.ugc.aweme.commercialize.egg.impl.depend.CommerceEggDependHolder
import com.ss.android.ugc.aweme.commercialize.egg.service.ICommerceEggService
import com.ss.android.ugc.aweme.commercialize.egg.webview.EggManager

/** The egg service: its depend is kept where the egg pages read it (CommerceEggDependHolder). */
class CommerceEggServiceImpl private constructor() : ICommerceEggService {
    override fun init(depend: EggManager) {
        CommerceEggDependHolder.commerceEggDepend = depend
    }

    companion object {
        private val INSTANCE = CommerceEggServiceImpl()

        /** The one service of the app (built in, so the plugin flag is not used). */
        @JvmStatic
        fun createICommerceEggServicebyMonsterPlugin(flag: Boolean): ICommerceEggService = INSTANCE
    }
}
