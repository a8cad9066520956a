/*
 * Loads an ad's xpath url into a web view and tracks the attempt. xpathDirect builds the url from
 * the xpath and the ad id, passes it to the URL interceptor, then loads it in the web view.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import android.text.TextUtils;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.ad.utils.AdUtils;
import com.ss.android.ugc.aweme.commercialize.utils.AdStatHelper;
import com.ss.android.ugc.aweme.crossplatform.params.base.CrossPlatformParams;
import com.ss.android.ugc.aweme.lancet.UrlInterceptor;

/**
 * 直发逻辑处理
 *
 */
public class XpathBusiness extends Business {
    public static ChangeQuickRedirect quickRedirect;

    XpathBusiness(BusinessProviderImpl host) {
        super(host);
    }

    public void xpathDirect(CrossPlatformParams crossPlatformParams, final WebView mWebView) {
        if (PatchProxy.proxy(new Object[]{crossPlatformParams, mWebView}, this, quickRedirect, false, 80460).isSupported) {
            return;
        }
        if (crossPlatformParams == null) {
            return;
        }
        final long adId = crossPlatformParams.adInfo.adId;
        final String xpath = crossPlatformParams.adInfo.xpath;
        // A url is built only for an ad id above zero with a nonempty xpath; for example, adId 0
        // loads nothing.
        if (adId > 0 && !TextUtils.isEmpty(xpath)) {
            final String url = AdUtils.getXpathUrl(xpath, adId);

            if (!TextUtils.isEmpty(url) && mWebView != null) {
                // A patch registered on XpathBusiness$1 can take over the intercept-and-load step.
                if (!PatchProxy.proxy(new Object[]{mWebView, url}, null, XpathBusiness$1.quickRedirect, true, 80459).isSupported) {
                    UrlInterceptor.intercept(url);
                    mWebView.loadUrl(url);
                }
            }
        }
        // The tracker is called even when nothing was loaded, with adId and xpath as read, which
        // may be 0 and empty; only null params return before this point.
        AdStatHelper.tracker.trackXpath(adId, xpath);
    }
}
