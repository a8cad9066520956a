package com.ss.android.ugc.aweme.initializer;

import com.ss.android.ugc.aweme.services.StorageManagerService;

/** The app's services that the publish flow looks up. */
public final class ServiceLocator {
    private static final StorageManagerService STORAGE_MANAGER = new StorageManagerService();

    private ServiceLocator() {
    }

    public static Object getStorageManagerService(boolean fromPlugin) {
        return STORAGE_MANAGER;
    }
}
