/*
 * Exposes the platform service by passing open straight to the Bdp singleton, while
 * lifecycle-change notifications are accepted and ignored.
 */
package com.bytedance.bdp.bdpplatform.service.platform;

import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener;
import com.bytedance.bdp.bdpbase.core.BdpError;
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam;
import com.bytedance.bdp.bdpplatform.Bdp;
import com.bytedance.bdp.serviceapi.defaults.platform.BdpPlatformService;

import org.json.JSONObject;

public class BdpPlatformServiceImpl implements BdpPlatformService {

    @Override
    public BdpError open(String appId, BdpStartUpParam bdpStartUpParam, BdpAppStatusListener listener) {
        // The returned BdpError and any use of the listener come entirely from Bdp.getInst().open.
        return Bdp.getInst().open(appId, bdpStartUpParam, listener);
    }

    @Override
    public void notifyBdpAppLifeCycleChange(String appId, JSONObject json) {
    }
}
