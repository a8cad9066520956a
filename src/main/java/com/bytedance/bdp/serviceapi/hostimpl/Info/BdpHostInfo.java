package com.bytedance.bdp.serviceapi.hostimpl.Info;

/** The host app's identity that platform requests carry. */
public interface BdpHostInfo {
    String getAppId();

    String getAppName();

    String getVersionCode();

    String getPluginVersion();

    String getDevicePlatform();

    String getDeviceId();
}
