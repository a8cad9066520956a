/*
 * Builds, once when the class is first initialized, a fixed table of platform service
 * implementations keyed by their interface Class. Alongside it sit an ordered list of
 * BdpServiceInfo descriptors for every service interface, an empty cache map, and a list holding
 * one LynxAppServiceImpl. All of this runs in static initializers, so each implementation is
 * constructed eagerly, in the order written, before any outside caller can read a field. The
 * fields are public, static and non-final, and the maps are raw types, so this class neither fixes
 * nor type-checks their contents.
 */
package com.bytedance.bdp.services;

import com.bytedance.bdp.app.lynxapp.LynxAppServiceImpl;
import com.bytedance.bdp.appbase.base.permission.BdpPermissionService;
import com.bytedance.bdp.appbase.bdpapiextend.BdpAppHistoryService;
import com.bytedance.bdp.appbase.bdpapiextend.BdpBaseAppService;
import com.bytedance.bdp.appbase.bdpapiextend.BdpConfigService;
import com.bytedance.bdp.appbase.bdpapiextend.BdpOpenApiUrlService;
import com.bytedance.bdp.appbase.bdpapiextend.impl.AppHistoryServiceImpl;
import com.bytedance.bdp.appbase.bdpapiextend.impl.BdpOpenApiUrlServiceImpl;
import com.bytedance.bdp.appbase.bdpapiextend.impl.BdpSelfSettingsServiceImpl;
import com.bytedance.bdp.appbase.bdpapiextend.impl.PermissionDialogService;
import com.bytedance.bdp.appbase.bdpapiextend.settings.BdpSelfSettingsService;
import com.bytedance.bdp.bdpbase.service.BdpServiceInfo;
import com.bytedance.bdp.bdpplatform.service.file.BdpFileDirServiceImpl;
import com.bytedance.bdp.bdpplatform.service.i18n.BdpI18nServiceImpl;
import com.bytedance.bdp.bdpplatform.service.log.BdpLogServiceImpl;
import com.bytedance.bdp.bdpplatform.service.monitor.BdpMonitorServiceImpl;
import com.bytedance.bdp.bdpplatform.service.network.BdpDownloadServiceImpl;
import com.bytedance.bdp.bdpplatform.service.network.BdpNetworkServiceTTNetImpl;
import com.bytedance.bdp.bdpplatform.service.platform.BdpPlatformServiceImpl;
import com.bytedance.bdp.bdpplatform.service.thread.BdpThreadServiceImpl;
import com.bytedance.bdp.serviceapi.defaults.download.BdpDownloadService;
import com.bytedance.bdp.serviceapi.defaults.event.BdpEventService;
import com.bytedance.bdp.serviceapi.defaults.file.BdpFileDirService;
import com.bytedance.bdp.serviceapi.defaults.happy.BdpHappyService;
import com.bytedance.bdp.serviceapi.defaults.i18n.BdpI18nService;
import com.bytedance.bdp.serviceapi.defaults.log.BdpLogService;
import com.bytedance.bdp.serviceapi.defaults.map.BdpMapService;
import com.bytedance.bdp.serviceapi.defaults.monitor.BdpMonitorService;
import com.bytedance.bdp.serviceapi.defaults.network.BdpNetworkService;
import com.bytedance.bdp.serviceapi.defaults.platform.BdpPlatformService;
import com.bytedance.bdp.serviceapi.defaults.storage.BdpKVStorageService;
import com.bytedance.bdp.serviceapi.defaults.thread.BdpThreadService;
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpContextService;
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpInfoService;
import com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService;
import com.bytedance.bdp.serviceapi.hostimpl.ad.BdpAdService;
import com.bytedance.bdp.serviceapi.hostimpl.render.BdpRenderService;
import com.bytedance.bdp.serviceapi.hostimpl.router.BdpRouterService;
import com.bytedance.bdp.serviceapi.hostimpl.setting.BdpHostSettingService;
import com.bytedance.bdp.serviceapi.hostimpl.share.BdpShareService;
import com.bytedance.bdp.serviceapi.hostimpl.ui.BdpHostBaseUIService;
import com.bytedance.bdp.serviceapi.hostimpl.ui.BdpHostMapNativeService;
import com.ss.android.ugc.aweme.miniapp_api.bdp.service.event.BdpEventServiceImpl;
import com.ss.android.ugc.aweme.miniapp_api.bdp.service.storage.BdpKVStorageServiceImpl;
import com.tt.appbrandimpl.bdp.service.account.BdpAccountServiceImpl;
import com.tt.appbrandimpl.bdp.service.hostinit.BdpHostInitServiceImpl;
import com.tt.appbrandimpl.bdp.service.hostmapnative.BdpHostMapNativeServiceImpl;
import com.tt.appbrandimpl.bdp.service.info.BdpContextServiceImpl;
import com.tt.appbrandimpl.bdp.service.info.BdpInfoServiceImpl;
import com.tt.appbrandimpl.bdp.service.map.BdpMapServiceImpl;
import com.tt.appbrandimpl.bdp.service.router.BdpRouterServiceImpl;
import com.tt.appbrandimpl.bdp.service.share.BdpShareServiceImpl;
import com.tt.appbrandimpl.bdp.service.ui.BdpHostBaseUIServiceImpl;
import com.tt.miniapphost.process.base.BdpHostInitService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final and holds only static state; creating an instance adds nothing.
 */
public final class ServiceRegistry {
    /**
     * Ordered descriptor list: 29 interfaces in add order, covering all 23 keys of serviceImpls
     * plus six more.
     */
    public static List<BdpServiceInfo> serviceInfos;
    /**
     * Created empty as the last step of the static block; nothing here puts entries into it.
     */
    public static Map serviceCache;
    /**
     * Raw map from service interface Class to one prebuilt instance, so readers must cast values
     * themselves.
     */
    public static Map serviceImpls;
    /**
     * Initialized at its declaration, which Java runs before the static block below because static
     * initializers execute in textual order.
     */
    public static List lynxAppServices = new ArrayList();

    static {
        // Ends up holding exactly one LynxAppServiceImpl, built during class initialization.
        lynxAppServices.add(new LynxAppServiceImpl());

        // A HashMap keeps only the last value for a repeated key, so putting the same interface
        // twice would silently drop the earlier instance. Its iteration order also does not follow
        // these put calls.
        serviceImpls = new HashMap();
        // Every constructor in this block runs during class initialization. If one throws,
        // initializing ServiceRegistry fails with ExceptionInInitializerError, and later uses of
        // the class fail with NoClassDefFoundError.
        serviceImpls.put(BdpPermissionService.class, new PermissionDialogService());
        serviceImpls.put(BdpAppHistoryService.class, new AppHistoryServiceImpl());
        serviceImpls.put(BdpOpenApiUrlService.class, new BdpOpenApiUrlServiceImpl());
        serviceImpls.put(BdpSelfSettingsService.class, new BdpSelfSettingsServiceImpl());

        // Because the map is raw, a value that does not implement its key interface would still
        // compile and only fail at a caller's cast. Each pair, such as BdpNetworkService with
        // BdpNetworkServiceTTNetImpl, must be kept consistent by hand.
        serviceImpls.put(BdpDownloadService.class, new BdpDownloadServiceImpl());
        serviceImpls.put(BdpEventService.class, new BdpEventServiceImpl());
        serviceImpls.put(BdpFileDirService.class, new BdpFileDirServiceImpl());
        serviceImpls.put(BdpI18nService.class, new BdpI18nServiceImpl());
        serviceImpls.put(BdpLogService.class, new BdpLogServiceImpl());
        serviceImpls.put(BdpMapService.class, new BdpMapServiceImpl());
        serviceImpls.put(BdpMonitorService.class, new BdpMonitorServiceImpl());
        serviceImpls.put(BdpNetworkService.class, new BdpNetworkServiceTTNetImpl());
        serviceImpls.put(BdpPlatformService.class, new BdpPlatformServiceImpl());
        serviceImpls.put(BdpKVStorageService.class, new BdpKVStorageServiceImpl());
        serviceImpls.put(BdpThreadService.class, new BdpThreadServiceImpl());
        serviceImpls.put(BdpContextService.class, new BdpContextServiceImpl());
        serviceImpls.put(BdpInfoService.class, new BdpInfoServiceImpl());
        serviceImpls.put(BdpAccountService.class, new BdpAccountServiceImpl());
        serviceImpls.put(BdpRouterService.class, new BdpRouterServiceImpl());
        serviceImpls.put(BdpShareService.class, new BdpShareServiceImpl());
        serviceImpls.put(BdpHostBaseUIService.class, new BdpHostBaseUIServiceImpl());
        serviceImpls.put(BdpHostMapNativeService.class, new BdpHostMapNativeServiceImpl());
        serviceImpls.put(BdpHostInitService.class, new BdpHostInitServiceImpl());

        // Descriptors are added only after serviceImpls is complete, and this list keeps the order
        // of these add calls, unlike the HashMap.
        serviceInfos = new ArrayList<>();
        // setDesc is chained inside add, so it must return a BdpServiceInfo for the list to accept
        // it; every descriptor here receives the same argument.
        serviceInfos.add(new BdpServiceInfo(BdpPermissionService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpAppHistoryService.class).setDesc(""));
        // BdpBaseAppService and BdpConfigService get descriptors but have no instance in
        // serviceImpls.
        serviceInfos.add(new BdpServiceInfo(BdpBaseAppService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpConfigService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpOpenApiUrlService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpSelfSettingsService.class).setDesc(""));

        serviceInfos.add(new BdpServiceInfo(BdpDownloadService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpEventService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpFileDirService.class).setDesc(""));
        // BdpHappyService likewise has a descriptor but no serviceImpls entry.
        serviceInfos.add(new BdpServiceInfo(BdpHappyService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpI18nService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpLogService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpMapService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpMonitorService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpNetworkService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpPlatformService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpKVStorageService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpThreadService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpContextService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpInfoService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpAccountService.class).setDesc(""));
        // BdpAdService, and below it BdpRenderService and BdpHostSettingService, are the last
        // descriptors without a serviceImpls entry. That makes six in all: 29 descriptors against
        // 23 instances.
        serviceInfos.add(new BdpServiceInfo(BdpAdService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpRenderService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpRouterService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpHostSettingService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpShareService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpHostBaseUIService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpHostMapNativeService.class).setDesc(""));
        serviceInfos.add(new BdpServiceInfo(BdpHostInitService.class).setDesc(""));

        // Final step of class initialization, so serviceCache is non-null by the time any outside
        // code can read it.
        serviceCache = new HashMap();
    }


}
