package com.ss.android.ugc.aweme.landpage.service.handler

import android.content.Context

/**
 * What the landing-page plugins (the Flutter landing page) ask of the app: their plugin's install
 * state and native libraries, and the opening of an ad's links.
 */
interface LandPageHandler {
    fun isPluginInstalled(pluginPackage: String): Boolean

    fun getPluginVersion(pluginPackage: String): Int

    fun getNativeLibraryDir(pluginPackage: String, version: Int): String?

    fun loadLibrary(pluginPackage: String, library: String)

    /** Opens the ad's deep link, else its web page; false when neither opens. */
    fun handleAdLink(context: Context, adId: Long, logExtra: String, webUrl: String?, webTitle: String?, openUrl: String?): Boolean

    fun openSchema(context: Context, url: String, newTask: Boolean): Boolean

    fun openWebUrl(context: Context, url: String, title: String?): Boolean
}
