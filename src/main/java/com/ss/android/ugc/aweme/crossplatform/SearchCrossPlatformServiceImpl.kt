package com.ss.android.ugc.aweme.crossplatform

import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.newmedia.BaseAppData
import com.ss.android.ugc.aweme.brickinter.ISearchCrossPlatformService
import com.ss.android.ugc.aweme.web.GeckoClientHolder

/**
 * The app's Lynx channels are the folders of its assets' "lynx" folder and the channels of its
 * offline packages (where BulletLoaderFactory finds a page's bundle); a channel exists when its
 * folder is there.
 */
class SearchCrossPlatformServiceImpl : ISearchCrossPlatformService {

    override fun checkIsExists(channel: String): Boolean {
        val assets = AppContextManager.INSTANCE.getApplicationContext().assets
        if (assets.list("lynx")?.contains(channel) == true) return true
        val offline = GeckoClientHolder.getInstance(true).getClient(BaseAppData.inst().offlineConfig.geckoConfig)
        return channel.isNotEmpty() && offline?.getChannelDir(channel)?.isDirectory == true
    }

    companion object {
        private val INSTANCE = SearchCrossPlatformServiceImpl()

        @JvmStatic
        fun createISearchCrossPlatformServicebyMonsterPlugin(remote: Boolean): Any = INSTANCE
    }
}
