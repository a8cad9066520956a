/*
 * Ties a web container to an outer LifecycleOwner so that its create, resume, pause and destroy
 * steps follow that owner. The private constructor registers the helper both as the host's
 * activity container and as a lifecycle observer; create builds one from a raw Bundle of
 * cross-platform params. Resume and pause bracket a visit: resume records a start time and
 * notifies the stat and outer download businesses, and pause logs the stay duration and notifies
 * them again. Destroy removes the observer, and release runs pause and then destroy for callers
 * that end the page themselves.
 */
package com.ss.android.ugc.aweme.commercialize.utils;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.AppLandPageTracker;
import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.crossplatform.business.AdWebStatBusiness;
import com.ss.android.ugc.aweme.crossplatform.business.DownloadActionHandler;
import com.ss.android.ugc.aweme.crossplatform.business.PreRenderWebViewBusiness;
import com.ss.android.ugc.aweme.crossplatform.params.base.CrossPlatformParams;
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebViewStatus;
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer;
import com.ss.android.ugc.aweme.crossplatform.view.WebViewHost;

public class CommercializeWebViewHelper extends BaseWebViewHelper implements LifecycleObserver {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Lifecycle whose events drive this helper; the helper stays registered with it until
     * onDestroy removes it.
     */
    private LifecycleOwner owner;

    private CommercializeWebViewHelper(Activity activity,
                                       WebViewHost h,
                                       SingleWebViewStatus s,
                                       CrossPlatformParams crossPlatformParams,
                                       LifecycleOwner owner) {
        super(activity, h, s, crossPlatformParams);
        h.setCrossPlatformActivityContainer(this);
        this.owner = owner;
        // Adding an observer replays the events the owner has already reached, so onCreate and
        // onResume can run before the constructor returns.
        this.owner.getLifecycle().addObserver(this);
    }

    /**
     * 供外部容器调用的工厂方法，同时绑定容器和外部的生命周期
     *
     * @param h Web容器
     * @param s WebView状态
     * @param owner 外部的生命周期
     * @param activity 就是这个Activity
     * @param crossPlatformParams 跨端框架参数
     * @return CommercializeWebViewHelper
     */
    public static CommercializeWebViewHelper create(WebViewHost h,
                                                    SingleWebViewStatus s,
                                                    LifecycleOwner owner,
                                                    Activity activity,
                                                    Bundle crossPlatformParams) {
        PatchProxyResult proxyResult =PatchProxy.proxy(new Object[]{h,s,owner,activity,
                crossPlatformParams}, null,
                patchRedirect, true,75841);
        if(proxyResult.isSupported){
            return (CommercializeWebViewHelper) proxyResult.result;
        } else {
            CrossPlatformParams params =
                    CrossPlatformParams.ParamsParser.parse(crossPlatformParams);
            return new CommercializeWebViewHelper(activity, h, s, params, owner);

        }
    }

    /**
     * 获取外部注册的下载业务，可能为空
     *
     * @return DownloadActionHandler
     */
    private DownloadActionHandler getOuterBusiness() {
        PatchProxyResult proxyResult =PatchProxy.proxy(new Object[]{}, this, patchRedirect,
                false,75848);
        if(proxyResult.isSupported){
            return (DownloadActionHandler) proxyResult.result;
        } else {
            // Looks up an outer DownloadActionHandler registered on this helper's business
            // manager; the result can be null, so both callers check it.
            return AppLandPageTracker.getCrossPlatformService()
                    .getOuterCrossPlatformBusiness(businessManager, DownloadActionHandler.class);
        }
    }

    public final void release() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect,
                false,75847).isSupported) {
            return;
        }
        // Pause runs first, so the stay time is logged and the businesses see the page hidden
        // before teardown.
        this.onPause();
        this.onDestroy();
    }

    @Override
    public final PreRenderWebViewBusiness getPreRenderBusiness() {
        PatchProxyResult proxyResult =PatchProxy.proxy(new Object[]{}, this, patchRedirect,
                false,75845);
        if(proxyResult.isSupported){
            return (PreRenderWebViewBusiness) proxyResult.result;
        } else {
            return PreRenderWebViewBusiness.of(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect,
                false,75843).isSupported) {
            return;
        }
        WebViewHost.onCreate(webContainer);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect,
                false,75844).isSupported) {
            return;
        }
        WebViewHost.onDestroy(webContainer);
        AdWebStatBusiness statBusiness = businessManager.getBusiness(AdWebStatBusiness.class);
        if (statBusiness != null) {
            // The flag passed here is true, while onPause passes false.
            statBusiness.onPageHidden(true);
        }
        // Once removed, later owner events no longer reach this helper.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect,
                false,75846).isSupported) {
            return;
        }
        WebViewHost.onPause(webContainer);
        AdWebStatBusiness statBusiness = businessManager.getBusiness(AdWebStatBusiness.class);
        if (statBusiness != null) {
            statBusiness.onPageHidden(false);
        }
        long onPauseTime = System.currentTimeMillis();
        // The start time is read and cleared together, so a second pause without a resume logs
        // nothing. E.g. a resume at 10000 ms and a pause at 13500 ms log h5_stay_time with a
        // duration of 3500.
        long resumeTime = this.resumeTime;
        this.resumeTime = 0;
        if (resumeTime != 0) {
            EventBuilder builder = EventBuilder.newBuilder();
            builder.appendParam("duration", onPauseTime - resumeTime);
            EventLogger.logEvent("h5_stay_time", builder.params);
        }

        DownloadActionHandler downloadActionHandler = getOuterBusiness();
        if (downloadActionHandler != null) {
            downloadActionHandler.onDownloadActivity(webContainer);
        }
    }

    /**
     * Wall-clock time of the last resume in milliseconds; 0 means no visit is open to be logged.
     */
    private long resumeTime;

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect,
                false,75842).isSupported) {
            return;
        }
        WebViewHost.onResume(webContainer);
        // The business manager is resumed before the stat business is told the page is shown.
        businessManager.resume();
        AdWebStatBusiness statBusiness = businessManager.getBusiness(AdWebStatBusiness.class);
        if (statBusiness != null) {
            statBusiness.onPageShown();
        }
        resumeTime = System.currentTimeMillis();

        DownloadActionHandler downloadActionHandler = getOuterBusiness();
        if (downloadActionHandler != null) {
            downloadActionHandler.onDownloadActivityView(webContainer,
                    WebViewHost.findLayer(CrossPlatformWebLayer.class));
        }
    }
}
