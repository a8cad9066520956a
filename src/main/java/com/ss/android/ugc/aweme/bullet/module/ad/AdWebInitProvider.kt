package com.ss.android.ugc.aweme.bullet.module.ad

import com.ss.android.ugc.aweme.bullet.module.base.BaseBulletModuleProperties

/**
 * An ad landing page's init parameters, read from its Bundle or Uri under the keys of the ad's page
 * extras (AdJumpHandler's): the ad, its app's download (an app ad's through the TT downloader, any
 * other through the web view's manager; the download bar) and its deep link.
 */
class AdWebInitProvider : BaseBulletModuleProperties() {
    val adId = param("ad_id", Long::class.javaObjectType)
    val adIdString = param("ad_id", String::class.java)
    private val extraValue = param("ext_value", Long::class.javaObjectType)
    private val logExtra = param("bundle_download_app_log_extra", String::class.java)
    val appIcon = param("app_icon", String::class.java)
    val downloadUrl = param("bundle_download_url", String::class.java)
    val appName = param("bundle_download_app_name", String::class.java)
    val appEventType = param("app_event_type", Int::class.javaObjectType)
    val quickAppUrl = param("bundle_ad_quick_app_url", String::class.java)
    val linkMode = param("bundle_link_mode", Int::class.javaObjectType)
    val autoOpen = param("auto_open", Boolean::class.javaObjectType)
    val adExtraData = param("aweme_json_extra", String::class.java)
    val packageName = param("aweme_package_name", String::class.java)
    val downloadMode = param("bundle_download_mode", Int::class.javaObjectType)
    val openUrl = param("bundle_open_url", String::class.java)
    val webUrl = param("bundle_web_url", String::class.java)
    val webTitle = param("bundle_web_title", String::class.java)
    val useTTDownloader = param("bundle_is_from_app_ad", Boolean::class.javaObjectType)
    val isCommentAd = param("is_comment_ad", Boolean::class.javaObjectType)
    val showDownloadBar = param("show_download_bar", Boolean::class.javaObjectType)
    val downloadImmediately = param("bundle_disable_download_dialog", Boolean::class.javaObjectType)

    fun getExtraValue(): Long = extraValue.value ?: 0L

    fun getLogExtra(): String? = logExtra.value
}
