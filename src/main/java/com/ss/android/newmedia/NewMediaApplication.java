package com.ss.android.newmedia;

import android.app.Application;

/**
 * The app's Application: keeps the instance and runs the app's init.
 */
public class NewMediaApplication extends Application {
    private static NewMediaApplication inst;

    public static NewMediaApplication getInst() {
        return inst;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        inst = this;
        com.ss.android.ugc.aweme.bullet.BulletCoreProvider.init(this, NewMediaApplication::bulletBridges);
        com.ss.android.ugc.aweme.app.PlatformInit.init(this);
        com.ss.android.ugc.aweme.app.BusinessInit.init(this);
        com.ss.android.ugc.aweme.utils.ActivityStack.track(this);
        com.ss.android.ugc.aweme.main.BootFinishTasks.start(this);
        // The app's own init: its services now, its start tasks once the start has finished
        new com.ss.android.ugc.aweme.app.AwemeInitTasks().startLegoTasks(this);
    }

    /**
     * The bridges of every Bullet page: the framework ones (appInfo, getAppInfo, componentDidMount,
     * getContainerId, openHalfDialog, faceLiveness, the douplus CJPrefetch, dpDisableGestureClose and dpShowResult, the ad playerTriggerTime
     * and getWebViewInfo, the live appointment ones), then the search module's, in BulletModuleProvider's group order.
     */
    private static java.util.List<com.bytedance.ies.bullet.core.kit.bridge.Bridge> bulletBridges(
            com.bytedance.ies.bullet.core.context.ContextContainer providerFactory) {
        java.util.List<com.bytedance.ies.bullet.core.kit.bridge.Bridge> bridges = new java.util.ArrayList<>();
        bridges.add(new com.ss.android.ugc.aweme.bullet.bridge.framework.AppInfoMethod(providerFactory));
        bridges.add(new com.ss.android.ugc.aweme.bullet.bridge.framework.GetAppInfoMethod(providerFactory));
        bridges.add(new com.ss.android.ugc.aweme.bullet.bridge.framework.ComponentDidMountMethod(providerFactory));
        bridges.add(new com.ss.android.ugc.aweme.bullet.bridge.framework.GetContainerIdMethod(providerFactory));
        bridges.add(new com.ss.android.ugc.aweme.bullet.bridge.common.OpenHalfDialogMethod(providerFactory));
        bridges.add(new com.ss.android.ugc.aweme.bullet.bridge.framework.AwemeBulletFaceLivenessMethod(providerFactory));
        bridges.add(new com.ss.android.ugc.aweme.bullet.bridge.douplus.CJPrefetchMethod(providerFactory));
        bridges.add(new com.ss.android.ugc.aweme.bullet.bridge.douplus.DisableGestureClose(providerFactory));
        bridges.add(new com.ss.android.ugc.aweme.bullet.bridge.ad.FeedPlayerTriggerTimeMethod(providerFactory));
        bridges.add(new com.ss.android.ugc.aweme.bullet.bridge.ad.GetWebViewInfo(providerFactory));
        bridges.add(new com.ss.android.ugc.aweme.bullet.bridge.live.LiveAppointmentMethod(providerFactory));
        bridges.add(new com.ss.android.ugc.aweme.bullet.bridge.live.LiveAppointmentStatusMethod(providerFactory));
        bridges.add(new com.ss.android.ugc.aweme.bullet.bridge.douplus.DouplusShowResultMethod(providerFactory));
        bridges.addAll(com.ss.android.ugc.aweme.search.SearchBridgeService.registerSearchModuleBridge(providerFactory));
        return bridges;
    }

    /** Whether the app may download APKs; the H5 download bridge refuses when it may not. */
    public boolean isDownloadEnabled() {
        return true;
    }
}
