package com.ss.android.ugc.aweme.flutter_api

import android.content.Context
import com.ss.android.downloadad.api.AdWebViewDownloadManager
import com.ss.android.downloadlib.TTDownloader

/**
 * What the Flutter plugin's landing pages ask of the app: the phone's masked number and token, the
 * downloaders, the plugin's native libraries and version, and the opening of ad links and routes.
 */
interface IFlutterDepend {
    fun requestPhoneMask(callback: GetPhoneInfoCallback)

    fun requestPhoneToken(callback: GetPhoneInfoCallback)

    fun getDownloader(): TTDownloader?

    fun getWebViewDownloadManager(): AdWebViewDownloadManager?

    fun loadLibrary(library: String)

    fun getNativeLibraryDir(version: Int): String?

    fun getInstalledPluginVersion(): Int

    fun handleAdLink(context: Context, mAdId: Long, logExtra: String, webUrl: String?, webTitle: String?, openUrl: String?): Boolean

    fun checkPluginInstalled(): Boolean

    fun openRoute(context: Context, url: String, params: Map<String, Any>?)
}
