/*
 * Builds a page in onViewCreated: it takes over a web view preloaded for the page's URL or makes a
 * new one, puts it in the fragment's web container, and loads the URL only when the view was not
 * preloaded. The web callbacks for start, finish and error drive the progress view, the load
 * observers, the share refresh and the DouPlus monitor business. Host lifecycle events come in
 * through DefaultLifecycleObserver and go to the protected onResume, onPause and onDestroy, which
 * track whether the page is active and pass each event to the lifecycle listeners. onViewCreated
 * must run first: webView, progressView and sharePopupHelper stay null until then, and
 * handleOption uses sharePopupHelper without a check.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import com.meituan.robust.ChangeQuickRedirect;
import androidx.fragment.app.FragmentActivity;
import com.ss.android.ugc.aweme.crossplatform.preload.PreloadManager;
import com.ss.android.ugc.aweme.crossplatform.preload.PreloadReleaseObserver;
import com.ss.android.ugc.aweme.crossplatform.view.LoadObserver;
import com.ss.android.ugc.aweme.crossplatform.view.LoadStatusNotifier;
import com.ss.android.ugc.aweme.crossplatform.view.PreloadableWebView;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.activity.ActivityLifecycleListener;
import com.ss.android.ugc.aweme.crossplatform.base.CrossPlatformUtils;
import com.ss.android.ugc.aweme.crossplatform.business.BusinessProvider;
import com.ss.android.ugc.aweme.crossplatform.business.DouPlusMonitorBusiness;
import com.ss.android.ugc.aweme.crossplatform.business.XpathBusiness;
import com.ss.android.ugc.aweme.crossplatform.params.base.CrossPlatformParams;
import com.ss.android.ugc.aweme.crossplatform.platform.webview.AdLandingPageJumpGuard;
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebViewStatus;
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer;
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView;
import com.ss.android.ugc.aweme.crossplatform.view.WebViewCallbacks;
import com.ss.android.ugc.aweme.crossplatform.view.WebViewHost;
import com.ss.android.ugc.aweme.miniapp_api.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * The container of a cross-platform page: the page view over Android's WebView, the page's
 * businesses (xpath direct load, wallet) and the host activity's lifecycle.
 */
public class MixActivityContainer extends AbsActivityContainer implements DefaultLifecycleObserver, SingleWebViewStatus {
    protected final Activity hostActivity;
    protected final CrossPlatformParams params;
    protected final BusinessProvider crossPlatformBusiness;
    public Bundle arguments;
    private final List<ActivityLifecycleListener> lifecycleListeners = new ArrayList<>();
    public static ChangeQuickRedirect quickRedirect;
    /**
     * When set, closePage runs this instead of finishing the host activity; setFinishCallback sets
     * it, and so can code in this package.
     */
    Runnable finishCallback;
    /** How the page was closed, for its close log (e.g. "click_button"). */
    String closeMethod;
    private SharePopupHelper sharePopupHelper;
    /** The title bar's close and finish actions on this page. */
    public final TitleBarCallback titleBarCallback = new TitleBarCallback(this);
    private CrossPlatformWebView webView;
    private View progressView;
    /**
     * True from onResume until onPause, and false before the first resume.
     */
    private boolean pageActive;
    /**
     * Tells each observer added by addLoadObserver about LOAD_START in onPageStarted and
     * LOAD_FINISH in onPageFinished.
     */
    private final LoadStatusNotifier loadStatusNotifier = new LoadStatusNotifier();

    public MixActivityContainer(Activity hostActivity, CrossPlatformParams params) {
        this.hostActivity = hostActivity;
        this.params = params;
        this.crossPlatformBusiness = BusinessProvider.BusinessProviderFactory.create(this);
    }

    /** Puts the page into the fragment's view and loads it. */
    public void onViewCreated(View view) {
        progressView = view.findViewById(R.id.cross_platform_progress);
        sharePopupHelper = new SharePopupHelper(hostActivity, this);
        // A web view preloaded for this URL is taken over; it is given up when the activity goes.
        PreloadableWebView preloaded = PreloadManager.INSTANCE.getPreloadedView(params.baseInfo.url);
        // A preloaded view is used only when the host is a FragmentActivity, because the release
        // observer needs that activity's lifecycle; otherwise a new view is made even if one was
        // preloaded.
        if (preloaded != null && hostActivity instanceof FragmentActivity) {
            preloaded.mFromPreload = true;
            PreloadReleaseObserver releaseObserver = new PreloadReleaseObserver();
            releaseObserver.activity = (FragmentActivity) hostActivity;
            // The observer is given the same URL the view was looked up by, so it can give up that
            // view when the activity's lifecycle ends.
            releaseObserver.setUrl(params.baseInfo.url);
            ((FragmentActivity) hostActivity).getLifecycle().addObserver(releaseObserver);
            webView = preloaded;
        } else {
            webView = new CrossPlatformWebView(hostActivity);
        }
        webView.setWebViewStatus(this);
        ((ViewGroup) view.findViewById(R.id.cross_platform_web_container)).addView(webView);
        // This passes the params' title; a null title leaves the activity's title as it is, and
        // the progress flag is not used by setTitle.
        setTitle(params.baseInfo.title, params.baseInfo.showProgressBar);
        CrossPlatformUtils.prepareGameCenter(params.baseInfo.url, webView.getLayer(CrossPlatformWebLayer.class));
        // Only a view that did not come from preload loads the URL here; a preloaded view is left
        // as it is.
        if (!PreloadManager.INSTANCE.isFromPreload(webView)) {
            loadUrl(params.baseInfo.url);
        }
        // The xpath business gets the inner Android WebView from the page's web layer, not the
        // wrapper view.
        crossPlatformBusiness.getBusiness(XpathBusiness.class)
                .xpathDirect(params, webView.getLayer(CrossPlatformWebLayer.class).getWebView());
        // The wallet parameters are handed over before the share and download set-ups run; those
        // are empty hooks here that subclasses fill in.
        crossPlatformBusiness.onPayParams(params);
        initShareBusiness();
        initDownloadBusiness();
        bindDownloadBusiness();
    }

    /** Sets up the page's sharing; a container that shares overrides it. */
    public void initShareBusiness() {
    }

    /** Brings the page's share state up to the page now shown. */
    public void refreshShareBusiness() {
    }

    /** Sets up the page's download button; a container with one overrides it. */
    public void initDownloadBusiness() {
    }

    public void bindDownloadBusiness() {
    }

    /** Shares the page now shown. */
    public void shareCurrentUrl() {
    }

    /** Whether the page may be shared: unless it was opened with hide_share. */
    public boolean isShareEnabled() {
        Bundle bundle = params.extras.bundle;
        Object hide = bundle == null ? null : bundle.get("hide_share");
        // The check is exact and case-sensitive: hide_share of "1" or "true" gives false, while
        // "0", "TRUE" or a missing key gives true.
        return hide == null || !("1".equals(hide.toString()) || "true".equals(hide.toString()));
    }

    public BusinessProvider getCrossPlatformBusiness() {
        return crossPlatformBusiness;
    }

    @Override
    public CrossPlatformParams getCrossPlatformParams() {
        return params;
    }

    @Override
    public Context getContext() {
        return hostActivity;
    }

    @Override
    public boolean isPageActive() {
        return pageActive;
    }

    @Override
    public void closePage() {
        // Finishes the host activity only when no finish callback was set.
        if (finishCallback != null) {
            finishCallback.run();
        } else {
            hostActivity.finish();
        }
    }

    @Override
    public SingleWebViewStatus getWebView() {
        // The container itself serves as the page's SingleWebViewStatus.
        return this;
    }

    @Override
    public WebViewHost getTitleBar() {
        return webView;
    }

    @Override
    public void loadUrl(String url) {
        // Before onViewCreated, or for a null URL, the call does nothing.
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    /** Reloads the page. */
    public void refresh() {
        if (webView != null) {
            webView.getLayer(CrossPlatformWebLayer.class).getWebView().reload();
        }
    }

    @Override
    public void setTitle(CharSequence title, boolean boolShowProgress) {
        if (title != null) {
            hostActivity.setTitle(title);
        }
    }

    @Override
    public void showLoading() {
        // The progress view appears only when the params ask for a progress bar; hideLoading hides
        // it either way.
        if (progressView != null && params.baseInfo.showProgressBar) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        showLoading();
        loadStatusNotifier.notifyStatus(LoadStatusNotifier.LoadStatus.LOAD_START);
        crossPlatformBusiness.getBusiness(DouPlusMonitorBusiness.class).onPageStarted(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        crossPlatformBusiness.getBusiness(DouPlusMonitorBusiness.class).reportError(errorCode, failingUrl);
    }

    /** The observer hears each start and finish of the page's loads. */
    public void addLoadObserver(LoadObserver observer) {
        loadStatusNotifier.addObserver(observer);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        hideLoading();
        // With useWebViewTitle, the document's title replaces the one set in onViewCreated once
        // each load finishes.
        if (params.baseInfo.useWebViewTitle) {
            setTitle(view.getTitle(), false);
        }
        // Load observers hear of the finish before the share state is refreshed and the monitor
        // business is told.
        loadStatusNotifier.notifyStatus(LoadStatusNotifier.LoadStatus.LOAD_FINISH);
        refreshShareBusiness();
        crossPlatformBusiness.getBusiness(DouPlusMonitorBusiness.class).onPageFinished(view, url);
    }

    /** A mini-app jump from an ad page goes through the ad jump guard, which may block it. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL. That happens only for a mini-app
        // schema URL that the guard refuses, judged on the page's current URL; every other URL
        // returns false and loads as usual.
        return Utils.isAppBrandSchema(url)
                && !AdLandingPageJumpGuard.Companion.shouldAllowAdJump(view.getUrl(), this, url, view);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        onResume();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        onPause();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        onDestroy();
    }

    /** Back on the page goes back in its history, then closes it. */
    @Override
    public void onBackPressed() {
        // The inner WebView's history is used, so back steps through the pages visited inside the
        // web view before the page is closed.
        WebView view = webView == null ? null : webView.getLayer(CrossPlatformWebLayer.class).getWebView();
        if (view != null && view.canGoBack()) {
            view.goBack();
        } else {
            closePage();
        }
    }

    /** A page coming back (from the wallet's verification...) goes on with its wallet step. */
    @Override
    protected void onResume() {
        // The page is marked active first, then the wallet is synced before the listeners hear of
        // the resume.
        pageActive = true;
        crossPlatformBusiness.syncWallet();
        // The listeners are iterated over a copy, so a listener may remove itself during the
        // callback without breaking the loop.
        for (ActivityLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onActivityResumed();
        }
    }

    @Override
    protected void onPause() {
        pageActive = false;
        for (ActivityLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onActivityPaused();
        }
    }

    @Override
    public void onDestroy() {
        for (ActivityLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onActivityDestroyed();
        }
        // The listeners are cleared after they hear of the destroy, so none of them is called
        // again; then the inner WebView is destroyed.
        lifecycleListeners.clear();
        if (webView != null) {
            webView.getLayer(CrossPlatformWebLayer.class).getWebView().destroy();
        }
    }

    /**
     * Configuration changes are ignored, and the page view is kept as it is.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void addLifecycleListener(ActivityLifecycleListener listener) {
        // Duplicates are kept, so a listener added twice hears each event twice;
        // removeLifecycleListener takes out only one copy.
        lifecycleListeners.add(listener);
    }

    @Override
    public void removeLifecycleListener(ActivityLifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    @Override
    public void setFinishCallback(Runnable task) {
        finishCallback = task;
    }

    @Override
    protected boolean isContainerReady() {
        // Ready once onViewCreated has set the web view.
        return webView != null;
    }

    @Override
    protected <T extends WebViewCallbacks> T findComponent(Class<T> cls) {
        // No component is ever found here, since this always returns null.
        return null;
    }

    @Override
    public boolean handleOption(String key, int type) {
        // Hides the share menu item for the key and type, and always reports the option as
        // handled; onViewCreated must have run first.
        sharePopupHelper.hideMenuItem(key, type);
        return true;
    }

    /** The page's share menu (open in browser, copy link, close). */
    public SharePopupHelper getSharePopupHelper() {
        return sharePopupHelper;
    }

    /** Closes the page by its title bar's close button. */
    void handleClose() {
        closePage();
    }

    @Override
    public void setResult(int resultCode, Intent data) {
        // The result goes to the host activity, which is what its caller receives.
        hostActivity.setResult(resultCode, data);
    }
}
