/*
 * Reports a mini app's status to the SDK monitor plugin.
 */
package com.bytedance.bdp.appbase.base.monitor;

import com.bytedance.bdp.appbase.base.event.BdpAppEventHelper;
import com.bytedance.bdp.appbase.core.AppInfo;
import com.bytedance.bdp.plugin.event.SdkMonitorPluginProxy;
import org.json.JSONException;
import org.json.JSONObject;

/** A mini-app's status report to the monitor: the service name, its status code and extra data. */
public final class BdpAppMonitor {
    private BdpAppMonitor() {
    }

    public static void statusRate(AppInfo appInfo, String serviceName, int status, JSONObject extra) {
        JSONObject category = new JSONObject();
        try {
            // The category holds just the status code.
            category.put("status", status);
        } catch (JSONException ignored) {
        }
        // The app's common event parameters go in with the category. A null extra is sent as an
        // empty object.
        SdkMonitorPluginProxy.INSTANCE.reportEvent("", serviceName, BdpAppEventHelper.getCommonParamsJSON(appInfo), category,
                new JSONObject(), extra == null ? new JSONObject() : extra, 1);
    }
}
