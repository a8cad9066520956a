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
        com.ss.android.ugc.aweme.services.BulletInitializer.INSTANCE.init();
        com.ss.android.ugc.aweme.bullet.BulletCoreProvider.init(this,
                (com.bytedance.ies.bullet.provider.ProviderHost) com.bytedance.android.ec.bullet.config.BulletGlobals.INSTANCE.getPackageBundle());
        com.ss.android.ugc.aweme.app.PlatformInit.init(this);
        com.ss.android.ugc.aweme.app.BusinessInit.init(this);
        com.ss.android.ugc.aweme.utils.ActivityStack.track(this);
        com.ss.android.ugc.aweme.main.BootFinishTasks.start(this);
        // The app's own init: its services now, its start tasks once the start has finished
        new com.ss.android.ugc.aweme.app.AwemeInitTasks().startLegoTasks(this);
    }

    /** Whether the app may download APKs; the H5 download bridge refuses when it may not. */
    public boolean isDownloadEnabled() {
        return true;
    }
}
