package com.bytedance.android.livesdkapi;

/**
 * Stand-in for the live SDK's entry: its service manager, which hands out the services registered
 * in the live ServiceManager.
 */
public final class LiveSdk {
    private LiveSdk() {
    }

    public static LiveSdkServices.ServiceProvider getServiceManager() {
        return LiveSdkServices.getServiceProvider();
    }
}
