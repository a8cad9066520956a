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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The business part of the app's start beside AppInitTasks: the e-commerce host services, the VoIP
 * settings, the live stamp service and the booked-order downloader.
 */
public final class BusinessInit {
    private BusinessInit() {
    }

    public static void init(Application app) {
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
        // The Flutter plugin (its engine a stand-in) ships with the build
        ((com.ss.android.ugc.aweme.plugin.PluginService) com.ss.android.ugc.aweme.plugin.PluginService
                .createIPluginServicebyMonsterPlugin(false)).markInstalled("com.ss.android.ugc.aweme.flutter");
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
        // The live SDK's preview players of the search results' live cards
        com.ss.android.ugc.aweme.framework.services.ServiceManager.get().registerService(
                com.bytedance.android.livesdkapi.service.ILivePreviewService.class,
                new com.bytedance.android.livesdkapi.service.ILivePreviewService());
        // The live SDK's identity checks, done by the cert plugin
        HostApi.get().setOcrApi(new com.ss.android.ugc.aweme.live.livehostimpl.HostOcrApiProxyImpl());
        // The web views of the live SDK's pages, over the cross-platform web view
        HostApi.get().setHostWebView(com.ss.android.ugc.aweme.live.hostbusiness.LiveHostWebView::new);
        // The live ad module's host: ad logging and tracking, mini-app launch, commerce requests
        com.ss.android.ugc.aweme.live_ad.LiveAdManager.get().host =
                new com.ss.android.ugc.aweme.live.hostbusiness.LiveAdHostServiceImpl(app);
            // The account module: a signed-in start schedules its login task
        new com.ss.android.ugc.aweme.LoginGuard();
        // The signed-in user's id for the app's services (null while no one is signed in)
        com.ss.android.ugc.aweme.framework.services.ServiceManager.get().registerService(
                com.ss.android.ugc.aweme.framework.services.IUserService.class, () -> {
                    com.ss.android.ugc.aweme.account.AccountProxyService.IUserService user =
                            com.ss.android.ugc.aweme.account.AccountProxyService.userService();
                    return user.isLogin() ? user.getCurUserId() : null;
                });
        // The wallet's context: the WeChat app id with which its pay transactions pay
        com.ss.android.ugc.aweme.pay.PayServiceImpl.getService(false).initWalletSDKContext("WECHAT_APP_ID_PLACEHOLDER");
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
