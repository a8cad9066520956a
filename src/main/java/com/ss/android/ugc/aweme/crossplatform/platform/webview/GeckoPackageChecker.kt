/*
 * Adapts the web layer's package activation check to GeckoClient by passing the access key
 * straight through, null included.
 */
package com.ss.android.ugc.aweme.crossplatform.platform.webview

import com.bytedance.ies.geckoclient.GeckoClient
import com.bytedance.ies.web.PackageActivationChecker

object GeckoPackageChecker : PackageActivationChecker {

    override fun isPackageActivated(accessKey: String?): Boolean {
        return GeckoClient.isPackageActivate(accessKey)
    }
}
