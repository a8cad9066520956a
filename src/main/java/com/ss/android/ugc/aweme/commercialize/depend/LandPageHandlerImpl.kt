package com.ss.android.ugc.aweme.commercialize.depend

import android.content.Context
import com.bytedance.ies.ugc.aweme.plugin.service.IPluginService
import com.ss.android.ugc.aweme.commercialize.utils.AdBaseHelper
import com.ss.android.ugc.aweme.landpage.service.handler.LandPageHandler
import com.ss.android.ugc.aweme.plugin.PluginService

/**
 * The ad hub's land-page handler. A landing-page plugin is installed as the app's plugin manager
 * says, and its libraries load through it; an ad's links open through the app's routes and web page.
 */
class LandPageHandlerImpl : LandPageHandler {
    private val plugins get() = PluginService.createIPluginServicebyMonsterPlugin(false) as IPluginService

    override fun isPluginInstalled(pluginPackage: String): Boolean = plugins.checkPluginInstalled(pluginPackage)

    override fun getPluginVersion(pluginPackage: String): Int = 0

    override fun getNativeLibraryDir(pluginPackage: String, version: Int): String? = null

    override fun loadLibrary(pluginPackage: String, library: String) {
        if (!plugins.loadLibrary(pluginPackage, library)) {
            throw UnsatisfiedLinkError("plugin $pluginPackage has no library $library")
        }
    }

    override fun handleAdLink(context: Context, adId: Long, logExtra: String, webUrl: String?, webTitle: String?, openUrl: String?): Boolean =
        AdBaseHelper.openUrl(context, openUrl, true) || AdBaseHelper.openWebUrl(context, webUrl, webTitle)

    override fun openSchema(context: Context, url: String, newTask: Boolean): Boolean = AdBaseHelper.openUrl(context, url, newTask)

    override fun openWebUrl(context: Context, url: String, title: String?): Boolean = AdBaseHelper.openWebUrl(context, url, title)
}
