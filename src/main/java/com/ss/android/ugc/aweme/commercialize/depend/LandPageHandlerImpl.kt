package com.ss.android.ugc.aweme.commercialize.depend

import android.content.Context
import com.ss.android.ugc.aweme.commercialize.utils.AdBaseHelper
import com.ss.android.ugc.aweme.landpage.service.handler.LandPageHandler

/**
 * The ad hub's land-page handler. The landing-page plugins are downloaded plugins that this app
 * doesn't hold, so none is installed and no library of theirs loads; an ad's links open through the
 * app's routes and web page.
 */
class LandPageHandlerImpl : LandPageHandler {
    override fun isPluginInstalled(pluginPackage: String): Boolean = false

    override fun getPluginVersion(pluginPackage: String): Int = 0

    override fun getNativeLibraryDir(pluginPackage: String, version: Int): String? = null

    override fun loadLibrary(pluginPackage: String, library: String) {
        throw UnsatisfiedLinkError("plugin $pluginPackage is not installed: no $library")
    }

    override fun handleAdLink(context: Context, adId: Long, logExtra: String, webUrl: String?, webTitle: String?, openUrl: String?): Boolean =
        AdBaseHelper.openUrl(context, openUrl, true) || AdBaseHelper.openWebUrl(context, webUrl, webTitle)

    override fun openSchema(context: Context, url: String, newTask: Boolean): Boolean = AdBaseHelper.openUrl(context, url, newTask)

    override fun openWebUrl(context: Context, url: String, title: String?): Boolean = AdBaseHelper.openWebUrl(context, url, title)
}
