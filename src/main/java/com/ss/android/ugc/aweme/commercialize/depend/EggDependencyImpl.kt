/*
 * Implements EggManager for ad eggs: it builds egg views, opens their links through the ad helpers
 * and logs a close event on release. Every method except getEggConfig first offers its arguments
 * to a PatchProxy hook. When that hook reports isSupported, the method returns the hook's result
 * or returns early instead of running its body. handleEggInfo reads the web URL, open URL and
 * title from the link info, tries the open URL first and falls back to the web page.
 */
package com.ss.android.ugc.aweme.commercialize.depend

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventParamsBuilder
import com.ss.android.ugc.aweme.commercialize.egg.config.EggConfig
import com.ss.android.ugc.aweme.commercialize.egg.material.EggMaterial
import com.ss.android.ugc.aweme.commercialize.egg.webview.CrossPlatformEggView
import com.ss.android.ugc.aweme.commercialize.egg.webview.EggManager
import com.ss.android.ugc.aweme.commercialize.log.AdLogManager
import com.ss.android.ugc.aweme.commercialize.model.AdLinkInfo
import com.ss.android.ugc.aweme.commercialize.utils.AdBaseHelper
import com.ss.android.ugc.aweme.commercialize.utils.AdClickHelper
import com.ss.android.ugc.aweme.commercialize.utils.AdUtils
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.MobClick

class EggDependencyImpl : EggManager {
    /**
     * Returns the config held by AdLogManager, cast to EggConfig.
     */
    override fun getEggConfig(): EggConfig = AdLogManager.eggConfig as EggConfig

    override fun createEggView(context: Context,
                               materialUrl: String
    ): EggMaterial {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, materialUrl), this, changeQuickRedirect, false, 72241)
        if (result.isSupported) {
            return result.result as EggMaterial
        }

        // Without a hook, the view is a CrossPlatformEggView built from the context and the
        // material URL.
        return CrossPlatformEggView(context, materialUrl)
    }

    override fun handleEggInfo(context: Context?,
                               linkInfo: AdLinkInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, linkInfo), this, changeQuickRedirect, false, 72240).isSupported) {
            return
        }
        // Each link info lookup and the final open call run behind their own patch hook.
        val webUrlResult = PatchProxy.proxy(arrayOf<Any?>(linkInfo), null, AdUtils.changeQuickRedirect, true, 75490)
        // When AdUtils.isEmpty reports the link info as empty, each of the three values becomes an
        // empty string instead of a field read.
        val webUrl: String? = if (webUrlResult.isSupported) {
            webUrlResult.result as String?
        } else if (AdUtils.isEmpty(linkInfo)) {
            ""
        } else {
            linkInfo!!.webUrl
        }
        val openUrlResult = PatchProxy.proxy(arrayOf<Any?>(linkInfo), null, AdUtils.changeQuickRedirect, true, 75460)
        val openUrl: String? = if (openUrlResult.isSupported) {
            openUrlResult.result as String?
        } else if (AdUtils.isEmpty(linkInfo)) {
            ""
        } else {
            linkInfo!!.openUrl
        }
        val webTitleResult = PatchProxy.proxy(arrayOf<Any?>(linkInfo), null, AdUtils.changeQuickRedirect, true, 75492)
        val webTitle: String? = if (webTitleResult.isSupported) {
            webTitleResult.result as String?
        } else if (AdUtils.isEmpty(linkInfo)) {
            ""
        } else {
            linkInfo!!.webTitle
        }
        // If this last hook handles the call, nothing is opened here. Otherwise the open URL is
        // tried with flag false, and only when that returns false is the web URL opened with its
        // title.
        if (!PatchProxy.proxy(arrayOf<Any?>(context, webUrl, openUrl, webTitle), null,
                        AdBaseHelper.changeQuickRedirect, true, 75644).isSupported
                && !AdBaseHelper.openUrl(context, openUrl, false)) {
            AdBaseHelper.openWebUrl(context, webUrl, webTitle)
        }
    }

    override fun canOpenEgg(context: Context?, webUrl: String, title: String): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, webUrl, title), this, changeQuickRedirect, false, 72239)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // Opens the web URL through AdClickHelper.openWebUrl rather than only checking, and
        // returns that call's result.
        return AdClickHelper.openWebUrl(context, webUrl, title)
    }

    override fun tryOpenEgg(context: Context?, openUrl: String, openFlag: Boolean): Boolean {
        // The flag reaches the hook as a byte, 1 for true and 0 for false. Without a hook, the URL
        // and the unchanged flag go to AdClickHelper.openUrl.
        val result = PatchProxy.proxy(arrayOf<Any?>(context, openUrl, (if (openFlag) 1 else 0).toByte()), this, changeQuickRedirect, false, 72238)
        if (result.isSupported) {
            return result.result as Boolean
        }

        return AdClickHelper.openUrl(context, openUrl, openFlag)
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72242).isSupported) {
            return
        }
        // Logs a result_ad event labelled close, with refer set to egg.
        EventLogger.onEvent(MobClick.obtain().setEventName("result_ad").setLabelName("close")
                .setJsonObject(EventParamsBuilder.newBuilder()
                        .param("refer", "egg")
                        .build()))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
