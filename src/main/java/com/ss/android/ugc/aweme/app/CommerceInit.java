package com.ss.android.ugc.aweme.app;

import android.app.Application;

import com.bytedance.android.ec.host.api.service.IECHostService;
import com.bytedance.android.ec.service.ServiceLocator;
import com.ss.android.ugc.commercialize.base_runtime.service.AppJumpService;
import com.ss.android.ugc.commercialize.base_runtime.service.AppServices;

/**
 * The commerce part of the app's start: the ad runtime's jump service, the e-commerce host
 * services and the download services.
 */
public final class CommerceInit {
    private CommerceInit() {
    }

    public static void init(Application app) {
        AppServices.setJumpService(new AppJumpService());
        ServiceLocator.registerIfAbsent(IECHostService.class, ECHostServiceImpl::new);
    }
}
