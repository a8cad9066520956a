package com.tt.miniapphost;

import com.tt.miniapphost.appbase.listener.MiniAppPreloadListCheckListener;
import com.tt.miniapphost.entity.PreLoadAppEntity;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mini-app SDK's support check (the separate mini-app engine, which isn't here):
 * the SDK is never supported, so its preload is never asked for.
 */
public final class AppbrandSupport {
    private static final AppbrandSupport INSTANCE = new AppbrandSupport();

    public interface Impl {
        void preloadMiniApp(List<PreLoadAppEntity> list, Map<String, String> hostInfo, MiniAppPreloadListCheckListener listener);
    }

    public static AppbrandSupport inst() {
        return INSTANCE;
    }

    public boolean isSDKSupport() {
        return false;
    }

    public Impl getImpl() {
        return null;
    }
}
