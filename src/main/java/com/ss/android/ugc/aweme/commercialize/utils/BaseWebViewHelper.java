package com.ss.android.ugc.aweme.commercialize.utils;

import android.app.Activity;
import android.content.Context;

import com.ss.android.ugc.aweme.crossplatform.base.CrossPlatformHost;
import com.ss.android.ugc.aweme.crossplatform.business.AdWebStatBusiness;
import com.ss.android.ugc.aweme.crossplatform.business.BusinessManager;
import com.ss.android.ugc.aweme.crossplatform.business.BusinessProvider;
import com.ss.android.ugc.aweme.crossplatform.business.PreRenderWebViewBusiness;
import com.ss.android.ugc.aweme.crossplatform.params.base.CrossPlatformParams;
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebViewStatus;
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView;
import com.ss.android.ugc.aweme.crossplatform.view.WebViewHost;

/**
 * Shows a cross-platform page in a web view that lives inside another screen (a card, a sheet):
 * the page's status goes to the given listener, its URL is loaded, and its businesses are made for
 * it. Subclasses drive the page from the outer lifecycle.
 */
public class BaseWebViewHelper implements CrossPlatformHost {
    /** The activity that shows the page. */
    protected final Activity webContainer;
    /** The page's web view host; named so that subclasses call it as the host. */
    protected final WebViewHost WebViewHost;
    protected final CrossPlatformParams crossPlatformParams;
    protected final BusinessManager businessManager;
    private boolean active = true;

    public BaseWebViewHelper(Activity activity, WebViewHost host, SingleWebViewStatus status,
                             CrossPlatformParams crossPlatformParams) {
        this.webContainer = activity;
        this.WebViewHost = host;
        this.crossPlatformParams = crossPlatformParams;
        this.businessManager = new BusinessManager(this);
        if (host instanceof CrossPlatformWebView) {
            ((CrossPlatformWebView) host).setWebViewStatus(status);
            if (crossPlatformParams.baseInfo.url != null) {
                ((CrossPlatformWebView) host).loadUrl(crossPlatformParams.baseInfo.url);
            }
        }
    }

    /** The page's web view host. */
    public WebViewHost getWebView() {
        return WebViewHost;
    }

    public PreRenderWebViewBusiness getPreRenderBusiness() {
        return null;
    }

    /** The page shows or hides inside its screen (a sheet): its ad's show stats are logged. */
    public void onShow(boolean show) {
        AdWebStatBusiness statBusiness = businessManager.getBusiness(AdWebStatBusiness.class);
        if (show) {
            statBusiness.onPageShown();
        } else {
            statBusiness.onPageHidden(false);
        }
    }

    public void onPause() {
        WebViewHost.onPause(webContainer);
    }

    @Override
    public CrossPlatformParams getCrossPlatformParams() {
        return crossPlatformParams;
    }

    @Override
    public BusinessProvider getCrossPlatformBusiness() {
        return businessManager.getProvider();
    }

    @Override
    public Context getContext() {
        return webContainer;
    }

    @Override
    public boolean isPageActive() {
        return active && !webContainer.isFinishing();
    }

    @Override
    public void closePage() {
        active = false;
        WebViewHost.close();
    }
}
