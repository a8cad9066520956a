package com.ss.android.ugc.aweme.app;

import android.app.Application;

import com.bytedance.android.ec.host.api.service.IECHostService;
import com.bytedance.android.ec.service.ServiceLocator;
import com.bytedance.android.livehostapi.HostApi;
import com.bytedance.android.livehostapi.business.depend.livead.LiveAdService;
import com.bytedance.android.livesdk.livead.LiveMiniAppService;
import com.bytedance.android.xferrari.context.XQContext;
import com.bytedance.android.xr.xrsdk_api.base.setting.LiveCoreSettings;
import com.ss.android.downloadlib.OrderDownloader;
import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.ugc.appdownload.impl.AppDownloadServiceImpl;
import com.ss.android.ugc.aweme.ad.bridge.AdServiceHub;
import com.ss.android.ugc.aweme.commercialize.depend.AdCallbackImpl;
import com.ss.android.ugc.aweme.commercialize.depend.CommentCallbackImpl;
import com.ss.android.ugc.aweme.commercialize.depend.LandPageHandlerImpl;
import com.ss.android.ugc.aweme.commercialize.depend.PreloadHelperImpl;
import com.ss.android.ugc.aweme.commercialize.download.depend.DownloadConfigDepend;
import com.ss.android.ugc.aweme.commercialize.download.depend.DownloadEventDepend;
import com.ss.android.ugc.aweme.commercialize.download.depend.DownloadMonitorLogSender;
import com.ss.android.ugc.commercialize.base_runtime.service.AppJumpService;
import com.ss.android.ugc.commercialize.base_runtime.service.AppServices;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The business part of the app's start: the ad runtime's jump service, the e-commerce host
 * services, the VoIP settings, the live stamp service, the booked-order downloader and the app
 * download service.
 */
public final class BusinessInit {
    private BusinessInit() {
    }

    public static void init(Application app) {
        // The ad hub's callbacks, as AppInitTasks.initCommerceServices sets them
        AdServiceHub.getInstance().adCallback = new AdCallbackImpl();
        AdServiceHub.getInstance().commentCallback = new CommentCallbackImpl();
        AdServiceHub.getInstance().landPageHandler = new LandPageHandlerImpl();
        AdServiceHub.getInstance().preloadHelper = new PreloadHelperImpl();
        AppServices.setJumpService(new AppJumpService(new com.ss.android.ugc.aweme.commercialize.depend.AdJumpHandler()));
        ServiceLocator.registerIfAbsent(IECHostService.class, ECHostServiceImpl::new);
        XQContext.init(app);
        my.maya.common.service.locator.ServiceLocator.register(LiveCoreSettings.class, new AppLiveCoreSettings());
        // The live ad host is the app's API host (a setting); the stamp service joins the live SDK
        HostApi.get().setLiveAd(() -> System.getProperty("aweme.api_host", "http://localhost:8471"));
        com.bytedance.android.live.service.ServiceManager.registerService(LiveAdService.class, new LiveMiniAppService());
        // The download SDK's globals: booked ad orders are asked of the app's API host
        try {
            GlobalInfo.init(app, new JSONObject().put("ad_order_api",
                    System.getProperty("aweme.api_host", "http://localhost:8471") + "/booking/detail"), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        OrderDownloader.getInstance().start();
        // The app download service, as the app's init tasks set it up; its downloader is set up on
        // first use; the ad download service builds the ad downloads and the ad event handler logs their
        // events.
        AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(false).init(app.getApplicationContext(),
                new DownloadConfigDepend(), new DownloadEventDepend(),
                new com.ss.android.ugc.aweme.commercialize.download.depend.AdDownloadEventHandler(), new DownloadMonitorLogSender(),
                new com.ss.android.ugc.aweme.commercialize.depend.DownloadServiceImpl2());
        // The ad view service, as initCommerceServices sets it up; the slot depends (feed 4,
        // download 5, play 10, live 13, preview 16) are not in the build yet, the user card's (12:
        // UserCardController) is.
        com.ss.android.ugc.aweme.commercialize_x.service.CommercializeAdServiceImpl.createICommercializeAdServicebyMonsterPlugin(false)
                .init(app, new android.util.SparseArray<>());
        // The feed ad mask's factory, under the ad type of its params (AdMaskParams: 3)
        com.ss.android.ugc.aweme.commercialize_x.registry.AdServiceRegistry.serviceClasses.put(3,
                com.ss.android.ugc.aweme.ad.feed.mask.FeedAdViewFactory.class);
        // The profile ad bottom bar's factory, under its params' type (AdBottomParams: 15)
        com.ss.android.ugc.aweme.commercialize_x.registry.AdServiceRegistry.serviceClasses.put(15,
                com.ss.android.ugc.aweme.commercialize.profile.impl.AdBottomViewFactory.class);
        // The feed ad tag span's factory, under its params' type (AdTagParams: 18)
        com.ss.android.ugc.aweme.commercialize_x.registry.AdServiceRegistry.serviceClasses.put(
                com.ss.android.ugc.aweme.ad.feed.span.AdTagParams.AD_TYPE, com.ss.android.ugc.aweme.ad.feed.span.AdTagSpanFactory.class);
        // The search results' ad holder slot, under its params' type (SearchAdViewHolderParams: 8)
        com.ss.android.ugc.aweme.commercialize_x.registry.AdServiceRegistry.serviceClasses.put(
                com.ss.android.ugc.aweme.commercialize.search.SearchAdViewHolderParams.AD_TYPE,
                com.ss.android.ugc.aweme.ad.search.SearchAdViewHolderCreator.class);
        // A search ad row's holder, under its params' type (SearchAdItemViewParams: 9)
        com.ss.android.ugc.aweme.commercialize_x.registry.AdServiceRegistry.serviceClasses.put(
                com.ss.android.ugc.aweme.ad.search.SearchAdItemViewParams.AD_TYPE,
                com.ss.android.ugc.aweme.ad.search.SearchAdItemViewHolderCreator.class);
        // The search ad view that fills a page's stub, under its params' type (SearchAdStubParams: 14)
        com.ss.android.ugc.aweme.commercialize_x.registry.AdServiceRegistry.serviceClasses.put(
                com.ss.android.ugc.aweme.commercialize.search.SearchAdStubParams.AD_TYPE,
                com.ss.android.ugc.aweme.ad.search.SearchAdViewCreator.class);
        // The download bar of a search video ad's card, under its container's type (SearchAdContainerHolder: 10)
        com.ss.android.ugc.aweme.commercialize_x.registry.AdServiceRegistry.serviceClasses.put(10,
                com.ss.android.ugc.aweme.ad.search.SearchAdDownloadItemViewCreator.class);
        // The feed ad's indication link widget, under its params' type (IndicationLinkParams: 17)
        com.ss.android.ugc.aweme.commercialize_x.registry.AdServiceRegistry.serviceClasses.put(
                com.ss.android.ugc.aweme.commercialize.indicationlink.IndicationLinkParams.AD_TYPE,
                com.ss.android.ugc.aweme.ad.indicationlink.AdIndicationLinkWidgetFactory.class);
        // The face-liveness starter: the cert plugin's session, for the callers that ask the service
        com.ss.android.ugc.aweme.framework.services.ServiceManager.get().registerService(
                com.ss.android.ugc.aweme.faceliveapi.FaceLiveCertStarter.class,
                new com.ss.android.ugc.aweme.facelive.FaceLiveCertSession());
        // The live room's event sink: ad statuses and the JS bridge's global values
        com.ss.android.ugc.aweme.framework.services.ServiceManager.get().registerService(
                com.ss.android.ugc.aweme.live.LiveEventSink.class,
                com.ss.android.ugc.aweme.live.event.LiveEventSinkImpl.instance);
        // The commerce anchor service that the publish page asks for (the AV port's AnchorProvider);
        // like the plugin's service loader, the start makes it through its private constructor
        com.ss.android.ugc.aweme.framework.services.ServiceManager.get().registerService(
                com.ss.android.ugc.aweme.port.in.AnchorProvider.class,
                newService(com.ss.android.ugc.aweme.initializer.CommerceAnchorServiceImpl.class));
        // The live SDK's identity checks, done by the cert plugin
        HostApi.get().setOcrApi(new com.ss.android.ugc.aweme.live.livehostimpl.HostOcrApiProxyImpl());
        // The web views of the live SDK's pages, over the cross-platform web view
        HostApi.get().setHostWebView(com.ss.android.ugc.aweme.live.hostbusiness.LiveHostWebView::new);
        // The live ad module's host: ad logging and tracking, mini-app launch, commerce requests
        com.ss.android.ugc.aweme.live_ad.LiveAdManager.get().host =
                new com.ss.android.ugc.aweme.live.hostbusiness.LiveAdHostServiceImpl(app);
            // The account module: a signed-in start schedules its login task
        new com.ss.android.ugc.aweme.LoginGuard();
    }

    private static <T> T newService(Class<T> type) {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no service " + type.getName(), e);
        }
    }
}
