package com.ss.android.ugc.aweme.crossplatform

import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.brickinter.ISearchCrossPlatformService

/**
 * The app's Lynx channels are the folders of its assets' "lynx" folder; a channel exists when its
 * folder is there.
 */
class SearchCrossPlatformServiceImpl : ISearchCrossPlatformService {

    override fun checkIsExists(channel: String): Boolean {
        val assets = AppContextManager.INSTANCE.getApplicationContext().assets
        return assets.list("lynx")?.contains(channel) == true
    }

    companion object {
        private val INSTANCE = SearchCrossPlatformServiceImpl()

        @JvmStatic
        fun createISearchCrossPlatformServicebyMonsterPlugin(remote: Boolean): Any = INSTANCE
    }
}
