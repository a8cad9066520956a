/*
 * Decides whether an ad landing page may follow a jump to a mini-app schema. It blocks the jump,
 * with a toast and a logged event, unless the URL starts with a configured prefix. Blocking is
 * only considered when the settings switch is on and the container carries a positive ad duration;
 * every other case returns true.
 */
package com.ss.android.ugc.aweme.crossplatform.platform.webview

import android.text.TextUtils
import android.view.View
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformContainer
import com.ss.android.ugc.aweme.global.config.settings.SettingsReader
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.miniapp_api.Utils
import com.bytedance.ies.MissingValueException
import com.bytedance.ies.dmt.ui.toast.ToastHelper
import java.util.regex.Pattern

class AdLandingPageJumpGuard {
    companion object {
        fun shouldAllowAdJump(url: String?, container: CrossPlatformContainer?, adSchema: String?, webView: View): Boolean {
            // A missing config value counts as the switch being off; other exceptions from the
            // settings reader are not caught here.
            val allowJumpControlEnable = try {
                SettingsReader.get().adLandingPageConfig.allowJumpControlEnable
            } catch (e: MissingValueException) {
                false
            }
            // A null container, params chain or duration gives 0, so the page is not treated as an
            // ad page.
            val isAdPage = (container?.crossPlatformParams?.adParams?.adDuration ?: 0L) > 0
            val isBlockingScene = allowJumpControlEnable && isAdPage
            val isMiniAppAdJump = Utils.isAppBrandSchema(adSchema)
            if (!isBlockingScene) {
                return true
            } else {
                if (isMiniAppAdJump) {
                    var isAllowJump = false
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            val allowJumpList = SettingsReader.get().adLandingPageConfig.allowJumpList
                            isAllowJump =  allowJumpList.any { url?.startsWith(it) == true }
                        } catch (e: MissingValueException) {
                            isAllowJump = false
                        }
                    }
                    if (isAllowJump) {
                        return true
                    } else {
                        // 跳转被拦截时的提示文案资源
                        ToastHelper.makeText(webView.context, R.string.ad_landing_jump_blocked).show()
                        var baseUrl = ""
                        if (!TextUtils.isEmpty(url)) {
                            val pattern = Pattern.compile("[a-zA-Z]+://[^/]+/")
                            val matcher = pattern.matcher(url)
                            if (matcher.find()) {
                                baseUrl = matcher.group()
                            }
                        }
                        EventLogger.log("mp_block_h5_local_schema", EventBuilder.newBuilder()
                                .addParam("url", url)
                                .addParam("domain", baseUrl)
                                .addParam("schema", adSchema)
                                .addParam("ad_id", container?.crossPlatformParams?.adParams?.adId)
                                .params
                        )
                        return false
                    }
                } else {
                    return true
                }
            }
        }
    }
}
