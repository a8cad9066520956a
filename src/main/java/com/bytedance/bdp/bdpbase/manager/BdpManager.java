/*
 * Process-wide singleton that resolves service implementations and app runtimes from several
 * sources. getService tries, in order, services registered at run time, the ServiceRegistry class
 * map, services gathered from plugin runtime providers, then a host factory, and returns the first
 * non-null hit. Plugin providers are named by class in ServiceRegistry.serviceCache and are loaded
 * lazily on a plugin lookup. Each provider that loads adds its apps, services and service infos to
 * shared caches and is removed from that map, so later merges retry only the providers not yet
 * loadable.
 */
package com.bytedance.bdp.bdpbase.manager;

import com.bytedance.bdp.bdpbase.core.IBdpApp;
import com.bytedance.bdp.bdpbase.service.BdpServiceInfo;
import com.bytedance.bdp.bdpbase.service.IBdpService;
import com.bytedance.bdp.services.ServiceRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class BdpManager {

    /**
     * Apps from merged plugin providers; a synchronized list appended to during merges and read by
     * getAllBdpApps.
     */
    private List<IBdpApp> cachedPluginApps;
    /**
     * Plugin services keyed by interface class name, filled during merges and read by
     * getPluginAnnoService.
     */
    private Map<String, IBdpService> cachedPluginServiceMap;
    private List<BdpServiceInfo> cachedPluginServiceInfos;
    private ConcurrentHashMap<String, IBdpPluginRuntimeProvider> cachedPluginProviderMap;//缓存IBdpPluginRuntimeProvider的类实例

    /**
     * Services added through registerService, keyed by class name; getService checks these first,
     * so they take precedence over every other source.
     */
    private Map<String, IBdpService> servicesList = new ConcurrentHashMap<>();
    private BdpHostServiceFactory mHostServiceFactory;

    private BdpManager() {
        cachedPluginServiceMap = new ConcurrentHashMap<>();
        cachedPluginApps = new Vector<>();
        cachedPluginServiceInfos = new Vector<>();
        cachedPluginProviderMap = new ConcurrentHashMap<>();
        isPluginRuntimeProviderAllReady = false;
        debugMode = false;
    }

    /**
     * The instance is created when Holder is first loaded, on the first getInst call, and JVM
     * class initialization ensures only one is built.
     */
    static class Holder {
        static BdpManager sInstance = new BdpManager();
    }

    public static BdpManager getInst() {
        return Holder.sInstance;
    }

    private <T extends IBdpService> T getDynamicService(Class<T> service) {
        return (T) servicesList.get(service.getName());
    }

    /**
     * 先按Class查找，再按类名查找，最后从插件中查找
     */
    private <T extends IBdpService> T getAnnoService(Class<T> service) {
        IBdpService find = getServiceMap().get(service);
        if (find != null) {
            return (T) find;
        }
        String className = service.getName();
        // Comparing names also matches a key that is the same class loaded by a different class
        // loader, whose Class object would not be equal.
        for (Map.Entry<Class<? extends IBdpService>, IBdpService> entry : getServiceMap().entrySet()) {
            if (entry.getKey().getName().equals(className)) {
                return (T) entry.getValue();
            }
        }
        //开始从各个插件中取
        return getPluginAnnoService(className);
    }

    private <T extends IBdpService> T getPluginAnnoService(String className) {
        // Merges only while some provider is still unloaded; once all have loaded, the flag skips
        // the synchronized merge on later lookups.
        if (!isPluginRuntimeProviderAllReady) {
            mergePluginRuntimeProvider();
        }

        return (T) cachedPluginServiceMap.get(className);
    }

    private <T extends IBdpService> T getHostFactoryService(Class<T> service) {
        if (null != mHostServiceFactory) {
            return mHostServiceFactory.getService(service);
        }
        return null;
    }

    /**
     * 注册宿主服务工厂,宿主侧注册工厂
     * @param hostServiceFactory 注册服务
     */
    public void registerHostServiceFactory(BdpHostServiceFactory hostServiceFactory) {
        this.mHostServiceFactory = hostServiceFactory;
    }

    /**
     * 获取服务实例
     */
    public <T extends IBdpService> T getService(Class<T> service) {
        // Any exception from these sources, such as a provider failing during a merge, yields null
        // instead of propagating to the caller.
        try {
            IBdpService bdpService = null;
            // 首先去动态注册Service中寻找，如果没有再去尝试其他来源寻找
            bdpService = getDynamicService(service);

            if (bdpService == null) {
                bdpService = getAnnoService(service);
            }
            if (bdpService == null) {
                bdpService = getHostFactoryService(service);
            }
            return (T) bdpService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 动态注册服务
     */
    public <T extends IBdpService> void registerService(Class<T> service, T serviceProducer) {
        // Registering the same class again replaces the earlier producer.
        if (service != null) {
            servicesList.put(service.getName(), serviceProducer);
        }
    }

    private static Map<String, String> getPluginRuntimeProviderMap() {
        return ServiceRegistry.serviceCache;
    }
    public static Map<Class<? extends IBdpService>, IBdpService> getServiceMap() {
        return ServiceRegistry.serviceImpls;
    }

    public static List<BdpServiceInfo> getServiceList() {
        return ServiceRegistry.serviceInfos;
    }

    public static List<IBdpApp> getBdpApps() {
        return ServiceRegistry.lynxAppServices;
    }

    /**
     * Returns a copy of ServiceRegistry's list with the plugin apps added to it. Falls back to the
     * plugin cache when that list is null.
     */
    public List<IBdpApp> getAllBdpApps() {
        List<IBdpApp> apps = getBdpApps();
        if (apps != null) {
            apps = new ArrayList<>(apps);
            // Registry apps come first, then plugin apps in the order their providers were merged.
            apps.addAll(cachedPluginApps);
            return apps;
        } else {
            return cachedPluginApps;
        }
    }

    private boolean debugMode;

    public void setDebugMode(boolean isDebugMode) {
        this.debugMode = isDebugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    private boolean isPluginRuntimeProviderAllReady;
    /**
     * Instantiates the provider through its no-arg constructor; a missing class, an inaccessible
     * constructor, a failed instantiation or a wrong type yields null.
     */
    private IBdpPluginRuntimeProvider getPluginRuntimeProvider(String key, String className) {
        try {
            Class clz = Class.forName(className);
            return (IBdpPluginRuntimeProvider) clz.newInstance();
        } catch(ClassNotFoundException | IllegalAccessException | InstantiationException | ClassCastException e) {
            return null;
        }
    }

    /**
     * Only checks that the class can be loaded and initialized; any Throwable, such as
     * NoClassDefFoundError while a plugin is absent, counts as not ready.
     */
    private boolean isPluginReady(String key, String className) {
        try {
            Class clz = Class.forName(className);
            clz.getSimpleName();
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    private void mergePluginRuntimeProvider() {
        // Locking on the manager stops concurrent lookups from merging the same provider twice
        // while the iterator removes entries.
        synchronized (this) {
            Map<String, String> sPluginRuntimeProviderMap = BdpManager.getPluginRuntimeProviderMap();
            // With nothing to merge, the ready flag stays as it was, so a false flag sends every
            // later plugin lookup back here.
            if (sPluginRuntimeProviderMap == null || sPluginRuntimeProviderMap.isEmpty()) {
                return;
            }
            boolean isAllReady = true;
            Iterator<Map.Entry<String, String>> it = sPluginRuntimeProviderMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                String value = entry.getValue();
                if (isPluginReady(key, value)) {
                    IBdpPluginRuntimeProvider provider = getPluginRuntimeProvider(key, value);
                    // A class that loads but cannot be instantiated stays in the map and marks the
                    // set unready, so it is retried on the next lookup.
                    if (provider == null) {
                        isAllReady = false;
                        continue;
                    }
                    cachedPluginProviderMap.put(key, provider);
                    cachedPluginApps.addAll(provider.getBdpApps());
                    //存储当前插件的{Class=>IBdpService}映射关系
                    Map<Class<? extends IBdpService>, IBdpService> springPluginServiceMap = provider.getServiceMap();
                    // A service from a later provider under the same class name replaces the
                    // earlier one.
                    for (Map.Entry<Class<? extends IBdpService>, IBdpService> tempPluginServiceMapEntry : springPluginServiceMap.entrySet()) {
                        cachedPluginServiceMap.put(tempPluginServiceMapEntry.getKey().getName(), tempPluginServiceMapEntry.getValue());
                    }

                    cachedPluginServiceInfos.addAll(provider.getServiceList());
                    // Removing the entry from the registry map keeps this provider from being
                    // merged again.
                    it.remove();
                } else {
                    isAllReady = false;
                }
            }
            // True only if every entry left in the map loaded during this pass.
            isPluginRuntimeProviderAllReady = isAllReady;
        }
    }
}
