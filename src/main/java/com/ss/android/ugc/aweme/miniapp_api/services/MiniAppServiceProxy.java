package com.ss.android.ugc.aweme.miniapp_api.services;

import com.ss.android.ugc.aweme.framework.services.ServiceManager;

/**
 * Hands out the mini-app runtime's service: the one registered with ServiceManager, else the
 * runtime stand-in (MiniAppRuntime), which has no runtime to open anything in.
 */
public final class MiniAppServiceProxy {
    private static final MiniAppServiceProxy INSTANCE = new MiniAppServiceProxy();

    public static MiniAppServiceProxy inst() {
        return INSTANCE;
    }

    public IMiniAppService getService() {
        IMiniAppService service = ServiceManager.get().getService(IMiniAppService.class);
        return service != null ? service : com.tt.miniapphost.MiniAppRuntime.INSTANCE;
    }
}
