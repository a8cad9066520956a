package com.bytedance.bdp.appbase.res;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.Info.BdpContextService;

/** The mini-app SDK's resources, read through the host application. */
public final class ResUtils {
    private ResUtils() {
    }

    public static String getString(int resId) {
        return BdpManager.getInst().getService(BdpContextService.class).getHostApplication().getString(resId);
    }
}
