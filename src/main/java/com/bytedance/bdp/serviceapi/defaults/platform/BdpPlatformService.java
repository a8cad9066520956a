/*
 * Declares how a mini-app is opened by schema and how its lifecycle changes are passed on, keyed
 * by app id.
 */
package com.bytedance.bdp.serviceapi.defaults.platform;

import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener;
import com.bytedance.bdp.bdpbase.core.BdpError;
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam;
import com.bytedance.bdp.bdpbase.service.IBdpService;
import org.json.JSONObject;

/** Opens a mini-app by its schema. */
public interface BdpPlatformService extends IBdpService {
    /**
     * Returns a BdpError for the open attempt; the app's later status arrives through the
     * listener.
     */
    BdpError open(String schema, BdpStartUpParam bdpStartUpParam, BdpAppStatusListener listener);

    void notifyBdpAppLifeCycleChange(String appId, JSONObject json);
}
