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
        com.ss.android.ugc.aweme.bullet.BulletCoreProvider.init(this, com.ss.android.ugc.aweme.search.SearchBridgeService::registerSearchModuleBridge);
        com.ss.android.ugc.aweme.app.MediaSdkInit.init(this);
        com.ss.android.ugc.aweme.app.PlatformInit.init(this);
        com.ss.android.ugc.aweme.commerce_challenge_impl.service.CommerceChallengeServiceImpl.createICommerceChallengeServicebyMonsterPlugin(false)
                .init(new com.ss.android.ugc.aweme.commercialize.depend.ChallengeDepend());
        com.ss.android.ugc.aweme.utils.ActivityStack.track(this);
        com.ss.android.ugc.aweme.app.MiniAppInit.init(this);
    }

    /** Whether the app may download APKs; the H5 download bridge refuses when it may not. */
    public boolean isDownloadEnabled() {
        return true;
    }
}
