/*
 * Prepares inputs for the host's web container. getCommonAdWebBundle turns an AdInfo into a Bundle
 * of ad and download extras, and getWebView wraps an activity, such a bundle and a lifecycle owner
 * in a MiniAppWebView.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.ss.android.ugc.aweme.miniapp_api.depend.IWebDepend
import com.ss.android.ugc.aweme.miniapp_api.listener.IWebView
import com.ss.android.ugc.aweme.miniapp_api.listener.IWebViewStatus
import com.ss.android.ugc.aweme.miniapp_api.model.AdInfo

/**
 * Web容器 能力相关操作
 * 实现[IWebDepend.getCommonAdWebBundle]
 * 实现[IWebDepend.getWebView]
 */
internal class WebDependImpl : IWebDepend {

    override fun getCommonAdWebBundle(info: AdInfo?): Bundle? {
        info ?: return null
        val bundle = Bundle()
        bundle.putLong("ad_id", info.creativeId)
        // The same creativeId is stored twice: as a Long under ad_id and as a String under
        // aweme_creative_id, so 123 becomes 123L and "123".
        bundle.putString("aweme_creative_id", info.creativeId.toString())
        bundle.putString("bundle_download_app_log_extra", info.logExtra)
        // The download keys, including the bundle_is_from_app_ad flag, are added only when
        // downloadUrl is neither null nor empty. Otherwise the bundle holds just the three ad
        // keys.
        if (!TextUtils.isEmpty(info.downloadUrl)) {
            bundle.putString("bundle_download_url", info.downloadUrl)
            bundle.putBoolean("bundle_is_from_app_ad", true)
            bundle.putString("aweme_package_name", info.packageName)
            bundle.putString("bundle_download_app_name", info.appName)
        }
        return bundle
    }

    override fun getWebView(
        activity: Activity?,
        bundle: Bundle?,
        lifecycleOwner: LifecycleOwner?,
        status: IWebViewStatus?
    ): IWebView? {
        // A null activity, bundle or lifecycle owner yields null instead of a view. Only status
        // may be null, and it is passed through unchanged.
        activity ?: return null
        bundle ?: return null
        lifecycleOwner ?: return null
        return MiniAppWebView(activity, bundle, lifecycleOwner, status)
    }
}
